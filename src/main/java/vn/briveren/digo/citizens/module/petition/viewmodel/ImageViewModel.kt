/*
 * Builds a list of on-device image file paths, newest first, and publishes it through imageList.
 * getAllImages launches a coroutine on the main thread and runs the MediaStore query and sort on
 * the IO dispatcher. It then sets the LiveData back on the main thread, and every such coroutine
 * belongs to job, which onCleared cancels.
 */
package vn.briveren.digo.citizens.module.petition.viewmodel

import android.app.Activity
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vn.briveren.digo.citizens.base.BaseViewModel

class ImageViewModel : BaseViewModel(), CoroutineScope {

    private val job = Job()
    /**
     * Every launch in this scope is a child of job, so cancelling job in onCleared also cancels a
     * load still in progress.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    private var imagesLiveData: MutableLiveData<List<String>> = MutableLiveData()
    val imageList: MutableLiveData<List<String>>
        get() = imagesLiveData


    // Load all images from sdcard, newest first
    private fun loadImagesFromSDCard(activity: Activity): List<String> {

        var uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        var imageUrls = ArrayList<String>()
        val imageDetailProjection: Array<out String> = arrayOf(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

        // Initialize Cursor and Column Index
        var imagecursor: Cursor? = null
        var imageColumnIndex: Int

        imagecursor = activity.contentResolver?.query(uri, imageDetailProjection, null, null, null)
        if (imagecursor != null) {

            imageColumnIndex = imagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

            // Get Absolute URL of Image

            while (imagecursor.moveToNext()) {

                val imageUri = imagecursor.getString(imageColumnIndex);

                imageUrls.add(imageUri) // Add Image URL to ArrayList
            }
            imagecursor.close()
            // Sorting calls lastModified on each path: for a modified at 200 and b at 100 the
            // result is [a, b], and a path with no file on disk reports 0 and sorts last.
            return imageUrls.sortedWith(compareByDescending { File(it).lastModified() })
        } else {
            // A null cursor yields an empty list rather than an error.
            return ArrayList()
        }

    }

    fun getAllImages(activity: Activity) {

        launch(Dispatchers.Main) {
            imagesLiveData.value = withContext(Dispatchers.IO) {
                loadImagesFromSDCard(activity)
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

}
