/*
 * Image helpers built on the MediaStore: finding the gallery URI for a file path, registering a
 * saved photo with the gallery, and cropping a bitmap to a centred square. Both MediaStore calls
 * match files by absolute path through the deprecated DATA column.
 */
package vn.briveren.digo.citizens.utils

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import java.io.File

import vn.briveren.digo.citizens.CitizensApp

object ImageUtils {

    /**
     * The gallery's content URI of an image file, or a file URI when the gallery does not know it.
     */
    @Suppress("DEPRECATION")
    fun getImageContentUri(path: String): Uri {
        // The query matches the exact path; a null cursor or no matching row falls through to the
        // file URI.
        CitizensApp.getInstance().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=?", arrayOf(path), null
        )?.use {
            if (it.moveToFirst()) {
                // The row id is appended to the images collection URI, e.g. id 42 gives
                // .../images/media/42.
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0).toString())
            }
        }
        return Uri.fromFile(File(path))
    }

    /** The largest centred square of the bitmap. */
    fun cropCenter(bitmap: Bitmap): Bitmap? {
        // For a 400×300 bitmap the size is 300, the x offset (400 − 300) / 2 = 50 and the y offset
        // 0.
        val size = minOf(bitmap.width, bitmap.height)
        // A zero-sized bitmap has no square to cut, so the caller gets null.
        if (size <= 0) return null
        return Bitmap.createBitmap(bitmap, (bitmap.width - size) / 2, (bitmap.height - size) / 2, size, size)
    }

    /** Registers a saved photo with the gallery. */
    @Suppress("DEPRECATION")
    fun addImageToGallery(path: String, activity: Activity) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            // Every photo is registered as JPEG, whatever its file holds.
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.DATA, path)
        }
        try {
            activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
