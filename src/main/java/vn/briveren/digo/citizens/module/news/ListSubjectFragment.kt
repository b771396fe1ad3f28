/*
 * Shows news subjects as sections, each listing its articles. When the view model emits the
 * subject list, the fragment requests one subject's articles by id. It waits for each emission of
 * listCategory before asking for the next subject, and collects matching answers in listAllRev.
 * When the counter position reaches the subject count, the sections go to a ListCategoryAdapter
 * and the progress bar is hidden. Clicks on articles and on sections push new fragments through
 * mMainListener.
 */
package vn.briveren.digo.citizens.module.news

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListSubjectAdapter
import vn.briveren.digo.citizens.adapter.ListCategoryAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.model.common.SectionData
import vn.briveren.digo.citizens.model.news.CategoryS
import vn.briveren.digo.citizens.model.news.ContentC
import vn.briveren.digo.citizens.model.news.ContentX
import vn.briveren.digo.citizens.module.news.viewmodel.ListSubjectViewModel
import vn.briveren.digo.citizens.utils.setInitialLocation

class ListSubjectFragment : BaseFragment(),
    ListCategoryAdapter.OnViewsAllListener, DataListSubjectAdapter.OnItemListener {
    override fun getRootLayoutId() = R.layout.fragment_list_subject

    override fun setUpViewModel() {
        // The view model must be assigned before registerLiveData runs, since that method reads
        // the lateinit property. Any emission of errorMessages shows an error popup.
        viewModel = ViewModelProvider(this).get(ListSubjectViewModel::class.java)
        registerLiveData()
        viewModel.errorMessages.observe(viewLifecycleOwner, {
            showPopupError("Không thể tải dữ liệu", true)
        })
    }

    private fun registerLiveData() {
        // The fragment itself is the lifecycle owner here, not the view, and each emitted subject
        // list is handed to getListCategory.
        viewModel.listSubject.observe(this) { data ->
            getListCategory(data)
        }
    }

    private lateinit var viewModel: ListSubjectViewModel
    /**
     * Holds the sections gathered so far, in subject order; it is shown only once every subject
     * has been answered.
     */
    private val listAllRev = ArrayList<SectionData>()
    /**
     * Index of the subject whose articles are awaited; it is shared across emissions of
     * listCategory and is not reset anywhere in this class.
     */
    private var position = 0

    // Loads the categories one subject at a time; the list is built once every subject has been fetched.
    private fun getListCategory(categoryS: CategoryS) {
        try {
            if (categoryS.content != null && categoryS.content.isNotEmpty()) {
                // Only the first request is sent here; each later request is sent from the
                // observer below after the previous answer arrives.
                viewModel.getListByCategoryId(categoryS.content[position]!!.id)
                viewModel.listCategory.observe(this) { data ->
                    if (data.content.isNotEmpty()) {
                        // An answer is kept only if its id matches the awaited subject; an empty
                        // or mismatched answer still advances position, so that subject is skipped
                        // and not retried.
                        if (categoryS.content[position]!!.id == data.id) {
                            val category = SectionData(
                                categoryS.content[position]!!.id,
                                categoryS.content[position]!!.imageId,
                                categoryS.content[position]!!.name,
                                data.content
                            )
                            listAllRev.add(category)
                        }
                    }
                    position++
                    if (position < categoryS.content.size) {
                        viewModel.getListByCategoryId(categoryS.content[position]!!.id)
                    }
                    // Example: with 3 subjects, the third answer moves position from 2 to 3, so no
                    // further request is sent and the list is built.
                    if (position == categoryS.content.size) {
                        createList()
                        requireView().findViewById<ProgressBar>(R.id.fr_progressBar)
                            .visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            // Reached when the first request throws, for example when the !! operator meets a null
            // subject element; the progress bar is hidden and an error popup is shown.
            e.printStackTrace()
            view?.findViewById<ProgressBar>(R.id.fr_progressBar)?.visibility = View.GONE
            showPopupError("Không thể tải dữ liệu", true)
        }
    }

    private fun createList() {
        val adapter =
            ListCategoryAdapter(requireActivity(), listAllRev, this, this)
        requireView().findViewById<RecyclerView>(R.id.fr_list_subject_rev)
            ?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL,
            false)
        requireView().findViewById<RecyclerView>(R.id.fr_list_subject_rev)
            ?.adapter = adapter
    }

    override fun setUpUI(view: View) {
        // The province label is filled once now and again each time the shared location changes.
        requireView().findViewById<TextView>(R.id.fr_main_news_tv_province)?.setInitialLocation(
            requireContext())
        shareDataViewModel.location.observe(this) {
            requireView().findViewById<TextView>(R.id.fr_main_news_tv_province)
                ?.setInitialLocation(requireContext())
        }
    }

    override fun setUpEvent() {}
    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun onItemClick(contentC: ContentC) {
        // The article id is stored on the shared view model before the detail fragment is added.
        shareDataViewModel.setArticleId(contentC.id)
        mMainListener?.addFragment(DetailNewsFragment())
    }

    override fun onItemClick(contentX: ContentX) {
        // Opens a ListCategoryFragment built from the clicked ContentX.
        mMainListener?.addFragment(ListCategoryFragment.getInstance(contentX))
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

}
