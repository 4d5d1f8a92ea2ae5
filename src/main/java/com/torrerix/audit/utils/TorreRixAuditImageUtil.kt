/*
 * Decodes base64 image data into bitmaps and writes them into the shared Pictures collection. By
 * API level it chooses either a direct file write followed by a broadcast, or a MediaStore insert
 * through the content resolver. Callers first check or request permission with
 * requestSaveImagePermission, then pass the decoded bitmap to saveBitmap. saveBitmap returns false
 * on null input or a failed write.
 */
package com.torrerix.audit.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import android.util.Base64
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.torrerix.audit.TorreRixAuditSdk
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import unnamed.r8d

object TorreRixAuditImageUtil {

    private fun saveImageToGallery(context: Context, image: Bitmap): Boolean {
        val appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        val fileName = System.currentTimeMillis().toString() + r8d.huren("")
        val file = File(appDir, fileName)
        return try {
            val fos = FileOutputStream(file)
            //通过io流的方式来压缩保存图片
            val isSuccess = image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()

            //保存图片后发送广播
            val uri = Uri.fromFile(file)
            // The broadcast carries the file URI and is sent after the stream is closed; the
            // return value reflects only the compress result.
            context.sendBroadcast(
                Intent(
                    r8d.huren(""),
                    uri
                )
            )
            isSuccess
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    //android Q以上适配
    private fun saveImageToGalleryQ(context: Context, image: Bitmap): Boolean {
        val currentTime = System.currentTimeMillis()
        val fileName = currentTime.toString() + r8d.huren("")
        val contentValues = ContentValues()
        contentValues.put(
            r8d.huren(""),
            Environment.DIRECTORY_PICTURES
        )
        contentValues.put(r8d.huren(""), fileName)
        contentValues.put(r8d.huren(""), r8d.huren(""))
        // Times are stored in seconds, e.g. 1700000000123 ms becomes 1700000000; the third value
        // is one day later, (currentTime + 86400000) / 1000.
        contentValues.put(
            r8d.huren(""),
            currentTime / 1000
        )
        contentValues.put(
            r8d.huren(""),
            currentTime / 1000
        )
        contentValues.put(
            r8d.huren(""),
            (currentTime + DateUtils.DAY_IN_MILLIS) / 1000
        )
        // This column is set to 1 on insert and reset to 0, with another column nulled, in the
        // update after a successful write, so the row keeps its first state until the bytes are
        // complete.
        contentValues.put(r8d.huren(""), 1)

        val resolver = context.contentResolver
        val uri: Uri? =
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        try {
            // A null from insert or openOutputStream throws at !! inside the try, so the catch
            // returns false.
            val stream = resolver.openOutputStream(uri!!)
            // use closes the stream even if compress throws; a false result returns before the
            // follow-up update.
            if (!stream!!.use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }) {
                return false
            }

            contentValues.clear()
            contentValues.put(r8d.huren(""), 0)
            contentValues.putNull(r8d.huren(""))
            resolver.update(uri, contentValues, null, null)

            return true
        } catch (e: Exception) {
            // The half-written row is deleted on failure only on Android R and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                uri?.let { resolver.delete(it, null, null) }
            }
            return false
        }
    }

    fun base64ToBitmap(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) {
            return null
        }
        // Only the second piece of the split is decoded, e.g. A<sep>B<sep>C decodes B; input with
        // no separator or an empty second piece returns null.
        val arr = base64.split(r8d.huren(""))
        if (arr.size > 1 && arr[1].isNotEmpty()) {
            val bytes = Base64.decode(arr[1], Base64.DEFAULT)
            // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
            // returns null for bytes that are not an image.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        return null
    }

    /**
     * Returns true when permission is already granted or no activity exists; otherwise it requests
     * with code 5000 and returns false, leaving the outcome to the activity's permission callback.
     */
    fun requestSaveImagePermission(): Boolean {
        val activity = TorreRixAuditSdk.getInstance().getActivity()
        if (activity != null && ContextCompat.checkSelfPermission(
                activity,
                r8d.huren("")
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    r8d.huren(""),
                ), 5000
            )
            return false
        }
        return true
    }

    fun saveBitmap(context: Context?, bitmap: Bitmap?): Boolean {
        if (context == null || bitmap == null) {
            return false
        }
        // Below Android Q the direct file write is used; Q and above go through the content
        // resolver.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveImageToGallery(context, bitmap)
        } else {
            saveImageToGalleryQ(context, bitmap)
        }
    }

}
