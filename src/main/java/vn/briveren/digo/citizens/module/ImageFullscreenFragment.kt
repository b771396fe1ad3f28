/*
 * Shows one image full screen in a zoomable PhotoView, with an exit button, and hides the app's
 * bottom bar and toolbar chrome while open. The image source arrives through the fragment
 * arguments set by getInstance. The bottom navigation bar is hidden on attach and restored on
 * destroy, so the two callbacks must stay paired. setUpViewModel switches the status bar icons to
 * light, and onDestroy asks MainActivity to make the status bar translucent again.
 */
package vn.briveren.digo.citizens.module

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import com.github.chrisbanes.photoview.PhotoView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.FullScreenFragment
import vn.briveren.digo.citizens.module.main.MainActivity
import vn.briveren.digo.citizens.utils.loadImageFullScreen

class ImageFullscreenFragment : FullScreenFragment() {
    companion object {
        private const val KEY_IMAGE_ID = "KEY_IMAGE_ID"
        /**
         * The id goes into the arguments bundle rather than a field, so the framework restores it
         * if the fragment is recreated.
         */
        fun getInstance(imageId: String): ImageFullscreenFragment {
            val fragment = ImageFullscreenFragment()
            val bundle = Bundle()
            bundle.putString(KEY_IMAGE_ID, imageId)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onAttach(context: Context){
        super.onAttach(context)
        mMainListener?.showBottomNavBar(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mMainListener?.showBottomNavBar(true)
        (activity as? MainActivity)?.makeStatusTranslucent()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_fullscreen_image
    }

    override fun setUpViewModel() {
        // Clear the light status bar flag so status bar icons are drawn light
        requireActivity().window.let {
            var flags = it.decorView.systemUiVisibility
            // ANDing with the inverted flag clears only that bit and leaves every other visibility
            // flag as it was.
            flags = flags.and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            it.decorView.systemUiVisibility = flags
        }
    }

    override fun setUpEvent() {
    }

    override fun setUpUI(view: View) {
        // A missing argument yields an empty string, which is still passed to loadImageFullScreen.
        val url = arguments?.getString(KEY_IMAGE_ID, "").orEmpty()
        val imgButton = requireView().findViewById<ImageButton>(R.id.img_exit_fullscreen)
        imgButton?.let {
            // The layout sits under the status bar because isBelowToolBar returns false, so the
            // button is pushed down by the status bar height.
            it.setMarginTop(getStatusBarHeight())
        }
        val fitToolbarImageView = requireView().findViewById<PhotoView>(R.id.photo_view)
        fitToolbarImageView?.loadImageFullScreen(url)
        // This looks up the same view id as imgButton above.
        val imgCloseFullScreen = requireView().findViewById<ImageButton>(R.id.img_exit_fullscreen)
        imgCloseFullScreen?.setOnClickListener {
            // Closing goes through the host listener's back handling, which leads to onDestroy
            // restoring the bottom bar.
            mMainListener?.onBackPress()
        }
    }

    override fun isBelowToolBar(): Boolean {
        return false
    }

    override fun needShowAvatar(): Boolean {
        return false
    }

    override fun needShowBackButton(): Boolean {
        return false
    }

    override fun needShowToolBar(): Boolean {
        return false
    }
}
