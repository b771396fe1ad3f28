/*
 * Shows the paged list of bills found by a lookup, in water or electricity mode. Arguments from
 * getInstance are copied into the view model in onCreate. setUpUI builds the adapter from that
 * mode and then subscribes to the view model's paged bills, whose pages go straight to the
 * adapter. setUpViewModel watches hasDataBills, which HasDataBillsObserver turns into an
 * empty-result dialog or a customer-info update, and watches errorMessages, which raise a fixed
 * error popup. Tapping a bill pushes ElecWaBillsDetailFragment with the same mode and the view
 * model's current customer code.
 */
package vn.briveren.digo.citizens.module.electricitywater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListBillAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.databinding.FragmentElecwaBillsBinding
import vn.briveren.digo.citizens.model.electricitywater.Bill
import vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaBillsViewModel

/**
 * Fragment hiển thị danh sách hóa đơn đã tra cứu
 * @see ElecWaLookupInputFragment
 * */
class ElecWaBillsFragment : BaseFragment() {


    private var billAdapter: DataListBillAdapter? = null
    private lateinit var viewDataBinding: FragmentElecwaBillsBinding
    /**
     * Kept as one instance so setupBillsListLiveData can detach it before attaching it again.
     */
    private val observer = Observer<PagedList<Bill>> {
        billAdapter?.submitList(it)
    }
    private val bindingVariable = 19

    /**
     * ViewModelProvider returns the same instance for this fragment on every call, so the values
     * set in onCreate are the ones read later.
     */
    fun getViewModel(): ElecWaBillsViewModel = ViewModelProvider(this).get(ElecWaBillsViewModel::class.java)
    override fun getBackgroundColorId(): Int = R.color.white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments and a missing flag both fall back to water mode.
        getViewModel().isWaterMode.value = arguments?.getBoolean(ELECWA_MODE, true) ?: true
        // May be null, since getInstance defaults monthSearch to null.
        getViewModel().searchMonth.value = arguments?.getString(MONTH_SEARCH)
        getViewModel().customerCode.value = arguments?.getString(CUSTOMER_CODE)?:""
    }


    override fun getRootLayoutId(): Int = R.layout.fragment_elecwa_bills

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.setVariable(bindingVariable, getViewModel())
        viewDataBinding.executePendingBindings()
        viewDataBinding.lifecycleOwner = this
        viewDataBinding.root.isClickable = true
    }

    private fun setupBillsListLiveData() {
        getViewModel().initBillsLiveData()
        // Removing first means a second call does not leave the same observer registered twice on
        // the returned LiveData.
        getViewModel().getBills().removeObserver(observer)
        getViewModel().getBills().observe(viewLifecycleOwner, observer)
    }


    override fun setUpViewModel() {
        getViewModel().enableMultipleSearch.observe(viewLifecycleOwner, EnableMultipleSearchObserver)
        getViewModel().hasDataBills.observe(this, HasDataBillsObserver(this))
        getViewModel().errorMessages.observe(viewLifecycleOwner, Observer {
            // The emitted error value is not used, and any emission shows the same message.
            showPopupError("Không thể tải danh sách hóa đơn", true)
        })
    }

    override fun setUpUI(view: View) {
        mMainListener?.showAvatar(true)
        // The mode is read once here, so the adapter keeps it for its whole lifetime. It was set
        // in onCreate, which runs before the view exists.
        billAdapter =
            DataListBillAdapter(getViewModel().isWaterMode.value ?: true) { bill: Bill, pos: Int -> handleItemClick(bill, pos) }
        viewDataBinding.rvBill.adapter = billAdapter
        viewDataBinding.rvBill.layoutManager = LinearLayoutManager(context)
        viewDataBinding.rvBill.isNestedScrollingEnabled = false
        // Called after the adapter is attached, so the first submitted page has somewhere to go.
        setupBillsListLiveData()
    }


    override fun setUpEvent() {}

    override fun needShowToolBar(): Boolean = true

    override fun needShowAvatar(): Boolean = true

    override fun needShowBackButton(): Boolean = true


    private fun handleItemClick(bill: Bill, pos: Int) {
        openBillDetails(bill)
    }

    private fun openBillDetails(bill: Bill) {
        mMainListener?.addFragment(
                ElecWaBillsDetailFragment.getInstance(
                        isWaterMode = getViewModel().isWaterMode.value ?: true,
                        bill = bill,
                        customerCode = viewDataBinding.viewModel?.currentCustomerCode() ?: ""
                ), true
        )
    }

    companion object {
        const val TAG: String = "vn.briveren.digo.citizens.module.electricitywater.ElecWaBillsFragment"
        const val ELECWA_MODE = "vn.briveren.digo.citizens.module.electricitywater.ElecWaBillsFragment.ELECWA_MODE"
        const val MONTH_SEARCH = "vn.briveren.digo.citizens.module.electricitywater.ElecWaBillsFragment.MONTH_SEARCH"
        const val CUSTOMER_CODE = "vn.briveren.digo.citizens.module.electricitywater.ElecWaBillsFragment.CUSTOMER_CODE"


        /**
         * customerCode has no default, so every caller must pass it, while monthSearch may be left
         * null.
         */
        fun getInstance(isWaterMode: Boolean = true, monthSearch: String? = null, customerCode:String): ElecWaBillsFragment {
            val fragment = ElecWaBillsFragment()
            val bundle = Bundle()
            bundle.putBoolean(ELECWA_MODE, isWaterMode)
            bundle.putString(CUSTOMER_CODE, customerCode)
            bundle.putString(MONTH_SEARCH, monthSearch)
            fragment.arguments = bundle
            return fragment
        }
    }
}
