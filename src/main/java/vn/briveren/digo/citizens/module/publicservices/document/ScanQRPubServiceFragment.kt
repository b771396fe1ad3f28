/*
 * Reads a QR code for the public-service document flow, either live from the camera or from an
 * image chosen in a photo-picker screen. setUpUI puts a scanner view into content_frame, and the
 * lifecycle callbacks start and stop its camera. The picker returns a file path through
 * onActivityResult under REQUEST_QR_FROM_IMAGE, and that image is decoded with ZXing. Both paths
 * navigate back through mMainListener and pass the decoded text to
 * shareDataViewModel.setContentQR. The bottom navigation bar is hidden in setUpEvent and shown
 * again in onDestroy.
 */
package vn.briveren.digo.citizens.module.publicservices.document

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.orhanobut.logger.Logger

import java.io.File
import java.io.FileNotFoundException

import me.dm7.barcodescanner.core.IViewFinder
import me.dm7.barcodescanner.zxing.ZXingScannerView

import vn.briveren.digo.citizens.CustomViewFinderView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.module.petition.PickPhotoFragment

class ScanQRPubServiceFragment : BaseFragment(), ZXingScannerView.ResultHandler {

    companion object {
        /**
         * Request code given to the picker as its target request, so onActivityResult can tell the
         * picker's result apart from others.
         */
        const val REQUEST_QR_FROM_IMAGE = 101325
    }

    /**
     * Assigned only in setUpUI; every other use checks isInitialized first, so callbacks that
     * arrive before setUpUI do nothing instead of throwing.
     */
    private lateinit var mScannerView: ZXingScannerView


    override fun setUpViewModel() {

    }

    override fun setUpEvent() {
        // The check compares with false, so a null listener skips the permission branch and opens
        // the gallery directly.
        requireView().findViewById<Button>(R.id.btnScanQRImage).setOnClickListener() {
            //permistion
            if (mMainListener?.isHavePermissionCamera() == false) {
                showWarningMessage(getString(R.string.string_permission_storage))
                mMainListener?.requestPermissionUser()
                return@setOnClickListener
            }
            startGallery()
        }
        mMainListener?.showBottomNavBar(false)
    }

    private fun startGallery() {
        // The picker is opened with isQRCodePickup set and this fragment as its target, so its
        // result comes back to onActivityResult here.
        val pickPhotoQRFragment = PickPhotoFragment.getInstance(null, isQRCodePickup = true)
        pickPhotoQRFragment.setTargetFragment(this@ScanQRPubServiceFragment, ScanQRPubServiceFragment.REQUEST_QR_FROM_IMAGE)
        mMainListener?.addFragment(pickPhotoQRFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_QR_FROM_IMAGE) {
            if (resultCode == Activity.RESULT_OK) { // if we are here, everything processed successfully.

                if (data == null) { //Display an error
                    Logger.e("The uri is null, probably the user cancelled the image selection process using the back button.")
                    showErrorMessage("Không tìm thấy nội dung QR code")
                    return
                }
                // The picked image path comes in the "pick_image" extra; if it cannot be opened,
                // the FileNotFoundException branch below reports it.
                val strPickImage = data.getStringExtra("pick_image") ?: ""

                val uri = Uri.fromFile(File(strPickImage))

                try {
                    val inputStream = getActivity()?.getContentResolver()?.openInputStream(uri);
                    // use closes the stream once decoding ends; decodeStream gives null for data
                    // that is not an image, which is handled next.
                    var bitmap = inputStream.use { BitmapFactory.decodeStream(it) };
                    if (bitmap == null) {
                        Logger.e("uri is not a bitmap,$uri")
                        showErrorMessage("Không tìm thấy nội dung QR code")
                        return
                    }
                    val width = bitmap.getWidth();
                    val height = bitmap.getHeight();
                    // One ARGB int per pixel, e.g. a 1000x800 image needs 800,000 ints; copying
                    // them first lets the bitmap be recycled before decoding.
                    val pixels = IntArray(width * height);
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    bitmap.recycle()
                    val source = RGBLuminanceSource(width, height, pixels);
                    val binaryBitmap = BinaryBitmap(HybridBinarizer(source));
                    // MultiFormatReader tries every format it supports, so any barcode text it can
                    // read is accepted, not only QR codes.
                    var reader = MultiFormatReader();
                    try {
                        var result = reader.decode(binaryBitmap);
                        Logger.e("The content of the QR image is: ${result.text}")
                        // Back navigation is posted 50 ms later, so setContentQR on the next
                        // statement runs before the fragment is popped.
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                mMainListener?.onBackPress()
                            }
                        }, 50)

                        shareDataViewModel.setContentQR(result.text)
                    } catch (e: NotFoundException) {
                        Logger.e("decode exception $e")
                        showErrorMessage("Không tìm thấy nội dung QR code")
                    }

                } catch (e: FileNotFoundException) {
                    Logger.e("can not open file$uri");
                    showErrorMessage("Không tìm thấy nội dung QR code")
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Both orientations restart the camera the same way, so the preview binds again after the
        // change; other orientation values do nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (this::mScannerView.isInitialized) {
                mScannerView.stopCamera()
                mScannerView.setResultHandler(this)
                mScannerView.startCamera()
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (this::mScannerView.isInitialized) {
                mScannerView.stopCamera()
                mScannerView.setResultHandler(this)
                mScannerView.startCamera()
            }
        }

    }

    /**
     * Paired with onPause: the handler is registered again and the camera restarted each time the
     * fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (this::mScannerView.isInitialized) {
            mScannerView.setResultHandler(this) // Register ourselves as a handler for scan results.
            mScannerView.startCamera()          // Start camera on resume
        }
    }

    override fun onPause() {
        super.onPause()
        if (this::mScannerView.isInitialized) {
            mScannerView.stopCamera()           // Stop camera on pause
        }
    }

    /**
     * stopCamera may run here after it already ran in onPause, and again in onDestroy.
     */
    override fun onDetach() {
        super.onDetach()
        if (this::mScannerView.isInitialized) {
            mScannerView.stopCamera()           // Stop camera
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::mScannerView.isInitialized) {
            mScannerView.stopCamera()           // Stop camera
        }
        mMainListener?.showBottomNavBar(true)
    }


    override fun setUpUI(view: View) {

        // Anonymous subclass that replaces the default viewfinder with CustomViewFinderView.
        mScannerView = object : ZXingScannerView(activity) {
            override fun createViewFinderView(context: Context): IViewFinder {
                return CustomViewFinderView(context)
            }
        }

        val contentFrame: FrameLayout? = requireView().findViewById(R.id.content_frame)

        contentFrame?.addView(mScannerView)
    }

    /**
     * After delivering a result the scanner view does not deliver another until
     * resumeCameraPreview is called, so scanning is rescheduled 2 seconds later.
     */
    override fun handleResult(rawResult: Result?) {
        // Resume scanning after a short delay
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (this@ScanQRPubServiceFragment::mScannerView.isInitialized) {
                    mScannerView.resumeCameraPreview(this@ScanQRPubServiceFragment)
                }
            }
        }, 2000)

        if (rawResult != null) {
            // Unlike the image path, here back navigation runs first and the content is set
            // afterwards.
            mMainListener?.onBackPress()

            shareDataViewModel.setContentQR(rawResult.text)


        }
    }

    /**
     * The remaining overrides give the background color, root layout and toolbar, back-button and
     * avatar flags for this screen.
     */
    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_pub_service_scan_qr
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

}
