/*
 * Shows one web page in the webView of the shared fragment_land_map layout, with toolbar, back
 * button and avatar turned on. Setup sizes the WebView for landscape if needed. It then turns on
 * JavaScript, fit-to-width and pinch zoom, and installs a WebViewClient before loading the page.
 * onConfigurationChanged gives the WebView full-size layout params again on each switch to
 * landscape or portrait.
 */
package vn.briveren.digo.citizens.module.webview

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment

class NongNghiepFragment : BaseFragment(){

    override fun getBackgroundColorId(): Int = R.color.white

    override fun getRootLayoutId(): Int = R.layout.fragment_land_map

    override fun needShowAvatar(): Boolean = true

    override fun needShowBackButton(): Boolean = true

    override fun needShowToolBar(): Boolean = true

    override fun setUpUI(view: View) {
    }

    override fun setUpEvent() {
    }

    /**
     * Works only once the fragment's view exists, because requireView throws otherwise. The catch
     * prints any failure, such as a missing webView id, and no page is loaded.
     */
    override fun setUpViewModel() {
        try {
            val orientation = resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the WebView fills the visible area, as the layout does
                requireView().findViewById<WebView>(R.id.webView)
                    .layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
            // Paired with useWideViewPort, the page is laid out at its viewport width and then
            // scaled down until that width fits the screen.
            requireView().findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true

            requireView().findViewById<WebView>(R.id.webView).settings.useWideViewPort = true
            requireView().findViewById<WebView>(R.id.webView).settings.builtInZoomControls = true
            // Pinch zoom is turned on, but the on-screen zoom buttons are hidden.
            requireView().findViewById<WebView>(R.id.webView).settings.displayZoomControls = false

            // Keeps links followed from the page inside this WebView rather than opening them in
            // another app.
            requireView().findViewById<WebView>(R.id.webView).webViewClient = WebViewClient()

            requireView().findViewById<WebView>(R.id.webView).loadUrl("http://qlnongnghiep.vnisa.vn/")
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both branches set MATCH_PARENT, as setup does in landscape.
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().findViewById<WebView>(R.id.webView).layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requireView().findViewById<WebView>(R.id.webView).layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
