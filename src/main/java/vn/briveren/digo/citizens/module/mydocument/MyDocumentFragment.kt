/*
 * Lists the documents for the user held in the shared view model in a paged RecyclerView, with a
 * search box, a total count and empty states, and opens a detail screen on tap. setUpUI builds the
 * adapter and then calls registerLiveData, which copies the user id into the view model and
 * creates the paged list, so the adapter exists before the list is observed. Tapping the search
 * frame stores the search text in the view model and invalidates the current data source, which
 * rebuilds the list with the new query. Loading, count and emptiness come back as LiveData that
 * show or hide views.
 */
package vn.briveren.digo.citizens.module.mydocument

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_my_document.*
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.databinding.FragmentMyDocumentBinding
import vn.briveren.digo.citizens.model.mydocument.MyDocument
import vn.briveren.digo.citizens.module.mydocumentdetail.MyDocumentDetailFragment

class MyDocumentFragment : BaseFragment() {
    private lateinit var documentAdapter: MyDocumentAdapter
    private lateinit var viewDataBinding: FragmentMyDocumentBinding
    /**
     * Binding variable id given to setVariable to hand the view model to the layout.
     */
    private val bindingVariable = 11

    /**
     * ViewModelProvider scoped to this fragment returns the same instance on every call, so each
     * call sees the same search, id and LiveData.
     */
    private fun getViewModel() = ViewModelProvider(this).get(MyDocumentViewModel::class.java)

    override fun getBackgroundColorId() = R.color.white_f2

    override fun getRootLayoutId() = R.layout.fragment_my_document

    override fun setUpEvent() {
        frame.setOnClickListener {
            // The query is stored before invalidating because the next data source reads search
            // when it is created.
            getViewModel().search = fr_search_procedure_edt_search.text.toString()
            getViewModel().searchMyDocumentLiveData()
        }
    }

    override fun needShowToolBar() = true

    override fun isBelowToolBar() = true

    override fun needShowAvatar() = false

    override fun needShowBackButton() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.setVariable(bindingVariable, getViewModel())
        viewDataBinding.executePendingBindings()
        // With a lifecycle owner set, layout expressions can observe the view model's LiveData.
        viewDataBinding.lifecycleOwner  = this
        viewDataBinding.root.isClickable = true
    }

    override fun setUpViewModel() {
        getViewModel().dataLoading.observe(viewLifecycleOwner, {
            if (it) {
                mMainListener?.showLoading()
            } else {
                mMainListener?.hideLoading()
            }
        })
        getViewModel().documentSize.observe(viewLifecycleOwner, {
            tvTotal.text = getString(R.string.document_total, it)
        })
    }

    private fun registerLiveData() {
        val user = shareDataViewModel.shareUser.value
        // With no shared user the id becomes an empty string; it must be set before
        // initMyDocumentLiveData because each data source reads it when created.
        getViewModel().id = user?.id ?: ""
        getViewModel().initMyDocumentLiveData()
        // Observing through viewLifecycleOwner detaches the observer with the view, and the first
        // active observer starts the initial load.
        getViewModel().listMyDocument.observe(viewLifecycleOwner, observer)
        getViewModel().emptyList.observe(viewLifecycleOwner, {
            if (it) {
                //If no search and empty
                if (fr_search_procedure_edt_search.text.toString().isEmpty()) {
                    nsvEmpty.visibility = View.VISIBLE
                    tvNoDocumentFound.visibility = View.GONE
                } else {
                    //If search and empty
                    tvNoDocumentFound.visibility = View.VISIBLE
                    nsvEmpty.visibility = View.GONE
                }
                rvDocument.visibility = View.GONE
                tvTotal.visibility = View.GONE
            } else {
                rvDocument.visibility = View.VISIBLE
                tvNoDocumentFound.visibility = View.GONE
                nsvEmpty.visibility = View.GONE
                tvTotal.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Each new PagedList, including the one built after an invalidation, replaces the adapter's
     * list.
     */
    private val observer = Observer<PagedList<MyDocument>> {
        setUpListMyDocument(it)
    }

    private fun setUpListMyDocument(list: PagedList<MyDocument>) {
        documentAdapter.submitList(list)
    }

    override fun setUpUI(view: View) {
        mMainListener?.showToolbar(true)
        viewDataBinding.rvDocument.layoutManager = LinearLayoutManager(context)
        // Created before registerLiveData so the list observer always has an adapter to submit
        // into.
        documentAdapter = MyDocumentAdapter { myDocument -> handleItemClick(myDocument) }
        viewDataBinding.rvDocument.adapter = documentAdapter
        registerLiveData()
    }

    private fun handleItemClick(myDocument: MyDocument) {
        // Hands a detail fragment for the tapped document's id to the main listener; nothing
        // happens when no listener is attached.
        mMainListener?.addFragment(
            MyDocumentDetailFragment.getInstance(
                myDocument.id
            )
        )
    }
}
