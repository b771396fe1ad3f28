/*
 * Searches public-service procedures by keyword and four filters (organization, procedure level,
 * field, agency level) and shows the results in a paged list. setUpViewModel creates ProcViewModel
 * and loads a first unfiltered page. setUpEvent wires each filter button to a ListFilterFragment;
 * the value picked comes back through shareDataViewModel.dataFilter and is stored on the view
 * model. The search icon then queries page 0 with those ids, and scrolling requests later pages.
 * setUpEvent reads the lateinit viewModel, so setUpViewModel must run before it or the access
 * throws.
 */
package vn.briveren.digo.citizens.module.publicservices

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import unnamed.SearchAdvancePubSerFragment
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListProcedureAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.model.account.Nation
import vn.briveren.digo.citizens.model.publicservices.DataFilter
import vn.briveren.digo.citizens.model.publicservices.ProcNew
import vn.briveren.digo.citizens.model.publicservices.Procedure
import vn.briveren.digo.citizens.module.publicservices.onlinedoc.FormInfoFragment
import vn.briveren.digo.citizens.module.publicservices.procedure.DetailProcedureFragment

class SearchProcFragment : BaseFragment(),  DataListProcedureAdapter.OnItemListener{
    override fun getBackgroundColorId() = R.color.white_f2

    override fun needShowBackButton() = true

    override fun needShowAvatar() = true

    override fun needShowToolBar() = true

    override fun getRootLayoutId() = R.layout.fragment_pub_service_search_procedure

