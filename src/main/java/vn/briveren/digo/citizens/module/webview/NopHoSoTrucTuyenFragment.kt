/*
 * Shows the page at Constant.urlIgateBrowser in the WebView of the fragment_land_map layout,
 * without setting a WebViewClient or WebChromeClient of its own. setUpViewModel configures and
 * loads the WebView, and onConfigurationChanged resizes it on rotation. setUpUI and setUpEvent do
 * nothing.
 */
package vn.briveren.digo.citizens.module.webview

import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout

import kotlinx.android.synthetic.main.fragment_land_map.*

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant

class NopHoSoTrucTuyenFragment : BaseFragment() {

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_land_map
    }

    override fun setUpUI(view: View) {
    }

    override fun setUpEvent() {
    }

    override fun setUpViewModel() {
        try {
            // Only the orientation at setup time counts. In landscape the WebView gets a fixed
            // height equal to the display width, e.g. 2340 px on a 2340x1080 landscape screen.
            val orientation = this.resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val displayMetrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                val height = displayMetrics.widthPixels
                webView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height
                )
            }
            webView.settings.javaScriptEnabled = true
            // Together with useWideViewPort, overview mode zooms out so the page's full width fits
            // on the screen.
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
            // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
            requireView().findViewById<WebView>(R.id.webView).loadUrl(Constant.urlIgateBrowser)

        } catch (e: Exception) {
            // Any failure, such as a view that is not there yet, is printed and swallowed, and the
            // WebView is left unloaded.
            e.printStackTrace()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both orientations reset the size to fill the parent, which replaces the fixed landscape
        // height set during setup.
        if (newConfig.orientation === Configuration.ORIENTATION_LANDSCAPE) {
            webView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else if (newConfig.orientation === Configuration.ORIENTATION_PORTRAIT) {
            webView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white
    }
}
