/*
 * Keeps one shared instance that remembers the activity last passed to init; other code reads it
 * back with getInstance().getActivity(), which is null until init runs.
 */
package com.torrerix.audit

import android.app.Activity

class TorreRixAuditSdk private constructor() {

    private var activity: Activity? = null

    // The host app hands over its current activity
    fun init(activity: Activity) {
        this.activity = activity
    }

    fun getActivity(): Activity? = activity

    companion object {
        private val instance = TorreRixAuditSdk()

        @JvmStatic
        fun getInstance(): TorreRixAuditSdk = instance
    }
}