    private lateinit var viewModel: ProcViewModel
    private lateinit var adapter: DataListProcedureAdapter
    /**
     * Zero-based index of the last page requested: a new search resets it to 0 and each load-more
     * adds one.
     */
    private var page = 0
    /**
     * Keyword of the latest search, or null when the box was blank; load-more reuses it so later
     * pages match the original query even if the text box has changed since.
     */
    private var lastKeySearch: String? = null
    override fun setUpEvent() {
        shareDataViewModel.reloadDataByTagId.observe(this, Observer { idReload ->
            viewModel.getListOrgan(idReload)
        })
        viewModel.listOrganization.observe(this, Observer { listOrgan ->
            val list = listOrgan.toMutableList().apply {
                // Each filter list gets an entry with an empty id at index 0, so "all" is offered.
                // Picking it comes back with id "", which the dataFilter observer turns into null
                // to clear that filter.
                add(0, Nation("", getString(R.string.string_all)))
            }
            shareDataViewModel.setListFilterAgency(list)
            // The listener is rebound on every emission, so the button always opens the newest
            // list.
            requireView().findViewById<Button>(R.id.btn_organ_filter).setOnClickListener {
                // The second argument is the position that dataFilter reports back: organization
                // 0, procedure level 1, field 2, agency level 3. The buttons below are set up in a
                // different order from these numbers.
                mMainListener?.addFragmentFromParent(ListFilterFragment(list, 0))
            }
        })
        viewModel.listField.observe(this, Observer { listField ->
            val list = listField.toMutableList().apply {
                add(0, Nation("", getString(R.string.string_all)))
            }
            requireView().findViewById<Button>(R.id.btn_field_filter)
                .setOnClickListener {
                    mMainListener?.addFragmentFromParent(ListFilterFragment(list, 2))
                }
        })
        viewModel.listAgencyLevel.observe(this, Observer { listAgencyLevel ->
            val list = listAgencyLevel.toMutableList().apply {
                add(0, Nation("", getString(R.string.string_all)))
            }
            requireView().findViewById<Button>(R.id.btn_level_filter)
                .setOnClickListener {
                    mMainListener?.addFragmentFromParent(ListFilterFragment(list, 3))
                }
        })
        viewModel.listProLevel.observe(this, Observer { listProLevel ->
            val list = listProLevel.toMutableList().apply {
                add(0, Nation("", getString(R.string.string_all)))
            }
            requireView().findViewById<Button>(R.id.btn_proce_level_filter)
                .setOnClickListener {
                    mMainListener?.addFragmentFromParent(ListFilterFragment(list, 1))
                }
        })
        shareDataViewModel.dataFilter.observe(this, Observer<DataFilter> {dataFilter ->
            dataFilter?.let {
                // The position picks the button label and the view-model id to set. For example,
                // choosing "all" from the field list arrives as position 2 with id "", so the
                // button shows that label and idField becomes null. Other positions are ignored.
                when(it.position){
                     0 -> {
                        requireView().findViewById<Button>(R.id.btn_organ_filter).text = it.value.name
                        if (it.value.id == ""){
                            viewModel.idOrganization = null
                        } else viewModel.idOrganization = it.value.id
                    }
                     1 -> {
                        requireView().findViewById<Button>(R.id.btn_proce_level_filter).text = it.value.name
                        if (it.value.id == ""){
                            viewModel.idProLevel = null
                        } else viewModel.idProLevel = it.value.id
                    }
                     2 -> {
                        requireView().findViewById<Button>(R.id.btn_field_filter).text = it.value.name
                        if (it.value.id == ""){
                            viewModel.idField = null
                        } else viewModel.idField = it.value.id
                    }
                     3 -> {
                        requireView().findViewById<Button>(R.id.btn_level_filter).text = it.value.name
                        if (it.value.id == ""){
                            viewModel.idAgencyLevel = null
                        } else viewModel.idAgencyLevel = it.value.id
                    }
                }
            }

        })
        // Back from the advanced filter with its search button: search with the filters it set.
        shareDataViewModel.isSearchFromSearchAdvancePubSer.observe(this, Observer {
            // performClick runs the search listener set in handleSearchView, so the search also
            // takes whatever keyword is in the text box.
            if (it == true) requireView().findViewById<ImageView>(R.id.fr_search_procedure_img_search).performClick()
        })
        requireView().findViewById<ImageButton>(R.id.frag_search_proc_imgBtn_advance).setOnClickListener {
            mMainListener?.addFragmentFromParent(SearchAdvancePubSerFragment())
        }
        handleSearchView()
    }
    private fun handleSearchView(){
        requireView().findViewById<ImageView>(R.id.fr_search_procedure_img_search).setOnClickListener {
            // Loading is hidden again when listProc emits or dataLoading turns false.
            mMainListener?.showLoading()
            var keySearch: String? = null
            // A blank box leaves keySearch null, so the search uses the filters only. Non-blank
            // text swaps the search icon for the clear icon.
            requireView().findViewById<EditText>(R.id.fr_search_procedure_edt_search).text?.let {
                if (!it.isBlank()) {
                    requireView().findViewById<ImageView>(R.id.fr_search_procedure_img_search).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.fr_search_procedure_img_clear).visibility = View.VISIBLE
                    keySearch = requireView().findViewById<EditText>(R.id.fr_search_procedure_edt_search).text.toString()
                }
            }
            page = 0
            lastKeySearch = keySearch
            with(viewModel) {
                // Before the first list emission there is no adapter yet, so the call without it
                // is used.
                if (this@SearchProcFragment::adapter.isInitialized) {
                    getListProc(idOrganization, idField, idAgencyLevel, idProLevel, keySearch, page, adapter)
                } else getListProc(idOrganization, idField, idAgencyLevel, idProLevel, keySearch, page)
                Logger.e("selected: $idOrganization//$idField//$idAgencyLevel // $idProLevel")
            }
        }
        requireView().findViewById<ImageView>(R.id.fr_search_procedure_img_clear).setOnClickListener {
            // Clearing does not run a new search or reset lastKeySearch. The list keeps its
            // results and load-more keeps using the old keyword until the next search.
            requireView().findViewById<EditText>(R.id.fr_search_procedure_edt_search).setText("")
            requireView().findViewById<ImageView>(R.id.fr_search_procedure_img_search).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.fr_search_procedure_img_clear).visibility = View.GONE

        }
    }
    override fun onDetach() {
        super.onDetach()
        // Reset the shared filter state
        shareDataViewModel.setSearchFromSearchAdvancePubSer(false)
        shareDataViewModel.setDataFilter(null)
    }

    override fun setUpViewModel() {
        viewModel = ViewModelProvider(this).get(ProcViewModel::class.java)
        registerLiveData()
    }

    private fun registerLiveData() {
        mMainListener?.showLoading()
        // Requests the initial list with no arguments before observing. LiveData hands the latest
        // value to the observer once it is attached.
        viewModel.getListProc()
        viewModel.listProc.observe(this, Observer { procedure ->
            setUpListProcedure(procedure)
            // first re-enables load-more and last disables it, so no page is requested after the
            // final one.
            if (procedure.first) {
                adapter.refreshLoadMore()
            }
            if (procedure.last) {
                adapter.disableLoadMore()
            }
            mMainListener?.hideLoading()
        })
        viewModel.dataLoading.observe(this, Observer {
            if (it) {
                mMainListener?.showLoading()
            } else mMainListener?.hideLoading()
        })
        viewModel.toastMessage.observe(this, Observer {
            if (it != null) {
                // Any non-null message shows the same fixed error popup, not the message itself.
                showPopupError("Không thể tải danh sách hồ sơ", true)
            }
        })
    }

    override fun setUpUI(view: View) {
        mMainListener?.showAvatar(true)
    }

    private fun setUpListProcedure(procedure: Procedure) {
        // The adapter is built only on the first emission, and later emissions do nothing here.
        // The procedure captured in the load-more closure is therefore always that first result.
        if (!this::adapter.isInitialized) {
            requireView().findViewById<RecyclerView>(R.id.revListProcedure).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.revListProcedure).layoutManager = LinearLayoutManager(requireActivity())
            // Built only on the first emission; later pages reach the list through the adapter
            // passed to getListProc. shareDataViewModel.isFormView() must already be set, or
            // the !! throws.
            adapter = DataListProcedureAdapter(requireActivity(), this@SearchProcFragment,
                    procedure,  shareDataViewModel.isFormView()!!, requireView().findViewById(R.id.revListProcedure))
            requireView().findViewById<RecyclerView>(R.id.revListProcedure).adapter = adapter
            adapter.setOnLoadMoreListener(object : DataListProcedureAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    // A null entry is appended and its index notified, so 20 items become 21 with
                    // null at index 20. The cast throws ClassCastException if content is not an
                    // ArrayList. The post defers this insertion, so page is already incremented
                    // when it runs.
                    requireView().findViewById<RecyclerView>(R.id.revListProcedure).post(Runnable {
                        (procedure.content as ArrayList<ProcNew?>).add(null)
                        adapter.notifyItemInserted(procedure.content.size - 1)
                    })
                    page++
                    viewModel.getListProc(viewModel.idOrganization, viewModel.idField, viewModel.idAgencyLevel,
                            viewModel.idProLevel, lastKeySearch, page, adapter)

                }
            })
        }
    }
    /**
     * isForm picks the screen to open. A null proc still opens it but leaves the previously shared
     * procedure unchanged.
     */
    override fun onItemClick(proc: ProcNew?, isForm: Boolean) {
        if(isForm){
            mMainListener?.addFragmentFromParent(FormInfoFragment())
        }else{
            mMainListener?.addFragmentFromParent(DetailProcedureFragment())
        }
       if (proc!=null){
           shareDataViewModel.setProcedure(proc)
       }
    }
}
