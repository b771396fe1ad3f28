/*
 * Loads a URL given by the caller in a WebView and keeps every followed link inside it, showing a
 * loading indicator through mMainListener while pages load. getInstance stores the URL in the
 * arguments and onCreate reads it into mUrl. setUpViewModel then configures the WebView, attaches
 * the clients and loads mUrl, so the fragment is meant to be created through getInstance.
 * onPageStarted calls showLoading, while onPageFinished, onReceivedError and onDestroy call
 * hideLoading, so the indicator clears on success, error or teardown.
 */
package vn.briveren.digo.citizens.module.webview

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.orhanobut.logger.Logger

import kotlinx.android.synthetic.main.fragment_land_map.*

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment

class WebViewFragment : BaseFragment() {

    companion object {
        private const val KEY_URL = "key_url"
        /**
         * Keeping the URL in the arguments Bundle lets it survive re-creation of the fragment,
         * because onCreate reads it back from there.
         */
        fun getInstance(url: String): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString(KEY_URL, url)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until onCreate runs, and remains null if the fragment has no arguments or no
     * KEY_URL entry.
     */
    private var mUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUrl = arguments?.getString(KEY_URL)
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_land_map
    }

    override fun setUpUI(view: View) {
    }

    override fun setUpEvent() {
    }

    override fun setUpViewModel() {
        try {
            val orientation = this.resources.configuration.orientation
            // In landscape at setup, the WebView gets a fixed height equal to the display width in
            // pixels. onConfigurationChanged replaces it with a full-parent size after a rotation.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val displayMetrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                val height = displayMetrics.widthPixels
                webView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height
                )
            }

            webView.settings.javaScriptEnabled = true
            // DOM storage lets pages use localStorage and sessionStorage.
            webView.settings.domStorageEnabled = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
            webView.webChromeClient = WebChromeClient()
            webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    mMainListener?.showLoading()
                    // Logs mUrl, the URL given at creation, not the url of the page that is
                    // starting now.
                    Logger.i("start load with url: $mUrl")
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    mMainListener?.hideLoading()
                    Logger.i("finished load with url: $mUrl")
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // This overload also runs for failing subresources, not only the main page, so
                    // the indicator can be hidden before onPageFinished arrives.
                    mMainListener?.hideLoading()
                    Logger.e("error: $error")
                }

                // Keep navigation inside this WebView
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Loading the URL here and returning true means the WebView handles the link
                    // itself instead of passing it to another app.
                    view?.loadUrl(request?.url.toString())
                    return true
                }
            }
            // The initial URL is loaded only after both clients are attached, so the first page
            // already triggers the loading callbacks.
            requireView().findViewById<WebView>(R.id.webView).loadUrl(mUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the indicator in case the fragment is destroyed while a page is still loading.
        mMainListener?.hideLoading()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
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
