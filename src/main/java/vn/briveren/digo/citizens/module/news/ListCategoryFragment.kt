/*
 * Shows one news category's articles as a paged list, with the category passed in through the
 * fragment arguments. setUpViewModel reads the category and creates the view model, and setUpEvent
 * then asks for page 0. The first list emission builds the adapter. Each load-more request adds a
 * null loading row and asks for the next page, passing the adapter along. Tapping an article
 * stores its id in the shared view model and opens the detail screen.
 */
package vn.briveren.digo.citizens.module.news

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_list_category.*

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListCategoryAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.model.news.CategoryLoadMore
import vn.briveren.digo.citizens.model.news.ContentC
import vn.briveren.digo.citizens.model.news.ContentX
import vn.briveren.digo.citizens.module.news.viewmodel.CategoryViewModel
import vn.briveren.digo.citizens.utils.loadImageFromId

class ListCategoryFragment : BaseFragment(), DataListCategoryAdapter.OnItemListener {

    companion object {
        const val KEY_TYPE = "type_object"
        const val KEY_FROM_SPECIAL = "boolean"
        /**
         * Puts the category under KEY_TYPE, which setUpViewModel reads back as ContentX, so both
         * must keep the same key.
         */
        fun getInstance(type: ContentX, isFromSpecialSubject:Boolean = false): ListCategoryFragment {
            return ListCategoryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_TYPE, type)
                    putBoolean(KEY_FROM_SPECIAL, isFromSpecialSubject)
                }
            }
        }
    }

    override fun getRootLayoutId() = R.layout.fragment_list_category

    override fun getBackgroundColorId() = R.color.white_f2

    override fun needShowToolBar(): Boolean = true

    override fun needShowAvatar(): Boolean = true

    override fun needShowBackButton(): Boolean = true

    override fun setUpUI(view: View) {

    }

    private lateinit var type: ContentX


    /**
     * Reads type and viewModel, which are lateinit and assigned in setUpViewModel, so it must run
     * after that method.
     */
    override fun setUpEvent() {
        // Page is 0 here and the adapter is null, while later pages pass the adapter.
        viewModel.getListByCategoryId1(type.id, page, null)
        fr_list_category_img_icon?.loadImageFromId(type.imageId)
        fr_list_category_tv_title_category?.text = type.name
        viewModel.dataLoading.observe(this, Observer {
            // The spinner shows only for the first page, because later pages show the null loading
            // row instead.
            if (it && page == 0) {
                fr_progressBar.visibility = View.VISIBLE;
            } else {
                fr_progressBar.visibility = View.GONE;
            }
        })
    }


    override fun setUpViewModel() {
        // The cast throws if the arguments are missing or hold another type.
        type = arguments?.getSerializable(KEY_TYPE) as ContentX
        viewModel =
            ViewModelProvider(this).get(CategoryViewModel::class.java)
        registerLiveData()
        viewModel.errorMessages.observe(viewLifecycleOwner, Observer {
            showPopupError("Không thể tải dữ liệu", true)
        })
    }

    lateinit var viewModel: CategoryViewModel
    private fun registerLiveData() {
        // A last page turns off load-more, and an empty page shows the no-data text.
        viewModel.listCategoryLoadMore.observe(this, Observer {
            setUpListCategory(it)
            if (it.last == true)
                adapter.disableLoadMore()
            if (it.content.isEmpty()) {
                fr_tv_no_data?.visibility = View.VISIBLE
            } else {
                fr_tv_no_data?.visibility = View.GONE
            }
        })
    }

    var page = 0

    private lateinit var adapter: DataListCategoryAdapter
    private fun setUpListCategory(category: CategoryLoadMore) {
        // The adapter is built only once, so it keeps the content list of the first emission.
        if (::adapter.isInitialized.not()) {
            fr_list_category_rev?.setHasFixedSize(true)
            fr_list_category_rev?.layoutManager =
                LinearLayoutManager(requireActivity())
            adapter =
                DataListCategoryAdapter(this, category, fr_list_category_rev)

            fr_list_category_rev?.adapter = adapter

            adapter.setOnLoadMoreListener(object : DataListCategoryAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    // A null item stands for the loading row at the end of the list
                    fr_list_category_rev?.post(Runnable {
                        (category.content as ArrayList<ContentC?>).add(null)
                        adapter.notifyItemInserted(category.content.size - 1)
                    })
                    // The page is increased before the request, so after page 0 this asks for page
                    // 1.
                    page++
                    viewModel.getListByCategoryId1(type.id, page, adapter)
                }
            })
        }

    }

    override fun onItemClick(content: ContentC?) {
        // Null items are loading rows and ignore clicks.
        if (content == null) return
        shareDataViewModel.setArticleId(content.id)
        mMainListener?.addFragment(DetailNewsFragment())
    }
}
