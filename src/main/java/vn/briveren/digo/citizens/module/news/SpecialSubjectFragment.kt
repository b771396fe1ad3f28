/*
 * Shows special subjects as a staggered grid with load-more paging. The first listSubject emission
 * builds the grid, and every later emission only checks for the last page. Scrolling to the end
 * adds a null placeholder row and asks the view model for the next page.
 */
package vn.briveren.digo.citizens.module.news

import android.view.View
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import kotlinx.android.synthetic.main.fragment_special_subject.*

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataCategoryAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.model.news.CategoryS
import vn.briveren.digo.citizens.model.news.ContentX
import vn.briveren.digo.citizens.module.news.viewmodel.SpecialSubjectViewModel

class SpecialSubjectFragment : BaseFragment(), DataCategoryAdapter.OnItemListener {
    /**
     * Zero-based index of the last page requested; it is incremented before each load-more
     * request.
     */
    private var page: Int = 0
    private lateinit var viewModel: SpecialSubjectViewModel
    private lateinit var adapter: DataCategoryAdapter

    override fun setUpUI(view: View) {
    }

    override fun setUpEvent() {
        view?.findViewById<ImageView>(R.id.fr_spec_sub_img_menu1)?.visibility = View.INVISIBLE
        view?.findViewById<ImageView>(R.id.fr_spec_sub_img_menu2)?.apply {
            setOnClickListener { mMainListener?.addFragment(ListSubjectFragment()) }
        }
    }

    override fun setUpViewModel() {
        viewModel = ViewModelProvider(this).get(SpecialSubjectViewModel::class.java)
        // The first request, for page 0, passes no adapter because the adapter is only created
        // once data arrives.
        viewModel.getListCategory(page, null)
        viewModel.listSubject.observe(this, { categoryS ->
            setupListCategory(categoryS)
            // When the page flagged last arrives, paging is switched off, so no further onLoadMore
            // requests follow.
            if(categoryS.last)
                adapter.disableLoadMore()
        })

        // Every error shows the same fixed message, whatever the error contains.
        viewModel.errorMessages.observe(viewLifecycleOwner, {
            showPopupError("Không thể tải dữ liệu", true)
        })
    }


    private fun setupListCategory(categoryS: CategoryS) {
        // The adapter is built only once; later emissions skip this block.
        if (!this::adapter.isInitialized) {
            // A grid whose tag is "phone" gets 2 columns; any other tag, or a missing view, gets
            // 3.
            val num = when (grid_layout?.tag) {
                "phone" -> 2 //phone
                else -> 3
            }
            grid_layout?.layoutManager = StaggeredGridLayoutManager(num, StaggeredGridLayoutManager.VERTICAL)
            adapter = DataCategoryAdapter(this, categoryS, grid_layout)

            grid_layout?.adapter = adapter

            //set load more listener for the RecyclerView adapter
            adapter.setOnLoadMoreListener(object : DataCategoryAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    grid_layout?.post {
                        (categoryS.content as ArrayList<ContentX?>).add(null)
                        adapter.notifyItemInserted(categoryS.content.size - 1)
                    }
                    // The pre-increment means the first load-more asks for page 1.
                    viewModel.getListCategory(++page, adapter)
                }
            })
        }
    }

    override fun onItemClick(content: ContentX?) {
        // Null items, such as the loading placeholder, open nothing.
        content ?: return
        mMainListener?.addFragment(ListCategoryFragment.getInstance(content, true))
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_special_subject
    }
}
