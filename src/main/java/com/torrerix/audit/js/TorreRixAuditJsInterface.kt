/*
 * Exposes one JavaScript-callable method that reads base64 image data from a JSON argument,
 * decodes it, saves it to the gallery and toasts the outcome.
 */
package com.torrerix.audit.js

import android.webkit.JavascriptInterface
import android.widget.Toast
import com.torrerix.audit.TorreRixAuditSdk
import com.torrerix.audit.utils.TorreRixAuditImageUtil
import org.json.JSONObject
import unnamed.r8d

open class TorreRixAuditJsInterface {

    @JavascriptInterface
    fun downloadImageInPhotoByBase64(json: String) {
        // If permission is missing, the request is started and this call returns without saving,
        // so the page must call again after the user grants it.
        if (TorreRixAuditImageUtil.requestSaveImagePermission()) {
            val base64 = JSONObject(json).getString(r8d.huren(""))
            val bitmap = TorreRixAuditImageUtil.base64ToBitmap(base64)
            val activity = TorreRixAuditSdk.getInstance().getActivity()
            val message = r8d.huren(if (TorreRixAuditImageUtil.saveBitmap(activity, bitmap)) "" else "")
            if (activity != null) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
