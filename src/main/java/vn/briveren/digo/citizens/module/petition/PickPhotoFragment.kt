/*
 * Shows a grid of device images for choosing photos, and hands the choice back to the fragment
 * that opened it. Two flags from getInstance set the mode. With neither flag, several photos are
 * picked and then confirmed with a button. With the info-user or QR flag, the confirm button is
 * hidden and picks arrive through onCroppedImage: QR picks return at once, and other picks go
 * through CroppedImageFragment. ImageViewModel feeds images into PhotoGridAdapter, which calls
 * back through PhotoPickerListener, and results reach the caller by calling
 * targetFragment.onActivityResult directly.
 */
package vn.briveren.digo.citizens.module.petition

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.orhanobut.logger.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.PhotoGridAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.module.account.InfoUserFragment
import vn.briveren.digo.citizens.module.petition.listener.PhotoPickerListener
import vn.briveren.digo.citizens.module.petition.viewmodel.ImageViewModel
import vn.briveren.digo.citizens.module.publicservices.document.ScanQRPubServiceFragment
import vn.briveren.digo.citizens.utils.ImageUtils
import vn.briveren.digo.citizens.utils.visibility

class PickPhotoFragment : BaseFragment(), PhotoPickerListener {

    /**
     * Owns the working selection; its selectedPaths is read by the confirm button and by the
     * capture limit check.
     */
    lateinit var mAdapter: PhotoGridAdapter
    /**
     * Assigned by createFile just before the camera opens and read back when the capture result
     * arrives, hence the isInitialized guard there.
     */
    lateinit var mCurrentFilePath: String
    /**
     * The list taken from arguments; it is overwritten only when confirm is pressed with a
     * non-empty selection, so leaving by back keeps its earlier contents.
     */
    private lateinit var lastSessionSelectedPaths: ArrayList<String>
    private var isFromInfoUserPickup: Boolean = false
    private var isFromQRCodePickup: Boolean = false

    override fun getBackgroundColorId() = R.color.white

    override fun needShowBackButton() = true

    override fun getRootLayoutId() = R.layout.fragment_feedback_pick_photo

    override fun needShowToolBar() = true

    override fun setUpEvent() {
    }

    override fun needShowAvatar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a null list both give an empty list.
        lastSessionSelectedPaths =
            arguments?.getStringArrayList(KEY_SELECTED_IMAGE_PATHS) ?: arrayListOf()

