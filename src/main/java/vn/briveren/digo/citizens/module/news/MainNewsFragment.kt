/*
 * Builds the news home screen from a carousel of hot articles and a paged list of the latest
 * articles. NewsViewModel feeds both: registerLiveData handles listHots, and one reusable observer
 * submits each PagedList to DataListNewsLatestAdapter. Taps on carousel pages and latest-news rows
 * store the article id on the shared view model and add DetailNewsFragment. The menu icon opens
 * SpecialSubjectFragment. setUpUI reads viewModel through setupNewsLatestLiveData, so it depends
 * on setUpViewModel having run first.
 */
package vn.briveren.digo.citizens.module.news

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synnapps.carouselview.CarouselView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListNewsAdapter
import vn.briveren.digo.citizens.adapter.DataListNewsLatestAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.common.PageableResponse
import vn.briveren.digo.citizens.model.dashboard.ArticleHot
import vn.briveren.digo.citizens.module.news.viewmodel.NewsViewModel
import vn.briveren.digo.citizens.utils.loadImageFromId
import vn.briveren.digo.citizens.utils.setInitialLocation

class MainNewsFragment : BaseFragment(), DataListNewsAdapter.OnItemListener {

    /**
     * Created in setUpUI; until then it is null, and the observer drops any pages that arrive.
     */
    private var newsAdapter: DataListNewsLatestAdapter? = null
    /**
     * Kept as one instance so setupNewsLatestLiveData can remove it before observing again.
     * LiveData rejects re-adding the same observer under a different lifecycle owner, which would
     * happen when the view is recreated.
     */
    private val observer = Observer<PagedList<ArticleHot>> { t ->
        newsAdapter?.submitList(t)
    }

    /**
     * register listener for the latest news list livedata
     */
    private fun setupNewsLatestLiveData() {
        // The latest-news LiveData is initialised before getArticleLatest is read. The old
        // registration is removed before the new one is added.
        viewModel.initNewsLatestLiveData()
        viewModel.getArticleLatest().removeObserver(observer)
        viewModel.getArticleLatest().observe(viewLifecycleOwner, observer)
    }

    override fun getRootLayoutId() = R.layout.fragment_main_news

    override fun setUpEvent() {
        requireView().findViewById<ImageView>(R.id.fr_main_news_img_menu)?.setOnClickListener {
            mMainListener?.addFragment(SpecialSubjectFragment())
        }
    }

    override fun setUpViewModel() {
        // Assigned before registerLiveData runs, since that method reads the lateinit property.
        viewModel = ViewModelProvider(this).get(NewsViewModel::class.java)
        registerLiveData()
    }

    private lateinit var viewModel: NewsViewModel

    private fun registerLiveData() {
        // Hot articles are observed with the fragment as owner, and errors with the view's
        // lifecycle owner.
        viewModel.listHots.observe(this) { data ->
            setUpCarouselView(data)
        }

        // Any error emission shows an error popup.
        viewModel.errorMessages.observe(viewLifecycleOwner, {
            showPopupError("Không thể tải danh sách tin tức", true)
        })
    }

    /**
     * Builds the carousel only when the response has content; an empty response leaves it
     * untouched, and any exception is only printed.
     */
    private fun setUpCarouselView(listSlider: PageableResponse<ArticleHot>) {
        try {
            if (listSlider.content.isNotEmpty()) {
                requireView().findViewById<CarouselView>(R.id.carouselView).setViewListener {
                    // Called once per page index, and it reads listSlider.content at that index;
                    // the page count set below equals content.size, so indexes stay in range.
                    val view = layoutInflater.inflate(R.layout.custom_carousel, null)
                    val image: ImageView = view.findViewById(R.id.iv_auto_image_slider)
                    val title: TextView = view.findViewById(R.id.tv_auto_image_slider)
                    val createdDateTV: TextView = view.findViewById(R.id.tv_auto_date_slider)
                    val model : ArticleHot? = listSlider.content[it]
                    model?.let { content->
                        title.text = content.title
                        createdDateTV.text = Constant.formatDate(content.publishedDate)
                        image.loadImageFromId(content.imageId)
                    }
                    view
                }
                requireView().findViewById<CarouselView>(R.id.carouselView)
                    .setPageCount(listSlider.content.size)
                // A tap navigates only when both the article at that index and its id are
                // non-null.
                requireView().findViewById<CarouselView>(R.id.carouselView).setImageClickListener {
                    val model : ArticleHot? = listSlider.content[it]
                    model?.let { content->
                        content.id?.let { id->
                            shareDataViewModel.setArticleId(id)
                            mMainListener?.addFragment(DetailNewsFragment())
                        }
                    }
                }
                requireView().findViewById<CarouselView>(R.id.carouselView)
                    .setPageTransformer(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setUpUI(view: View) {
        requireView().findViewById<TextView>(R.id.fr_main_news_tv_province)
            ?.setInitialLocation(requireContext())
        shareDataViewModel.location.observe(this) {
            requireView().findViewById<TextView>(R.id.fr_main_news_tv_province)
                ?.setInitialLocation(requireContext())
        }
        // A null item skips storing an id but still adds DetailNewsFragment.
        newsAdapter = DataListNewsLatestAdapter {
            it?.let {
                shareDataViewModel.setArticleId(it.id)
            }
            mMainListener?.addFragment(DetailNewsFragment())
        }

        requireView().findViewById<RecyclerView>(R.id.fr_main_news_rev_list_news)
            .apply {
                this.adapter = newsAdapter
                layoutManager = LinearLayoutManager(requireActivity())
                this.isNestedScrollingEnabled = true
            }
        // Runs last, after newsAdapter exists and is attached, so emitted pages reach the adapter
        // instead of being dropped.
        setupNewsLatestLiveData()
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun isBelowToolBar(): Boolean {
        return true
    }

    /**
     * Same flow as the adapter lambda: a null article still opens the detail screen without
     * setting an id.
     */
    override fun onItemClick(articleHot: ArticleHot?) {
        articleHot?.let {
            shareDataViewModel.setArticleId(it.id)
        }
        mMainListener?.addFragment(DetailNewsFragment())
    }
}
