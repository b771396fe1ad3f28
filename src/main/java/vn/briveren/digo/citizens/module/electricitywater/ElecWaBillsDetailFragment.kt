/*
 * Shows the details of one electricity or water bill. getInstance packs the mode flag, the Bill
 * and the customer code into the arguments bundle. onCreate copies the mode flag into the view
 * model, and setUpViewModel copies the bill and customer code there before requesting the details
 * and watching for errors. The inflated binding gets the view model as a variable and this
 * fragment as its lifecycle owner. setUpUI then writes the month and the price, and swaps the
 * meter label when the mode flag is false.
 */
package vn.briveren.digo.citizens.module.electricitywater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.databinding.FragmentElecwaBillDetailBinding
import vn.briveren.digo.citizens.model.electricitywater.Bill
import vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaBillsDetailViewModel

class ElecWaBillsDetailFragment : BaseFragment() {

    private lateinit var viewDataBinding: FragmentElecwaBillDetailBinding

    // Data binding variable id the view model is bound to
    private val bindingVariable = 19

    /**
     * ViewModelProvider keeps the instance in this fragment's ViewModelStore, so every read
     * returns the same view model even though a new provider is built each time.
     */
    private val viewModel: ElecWaBillsDetailViewModel
        get() = ViewModelProvider(this).get(ElecWaBillsDetailViewModel::class.java)

    override fun needShowBackButton(): Boolean = true

    override fun getRootLayoutId(): Int = R.layout.fragment_elecwa_bill_detail

    override fun getBackgroundColorId(): Int = R.color.white

    override fun needShowAvatar(): Boolean = true

    override fun needShowToolBar(): Boolean = true

    override fun setUpViewModel() {
        with(viewModel) {
            // Missing arguments leave bill null and the customer code empty rather than throwing.
            bill.value = arguments?.getParcelable(BILL_ITEM)
            customerCode = arguments?.getString(CUSTOMER_CODE).orEmpty()
            getBillDetails()
            // Every emitted error shows the same fixed message, and the emitted value itself is
            // ignored.
            errorMessages.observe(viewLifecycleOwner, Observer {
                showPopupError("Không thể tải chi tiết hóa đơn", true)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or missing bundle both fall back to true.
        viewModel.isWaterMode.value = arguments?.getBoolean(ElecWaLookupFragment.ELECWA_MODE, true) ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.setVariable(bindingVariable, viewModel)
        viewDataBinding.executePendingBindings()

        // Without a lifecycle owner, binding expressions backed by LiveData would not refresh when
        // their values change.
        viewDataBinding.lifecycleOwner = this

        with(viewDataBinding.root) {
            // A clickable root consumes touches, so they do not reach views underneath this
            // fragment.
            isClickable = true
        }
    }

    override fun setUpUI(view: View) {
        mMainListener?.showAvatar(true)
        viewDataBinding.textMonthValue.text = getString(R.string.text_bill_month, viewModel.getBillMonth())
        // If no bill was passed, null is given as the format argument.
        viewDataBinding.textPrice.text = getString(R.string.text_bill_price, viewModel.bill.value?.paymentMoney)
        if (arguments?.getBoolean(ElecWaLookupFragment.ELECWA_MODE, true) == false) {
            viewDataBinding.textMeterNumber.text = getString(R.string.text_water_bill_detail_elec_meter)
        }
    }

    override fun setUpEvent() {

    }

    companion object {
        const val TAG = "vn.briveren.digo.citizens.module.electricitywater.ElecWaBillsDetailFragment"
        /**
         * Prefixing the keys with TAG keeps them distinct from other entries in the bundle.
         */
        private const val BILL_ITEM = "$TAG.BILL_ITEM"
        private const val CUSTOMER_CODE = "$TAG.CUSTOMER_CODE"
        fun getInstance(isWaterMode: Boolean = true, bill: Bill, customerCode: String): ElecWaBillsDetailFragment {
            return ElecWaBillsDetailFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ElecWaLookupFragment.ELECWA_MODE, isWaterMode)
                    putParcelable(BILL_ITEM, bill)
                    putString(CUSTOMER_CODE, customerCode)
                }
            }
        }
    }
}
