/*
 * Shows one news article, taking its id from the shared view model and asking the fragment's own
 * view model for its detail. The detailNews observer formats the date, binds the model, loads the
 * header image and the web page, colours the like controls and marks the article as read. If any
 * of these steps throws, it sets bindFailed and shows the no-data view. The isHasData observer
 * then picks content or no-data and, only when content is shown, wires the like button. bindFailed
 * only affects that choice if detailNews is delivered before isHasData.
 */
package vn.briveren.digo.citizens.module.news

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.fragment_detail_news.*
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.databinding.FragmentDetailNewsBinding
import vn.briveren.digo.citizens.helper.setSafeOnClickListener
import vn.briveren.digo.citizens.model.news.DetailNews
import vn.briveren.digo.citizens.module.news.viewmodel.DetailsNewsViewModel
import vn.briveren.digo.citizens.utils.loadImageFromId

class DetailNewsFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; the observers in setUpViewModel use it, so the view must be
     * inflated before they fire or lateinit access throws.
     */
    private lateinit var detailNewsBinding: FragmentDetailNewsBinding
    private lateinit var viewModel: DetailsNewsViewModel
    // Set when binding the last detail threw, so the isHasData observer keeps the no-data view.
    private var bindFailed = false

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_detail_news
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white
    }

    override fun isBelowToolBar(): Boolean = true
    override fun needShowBackButton(): Boolean = true
    override fun needShowToolBar(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        detailNewsBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false)
        return detailNewsBinding.root
    }

    override fun setUpViewModel() {
        // Scoped to this fragment, so the view model lives as long as the fragment, not the
        // activity.
        viewModel = ViewModelProvider(this).get(DetailsNewsViewModel::class.java)

        // When articleId holds no value, no detail request is made here and the screen keeps
        // whatever state the observers give it.
        shareDataViewModel.articleId.value?.let { viewModel.getDetail(it) }

        viewModel.detailNews.observe(this, object : Observer<DetailNews> {
            override fun onChanged(it: DetailNews) {
                // Cleared on each emission so a successful bind after an earlier failure lets
                // isHasData show the content again.
                bindFailed = false
                try {
                    // The date is rewritten on the detail object itself before binding, so the
                    // bound model carries the formatted text.
                    it.publishedDate = Constant.formatDate(it.publishedDate)
                    detailNewsBinding.model = it
                    loadImageFromId(detailNewsBinding.frDetailNewsImgHeader, it.imageId)
                    webView.settings.javaScriptEnabled = true

                    webView.settings.domStorageEnabled = true
                    webView.settings.useWideViewPort = true
                    webView.settings.loadWithOverviewMode = true
                    webView.settings.setAppCacheEnabled(true)
                    webView.settings.allowFileAccess = true
                    Logger.e(it.URLWebPageWithScale)
                    webView.loadUrl(
                        it.URLWebPageWithScale
                    )

                    webView.webViewClient = object : WebViewClient() {
                        // The progressbar is hidden only if the WebView reports progress 100 when
                        // the page finishes; otherwise it stays visible.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            // Khi trang tải xong, đặt progressBar ẩn đi
                            if (webView != null) {
                                if (webView.getProgress() == 100) {
                                    //remove progress bar from here
                                    Logger.d("web view is loaded")
                                    progressbar.setVisibility(View.GONE)
                                }
                            }
                        }
                    }
                    // A reaction of 0 shows the grey like icon and grey texts; any other value
                    // shows the blue ones.
                    if (it.reaction == 0) {
                        detailNewsBinding.frDetailNewsBtnImgLike.setImageResource(R.drawable.ic_like)
                        detailNewsBinding.frDetailNewsBtnTvLikes.setTextColor(Color.parseColor("#888888"))
                        detailNewsBinding.frDetailNewsTvLikes.setTextColor(Color.parseColor("#888888"))
                    } else {
                        detailNewsBinding.frDetailNewsBtnImgLike.setImageResource(R.drawable.ic_like_blue)
                        detailNewsBinding.frDetailNewsBtnTvLikes.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.blue
                            )
                        )
                        detailNewsBinding.frDetailNewsTvLikes.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.blue
                            )
                        )
                    }

                    // Reached only when every binding step above succeeded, so a bind that throws
                    // never marks the article as read.
                    viewModel.updateReadArticle(it.id)

                } catch (e: Exception) {
                    e.printStackTrace()
                    bindFailed = true
                    // The failure path hides fr_progressBar itself, because isHasData may never
                    // emit or may already have emitted.
                    detailNewsBinding.frTvNoData.visibility = View.VISIBLE
                    detailNewsBinding.frDetailNewsViewContent.visibility = View.GONE
                    fr_progressBar.visibility = View.GONE
                }
            }

        })

        viewModel.isHasData.observe(this, {
            // Content is shown only when data exists and the last bind did not throw;
            // fr_progressBar is hidden in both branches.
            if (it && !bindFailed) {
                detailNewsBinding.frTvNoData.visibility = View.GONE
                detailNewsBinding.frDetailNewsViewContent.visibility = View.VISIBLE
                // Runs on every true emission, so the like listener is replaced and its starting
                // state re-read each time.
                handleClickLike()
            } else {
                detailNewsBinding.frTvNoData.visibility = View.VISIBLE
                detailNewsBinding.frDetailNewsViewContent.visibility = View.GONE

            }
            fr_progressBar.visibility = View.GONE
        })
    }

    private fun handleClickLike() {
        // The starting like state is read once from the current detail, where reaction 1 means
        // liked. detailNews must already hold a value when isHasData emits true.
        var isLike = viewModel.detailNews.value!!.reaction == 1
        detailNewsBinding.frDetailNewsBtnLike.setSafeOnClickListener {
            // isLike is captured by the click lambda, so it keeps the toggled state across clicks
            // for as long as this listener is attached.
            isLike = !isLike
            if (isLike) {
                detailNewsBinding.frDetailNewsBtnImgLike.setImageResource(R.drawable.ic_like_blue)
                detailNewsBinding.frDetailNewsBtnTvLikes.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.blue
                    )
                )
                // The reaction is sent as 1 for like and 0 for unlike; articleId must still hold a
                // value or the non-null assertion throws.
                viewModel.updateReactionArticle(shareDataViewModel.articleId.value!!, 1)
                // The count is parsed from the displayed text and moved by one: "12" becomes "13"
                // on like. The text must be a plain integer, or toInt throws.
                detailNewsBinding.frDetailNewsTvLikes.text =
                    (detailNewsBinding.frDetailNewsTvLikes.text.toString().toInt() + 1).toString()
                detailNewsBinding.frDetailNewsTvLikes.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.blue
                    )
                )
            } else {
                detailNewsBinding.frDetailNewsBtnImgLike.setImageResource(R.drawable.ic_like)
                detailNewsBinding.frDetailNewsBtnTvLikes.setTextColor(Color.parseColor("#888888"))
                viewModel.updateReactionArticle(shareDataViewModel.articleId.value!!, 0)
                // Unliking lowers the same displayed number by one: "13" becomes "12".
                detailNewsBinding.frDetailNewsTvLikes.text =
                    (detailNewsBinding.frDetailNewsTvLikes.text.toString().toInt() - 1).toString()
                detailNewsBinding.frDetailNewsTvLikes.setTextColor(Color.parseColor("#888888"))

            }
        }
    }

    override fun setUpUI(view: View) {

    }

    override fun setUpEvent() {
    }

    override fun needShowAvatar(): Boolean {
        return false
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The bottom navigation bar stays hidden from attach until onDestroy shows it again.
        mMainListener?.showBottomNavBar(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mMainListener?.showBottomNavBar(true)

    }

    /**
     * This callback runs only when the host activity handles configuration changes itself instead
     * of being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Update WebView width
            val paramsNoZoom =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // Both orientations apply the same full-width, wrap-height params. The zoom loop then
            // repeats until zoomOut returns false, meaning the WebView cannot zoom out further,
            // and the page is reloaded.
            webView.layoutParams = paramsNoZoom
            while (webView.zoomOut()) {
                webView.zoomOut()
            }
            webView.reload();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Update WebView width
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Same steps as the portrait branch: reset the width, zoom fully out, then reload the
            // page.
            webView.layoutParams = params
            while (webView.zoomOut()) {
                webView.zoomOut()
            }
            webView.reload();
        }
    }

}
