/*
 * Shows a feedback page in a WebView, loading the URL from Constant.feedbackUrl with JavaScript
 * enabled. setUpUI and setUpEvent are empty, so all loading happens in setUpViewModel. Every
 * WebView lookup goes through requireView(), so that method and onConfigurationChanged both need
 * the fragment's view to exist. Width and height are set to MATCH_PARENT once at setup when the
 * screen is in landscape, and again on each later switch to landscape or portrait.
 */
package vn.briveren.digo.citizens.module.settings

import android.content.res.Configuration
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant

class FeedbackFragment : BaseFragment() {
    override fun getRootLayoutId(): Int {
        return R.layout.fragment_land_map
    }

    override fun setUpUI(view: View) {
    }

    override fun needShowAvatar(): Boolean {
        return false
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun setUpViewModel() {
        // Any exception here is caught and only printed, including the IllegalStateException that
        // requireView() throws when no view exists. In that case the fragment carries on without
        // loading the page.
        try {
            // Orientation is read once, at setup. In portrait nothing is changed here, so the
            // WebView keeps the layout params that come from the layout file.
            val mOrientation = resources.configuration.orientation
            val feedbackUrl = Constant.feedbackUrl
            // In landscape, the WebView's height is set to MATCH_PARENT so it fits the visible area.
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                requireView().findViewById<WebView>(R.id.webView).layoutParams =
                    LinearLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
            }
            // JavaScript is switched on before loadUrl, so scripts on the first page that loads
            // can run.
            requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
            requireView().findViewById<WebView>(R.id.webView)
                .loadUrl(feedbackUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setUpEvent() {
    }

    /**
     * Both orientations reset the WebView to MATCH_PARENT in both dimensions, matching the
     * landscape layout set in setUpViewModel.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only LANDSCAPE and PORTRAIT are handled; any other orientation value, such as
        // ORIENTATION_UNDEFINED, leaves the current layout params as they are.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().findViewById<WebView>(R.id.webView).layoutParams =
                LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requireView().findViewById<WebView>(R.id.webView).layoutParams =
                LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
        }
    }


    override fun getBackgroundColorId(): Int = R.color.white
}
