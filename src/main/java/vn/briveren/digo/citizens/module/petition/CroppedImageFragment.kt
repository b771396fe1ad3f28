/*
 * Lets the user crop an image file whose path arrives in the arguments, then saves the crop and
 * hands it back to the fragment that opened this one. setUpUI reads the path and a position, picks
 * the crop aspect ratio and loads the image asynchronously. The confirm button saves the cropped
 * bitmap as a JPEG in the app's external pictures folder, adds it to the gallery, goes back and
 * calls the target fragment's onActivityResult with the path and position. setUpUI locks portrait
 * and hides the bottom bar, and onDestroy undoes both.
 */
package vn.briveren.digo.citizens.module.petition

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.orhanobut.logger.Logger
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.module.main.OnMainListener
import vn.briveren.digo.citizens.utils.ImageUtils

@Suppress("UNREACHABLE_CODE")
class CroppedImageFragment : BaseFragment() {

    override fun getRootLayoutId(): Int = R.layout.fragment_cropped_image

    override fun getBackgroundColorId(): Int = R.color.white

    override fun needShowToolBar(): Boolean = true

    override fun needShowAvatar(): Boolean = false

    override fun needShowBackButton(): Boolean = true

    companion object {
        private const val KEY_IMAGE = "KEY_IMAGE"
        private const val KEY_POSITION = "KEY_POSITION"
        /**
         * Puts the path and position into the arguments bundle, where setUpUI reads them back.
         */
        fun getInstance(croppedPath: String, position: Int): CroppedImageFragment {
            val fragment = CroppedImageFragment()
            val bundle = Bundle()
            bundle.putString(KEY_IMAGE, croppedPath)
            bundle.putInt(KEY_POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUpUI(view: View) {
        mMainListener?.showBottomNavBar(false)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val croppedPath = arguments?.getString(KEY_IMAGE, "") ?: ""
        // This is an Int?, so with no arguments it is null, which is not -1, and the 16:9 branch
        // runs.
        val position = arguments?.getInt(KEY_POSITION)
        Logger.e(croppedPath)
        // Position -1 means the avatar image is being cropped
        if ((position == -1)) {
            // Avatar crops are square.
            requireView().findViewById<CropImageView>(R.id.cropImageView).setAspectRatio(1, 1)
            requireView().findViewById<TextView>(R.id.fr_cropped_image_tv_header)?.text = "Cập nhật ảnh đại diện"
        } else {
            requireView().findViewById<CropImageView>(R.id.cropImageView).setAspectRatio(16, 9)
        }
        val uri = Uri.fromFile(File(croppedPath))
        Logger.e(uri.toString())
        requireView().findViewById<CropImageView>(R.id.cropImageView)
            .setImageUriAsync(uri)
        requireView().findViewById<Button>(R.id.fr_cropped_image_yes)
            ?.setOnClickListener {
                // The run block evaluates to saveImage's result: the saved file's absolute path,
                // or "" if writing failed.
                val fileName = run {
                    val crop = requireView().findViewById<CropImageView>(R.id.cropImageView)
                    Logger.e(crop.croppedImage.toString())
                    saveImage(requireView().findViewById<CropImageView>(R.id.cropImageView).getCroppedImage())
                }
                // If the save failed, the screen stays open and no result is sent.
                if (fileName.isEmpty()) return@setOnClickListener
                ImageUtils.addImageToGallery(fileName, requireActivity())
                mMainListener?.onBackPress()
                val data = Intent()
                data.putExtra("cropped_image", fileName)
                data.putExtra("position", position)
                // The path goes under "cropped_image" and the original position under "position",
                // with REQUEST_CROPPED_IMAGE as the request code, so the receiver can tell which
                // slot the crop belongs to.
                targetFragment?.onActivityResult(PickPhotoFragment.REQUEST_CROPPED_IMAGE, Activity.RESULT_OK, data)

            }
    }

    /**
     * The file name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus ".jpg", so it is unique only
     * to the second.
     */
    private fun saveImage(finalBitmap: Bitmap): String {

        val root = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val fname = "JPEG_" + timeStamp + ".jpg"
        val file = File(root, fname)
        // A second save within the same second gets the same name, so the older file is removed
        // and the newer one takes its place.
        if (file.exists()) file.delete()
        try {
            FileOutputStream(file).use { out ->
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            }
            Logger.e("save cropped image successfully")
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception deletes the partly written file, and the caller gets "".
            file.delete()
            return ""
        }

        return file.absolutePath
    }

    override fun setUpViewModel() {
    }

    override fun setUpEvent() {
    }

    /**
     * Restores user-controlled orientation and shows the bottom bar again, reversing what setUpUI
     * changed.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().run {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
        mMainListener?.showBottomNavBar(true)
    }

}