        isFromInfoUserPickup = arguments?.getBoolean(KEY_TYPE_IMAGE) ?: false
        isFromQRCodePickup = arguments?.getBoolean(KEY_QR_IMAGE) ?: false
    }

    override fun setUpViewModel() {
        val imageViewModel =
            ViewModelProvider(this).get<ImageViewModel>(ImageViewModel::class.java).also {
                // The observer writes into mAdapter, so setUpUI must have assigned it before the
                // first emission.
                it.imageList.observe(this, Observer {
                    mAdapter.updateList(it)
                })
            }
        imageViewModel.getAllImages(requireActivity())
    }

    override fun setUpUI(v: View) {

        // Copied so adapter edits do not touch lastSessionSelectedPaths until the user confirms.
        val selectedPaths = arrayListOf<String>().also {
            it.addAll(lastSessionSelectedPaths)
        }
        mAdapter = PhotoGridAdapter(
            arrayListOf(), selectedPaths, this,
            isFromInfoUserPickup,
            isFromQRCodePickup
        )
        requireView().findViewById<GridView>(R.id.gvPhotoList).adapter = mAdapter
        requireView().findViewById<GridView>(R.id.gvPhotoList).stretchMode =
            GridView.STRETCH_COLUMN_WIDTH

        mMainListener?.showBottomNavBar(false)

        requireView().findViewById<Button>(R.id.gv_yes)?.setOnClickListener {
            // An empty selection only shows a warning and keeps the picker open.
            if (mAdapter.selectedPaths.isEmpty()) {
                showWarningMessage("Vui lòng chọn ảnh cần phản ánh")
            } else {
                lastSessionSelectedPaths.clear()
                lastSessionSelectedPaths.addAll(mAdapter.selectedPaths)
                mMainListener?.onBackPress()
            }
        }
        // Hiding confirm means picks in this mode can leave only through onCroppedImage.
        if (isFromInfoUserPickup) {
            requireView().findViewById<TextView>(R.id.tvScreenTitle)?.text = "Chọn hình ảnh đại diện"
            requireView().findViewById<Button>(R.id.gv_yes)?.let {
                visibility(it, false)
            }
        }
        if (isFromQRCodePickup) {
            requireView().findViewById<TextView>(R.id.tvScreenTitle)?.text = "Chọn hình ảnh QR code"
            requireView().findViewById<Button>(R.id.gv_yes)?.let {
                visibility(it, false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // Both lateinit fields are checked, because this callback can arrive when neither has
            // been assigned, for example after the fragment was recreated.
            if (this::mAdapter.isInitialized && this::mCurrentFilePath.isInitialized) {
                mAdapter.add(mCurrentFilePath)
                ImageUtils.addImageToGallery(mCurrentFilePath, requireActivity())
            }
        }
        // The crop result needs data, since the cropped path travels in its extras.
        if (requestCode == REQUEST_CROPPED_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            Handler().postDelayed({
                (data.getStringExtra("cropped_image") ?: "").also {
                    Logger.e(it)
                    // This pops the picker first, then passes the path on under InfoUserFragment's
                    // request code rather than REQUEST_CROPPED_IMAGE.
                    mMainListener?.onBackPress()
                    val intentResult = Intent()
                    intentResult.putExtra("cropped_image", it)
                    targetFragment?.onActivityResult(InfoUserFragment.REQUEST_CODE_OPEN_IMAGE_USER, Activity.RESULT_OK, intentResult)
                }
            }, 50)
        }
    }

    private fun takePicture() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            val photoFile: File = createFile()
            val photoURI: Uri = FileProvider.getUriForFile(
                requireContext(),
                getString(R.string.file_provider_authorize),
                photoFile
            )
            // The camera writes the full image into this FileProvider URI, which points at the
            // file just created.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
        }
    }

    private fun createFile(): File {
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir: File? =
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile inserts a generated string between the prefix and ".jpg", so two captures
        // in the same second get different files; a null storageDir falls back to the system temp
        // directory.
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            mCurrentFilePath = absolutePath
        }
    }

    override fun onMaxExceeded() {
        showWarningMessage(getString(R.string.selected_image_exceed))
    }

    override fun onCroppedImage(path: String) {
        // QR mode skips cropping and returns the raw path under "pick_image" with
        // ScanQRPubServiceFragment's request code.
        if (isFromQRCodePickup) {
            mMainListener?.onBackPress()
            val intentResult = Intent()
            intentResult.putExtra("pick_image", path)
            targetFragment?.onActivityResult(ScanQRPubServiceFragment.REQUEST_QR_FROM_IMAGE, Activity.RESULT_OK, intentResult)

        } else {
            // The crop screen reports back to this fragment with REQUEST_CROPPED_IMAGE, which
            // onActivityResult then forwards.
            val croppedImageFragment =
                CroppedImageFragment.getInstance(path, -1).also {
                    it.setTargetFragment(
                        this@PickPhotoFragment,
                        REQUEST_CROPPED_IMAGE
                    )
                }
            mMainListener?.addFragment(croppedImageFragment)
        }
    }

    override fun onCaptureClicked() {
        // The permission check runs only when a listener exists; with a null listener the flow
        // goes straight to the count check.
        if (mMainListener != null && !mMainListener!!.isHavePermissionCamera()) {
            checkPermission(isCamera = true)
        } else {
            // This tests for equality, so with 10 selected a warning shows, while with 9 the
            // camera opens.
            if (mAdapter.selectedPaths.size == 10) {
                onMaxExceeded()
            } else {
                takePicture()
            }
        }
    }

    override fun onDetach() {
        // Undoes the hiding of the bottom bar done in setUpUI.
        mMainListener?.showBottomNavBar(true)
        super.onDetach()
        // Lets the calling fragment know the picker has closed
        targetFragment?.onActivityResult(PetitionFragment.PICK_PHOTO_REQ_CODE, Activity.RESULT_OK, null)
    }

    companion object {
        const val KEY_SELECTED_IMAGE_PATHS: String = "key_selected_images"
        const val KEY_TYPE_IMAGE: String = "KEY_TYPE_IMAGE"
        const val KEY_QR_IMAGE: String = "KEY_QR_IMAGE"

        const val REQUEST_IMAGE_CAPTURE: Int = 101
        const val REQUEST_CROPPED_IMAGE: Int = 1242

        /**
         * A null list is allowed; onCreate turns it into an empty list.
         */
        fun getInstance(
            selectedImagePaths: ArrayList<String>?,
            isInfoUserPickup: Boolean = false,
            isQRCodePickup: Boolean = false
        ): PickPhotoFragment {
            val fragment = PickPhotoFragment()
            val bundle = Bundle().apply {
                putStringArrayList(KEY_SELECTED_IMAGE_PATHS, selectedImagePaths)
                putBoolean(KEY_TYPE_IMAGE, isInfoUserPickup)
                putBoolean(KEY_QR_IMAGE, isQRCodePickup)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
