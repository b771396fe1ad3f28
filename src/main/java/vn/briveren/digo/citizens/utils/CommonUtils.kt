/*
 * Small Android helpers shared by screens: a tint list from a colour resource, saving and opening
 * files in the public Downloads folder, and multipart bodies for uploads. openFile looks a name up
 * in the same Downloads folder that writeResponseBodyToDisk is documented to write to, so a file
 * saved under a name can then be opened by that name. The file is handed to other apps through the
 * FileProvider authority held in the app's strings, with read access granted on the intent.
 */
package vn.briveren.digo.citizens.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import java.io.File

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import vn.briveren.digo.citizens.R

object CommonUtils {

    /**
     * The colour is resolved once through ContextCompat, so the result is a single-colour list
     * that ignores view states.
     */
    fun getBackgroundTintColor(@ColorRes colorId: Int, context: Context): ColorStateList =
        ColorStateList.valueOf(ContextCompat.getColor(context, colorId))

    /**
     * Saves a download into the public Downloads folder (see helper/Format2Unit.kt).
     */
    fun writeResponseBodyToDisk(activity: Activity, body: ResponseBody, filename: String): Boolean =
        vn.briveren.digo.citizens.helper.writeResponseBodyToDisk(activity, body, filename)

    /**
     * Opens a file saved in Downloads with an app that shows its type.
     */
    fun openFile(activity: Activity, filename: String) {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename)
        // FileProvider throws IllegalArgumentException when the file's folder is not among the
        // provider's configured paths.
        val uri = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authorize), file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        } catch (e: ActivityNotFoundException) {
            // With no app able to view the type, the user gets a toast instead of a crash.
            Toast.makeText(activity, R.string.string_no_app_open_file, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A multipart body of the map: File values as file parts, anything else as text.
     */
    fun createRequestBody(map: HashMap<String, Any>, type: MediaType): MultipartBody =
        MultipartBody.Builder().setType(type).apply {
            // HashMap iteration order is unspecified, so the order of the parts in the body may
            // differ from insertion order.
            map.forEach { (key, value) ->
                if (value is File) {
                    // An unknown extension gives null here, and the part is then sent with no
                    // content type.
                    val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(value.extension.lowercase())
                    addFormDataPart(key, value.name, value.asRequestBody(mime?.toMediaTypeOrNull()))
                } else {
                    // Non-file values go through toString, e.g. the Int 5 becomes the text "5".
                    addFormDataPart(key, value.toString())
                }
            }
        }.build()
}
