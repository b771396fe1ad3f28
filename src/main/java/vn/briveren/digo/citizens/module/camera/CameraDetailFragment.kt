/*
 * Shows the details of one camera chosen on an earlier screen. It reads the camera stored in
 * shareDataViewModel.detailTagCamera, fills the title, address and area texts, plays its signed
 * streaming URL in a WebView, and puts a marker for it on a Google map. setUpUI asks for the map
 * asynchronously, so onMapReady runs later and reads the same shared value again. The
 * WebChromeClient keeps the fullscreen video view, its callback and the earlier system UI flags
 * between onShowCustomView and onHideCustomView, so those two calls work as a pair.
 * onConfigurationChanged resizes the map container when the orientation changes.
 */
package vn.briveren.digo.citizens.module.camera

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import vn.briveren.digo.citizens.adapter.CustomInfoWindowAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.smartangiang.R

class CameraDetailFragment : BaseFragment(), OnMapReadyCallback {

    /**
     * Set only in onMapReady and null until then, so every map call goes through ?.
     */
    private var mMap: GoogleMap? = null

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_camera_detail
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun isBelowToolBar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun setUpViewModel() {

    }

    override fun setUpUI(view: View) {
        (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync(this)

        try {
            // When no camera has been stored, nothing is filled in. Any exception while reading
            // the nested fields is only printed, and the screen stays as it is.
            shareDataViewModel.detailTagCamera.value?.let {
                requireView().findViewById<TextView>(R.id.fr_camera_detail_tv_title)?.text = it.name
                requireView().findViewById<TextView>(R.id.fr_camera_detail_tv_address)?.text = it.camera.location.name

                // The area text shows the same location name as the address text.
                requireView().findViewById<TextView>(R.id.fr_camera_detail_tv_area)?.text = it.camera.location.name

                displayWebView(it.embedSignedStreamingUrl)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // In portrait a minimum height of 0 lets the layout size the map. In landscape the map is
        // at least as tall as the screen, for example 1080 px on a 1920×1080 display held
        // sideways.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requireView().findViewById<FragmentContainerView>(R.id.map)?.minimumHeight = 0
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val displayMetrics = resources.displayMetrics
            requireView().findViewById<FragmentContainerView>(R.id.map)?.minimumHeight = displayMetrics.heightPixels
        }
    }

    /**
     * hàm khởi tạo WebView
     * @param url - link url
     */
    private fun displayWebView(url: String?) {
        // JavaScript is turned on, and media playback is allowed without a user gesture, so the
        // embedded player can start without a tap.
        requireView().findViewById<WebView>(R.id.fr_camera_detail_web_view)?.settings?.run {
            javaScriptEnabled = true
            mediaPlaybackRequiresUserGesture = false
            loadWithOverviewMode =false
            useWideViewPort = false
            allowFileAccess = true
            setAppCacheEnabled(true)
        }
        requireView().findViewById<WebView>(R.id.fr_camera_detail_web_view)?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                activity?.title = view?.title
                super.onPageFinished(view, url)

                // onPageFinished can fire before loading is complete. The content root is shown
                // and the spinner hidden only when progress is exactly 100; otherwise both stay as
                // they were.
                if (requireView().findViewById<WebView>(R.id.fr_camera_detail_web_view)?.progress == 100) {
                    requireView().findViewById<LinearLayout>(R.id.fr_camera_detail_view_root)?.visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.fr_camera_detail_progressBar)?.visibility = View.GONE
                }
            }
        }
        requireView().findViewById<WebView>(R.id.fr_camera_detail_web_view)?.webChromeClient = object : WebChromeClient() {
            // These fields hold state from onShowCustomView until onHideCustomView undoes it.
            private var mOriginalSystemUiVisibility: Int = 0
            private var mCustomView: View? = null
            private var mCustomViewCallback: CustomViewCallback? = null

            override fun getDefaultVideoPoster(): Bitmap? {
                // No poster is given while no custom view is showing. Otherwise a bitmap is
                // decoded from the activity's resources.
                return if (mCustomView == null) {
                    null
                } else BitmapFactory.decodeResource(requireActivity().resources, 2130837573)
            }

            // Reverses onShowCustomView: it removes the fullscreen view, restores the saved UI
            // flags, and then tells the WebView through the callback. Clearing the callback
            // afterwards means a repeated hide does not notify it again.
            override fun onHideCustomView() {
                (requireActivity().window.decorView as? FrameLayout)?.removeView(mCustomView)
                mCustomView = null
                requireActivity().window.decorView.systemUiVisibility = mOriginalSystemUiVisibility
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                mCustomViewCallback?.onCustomViewHidden()
                mCustomViewCallback = null
            }

            override fun onShowCustomView(paramView: View?, paramCustomViewCallback: CustomViewCallback?) {
                // A show request that comes while a view is already up hides the current one
                // instead of stacking a second one.
                if (mCustomView != null) {
                    onHideCustomView()
                    return
                }
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                mCustomView = paramView
                // The flags are saved before they are overwritten below, so onHideCustomView can
                // restore them.
                mOriginalSystemUiVisibility = requireActivity().window.decorView.systemUiVisibility
                mCustomViewCallback = paramCustomViewCallback
                (requireActivity().window.decorView as? FrameLayout)?.addView(mCustomView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                // Immersive fullscreen: the status and navigation bars are hidden and the content
                // is laid out behind them.
                requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
                paramView?.requestFocus()
            }

        }

        // The URL is loaded only after both clients are attached, so the first page's callbacks
        // reach them.
        requireView().findViewById<WebView>(R.id.fr_camera_detail_web_view)?.loadUrl(url)
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap?) {
        mMap = googleMap
        shareDataViewModel.detailTagCamera.value?.let {
            val lat = it.camera.lat.toDouble()
            val lng = it.camera.lng.toDouble()

            val tracking = LatLng(lat, lng)

            mMap?.setInfoWindowAdapter(CustomInfoWindowAdapter(activity))

            // The title and snippet are drawn by CustomInfoWindowAdapter, which is set just above.
            mMap?.addMarker(
                MarkerOptions().position(tracking)
                    .title(it.name)
                    .snippet(it.camera.location.name)
                    .icon(bitmapDescriptorFromVector(requireActivity(), R.drawable.ic_marker))
            )

            // The camera animates to the marker at zoom level 9.
            mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(tracking, 9.0f))

            // The my-location layer is turned on only when GPS is on and permission has been
            // granted. The button setting below is applied in either case.
            if (Constant.isOnGPS(requireActivity()) && Constant.checkIfAlreadyHavePermission(
                    requireActivity()
                )
            ) {
                mMap?.isMyLocationEnabled = true
            }

            mMap?.uiSettings?.isMyLocationButtonEnabled = true

        }
    }

    /**
     * Renders the drawable at its intrinsic pixel size into an ARGB_8888 bitmap and wraps it for
     * map markers. If getDrawable finds no drawable, it returns null.
     */
    private fun bitmapDescriptorFromVector(
        context: Context,
        @DrawableRes vectorResId: Int
    ): BitmapDescriptor? {
        return ContextCompat.getDrawable(context, vectorResId)?.run {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val bitmap =
                Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    override fun setUpEvent() {

    }

}
