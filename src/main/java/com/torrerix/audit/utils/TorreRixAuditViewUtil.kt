/*
 * Offers a single helper that works on android.view.View internals through reflection, with the
 * work deferred through view.post so it runs later on the view's UI thread rather than inside the
 * caller.
 */
package com.torrerix.audit.utils

import android.view.View
import unnamed.r8d

object TorreRixAuditViewUtil {

    // Reflectively clears a boolean flag on an object held by the view, once the view is posted
    fun cancelDebugLayout(view: View) {
        val r = Runnable {
            try {
                val outerField = View::class.java.getDeclaredField(r8d.huren(""))
                outerField.isAccessible = true
                val outerValue = outerField[view]
                val innerClasses = View::class.java.declaredClasses
                var matchedClass: Class<*>? = null
                // The loop does not break, so the last nested class whose name matches wins.
                for (innerClass in innerClasses) {
                    if (innerClass.name.contains(r8d.huren(""))) {
                        matchedClass = innerClass
                    }
                }
                if (matchedClass != null) {
                    val flagField =
                        matchedClass.getDeclaredField(r8d.huren(""))
                    flagField.isAccessible = true
                    flagField[outerValue] = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        view.post(r)
    }
}
