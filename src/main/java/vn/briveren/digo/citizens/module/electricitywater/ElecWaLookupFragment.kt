/*
 * Shows the supplier list for the chosen service mode and opens the lookup input for a tapped
 * supplier. onCreate stores the mode argument in the view model as a plain property. setUpUI
 * attaches the adapter and then asks the view model to load suppliers, whose results reach the
 * adapter through the supplier LiveData watched in setUpViewModel. A tap hands the same mode and
 * the supplier to ElecWaLookupInputFragment.
 */
package vn.briveren.digo.citizens.module.electricitywater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListSupplierAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.databinding.FragmentElecwaLookupBinding
import vn.briveren.digo.citizens.model.electricitywater.Supplier
import vn.briveren.digo.citizens.module.electricitywater.viewmodel.ElecWaLookupViewModel

/**
 * Fragment hiển thị danh sách nhà cung cấp -> nhảy vào [ElecWaLookupInputFragment]
 * @see ElecWaLookupInputFragment
 * */
class ElecWaLookupFragment : BaseFragment() {

    /**
     * Each call goes through ViewModelProvider, which gives back the same view model for this
     * fragment, so the mode stored in onCreate is still there for the click handler.
     */
    private fun getViewModel(): ElecWaLookupViewModel = ViewModelProvider(this).get(ElecWaLookupViewModel::class.java)

    private lateinit var viewDataBinding: FragmentElecwaLookupBinding // View binding

    // Adapter
    private var supplierAdapter: DataListSupplierAdapter? = null

    // Binding variable id
    private val bindingVariable = 19

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModel().run {
            // Falls back to water mode when the arguments or the flag are missing.
            isWaterMode = arguments?.getBoolean(ELECWA_MODE, true) ?: true
        }
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_elecwa_lookup
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false)

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMainListener?.showAvatar(true)
        viewDataBinding.setVariable(bindingVariable, getViewModel())
        viewDataBinding.executePendingBindings()
        viewDataBinding.lifecycleOwner = this

        viewDataBinding.root.isClickable = true
    }

    override fun setUpViewModel() {
        getViewModel().supplier.observe(viewLifecycleOwner, Observer {
            // Null emissions are skipped, so the shown list stays as it was.
            if (it != null) {
                // If this fires before setUpUI has built the adapter, the null-checked call does
                // nothing and the list is dropped.
                supplierAdapter?.submitList(it)
            }
        })
    }

    override fun setUpUI(view: View) {
        supplierAdapter = DataListSupplierAdapter { supplier: Supplier -> handleItemClick(supplier) }
        viewDataBinding.rvSupplier.adapter = supplierAdapter
        viewDataBinding.rvSupplier.layoutManager = LinearLayoutManager(context)


        // Loading starts only after the adapter is attached, so results delivered through supplier
        // land in it.
        getViewModel().getSuppliers()
    }

    override fun setUpEvent() {
    }

    override fun needShowToolBar(): Boolean = true

    override fun needShowAvatar(): Boolean = true

    override fun needShowBackButton(): Boolean = true

    /**
     * Adds the input screen through the main listener, and nothing happens if no listener is set.
     */
    private fun handleItemClick(supplier: Supplier) {
        mMainListener?.addFragment(
            ElecWaLookupInputFragment.getInstance(
                isWaterMode = getViewModel().isWaterMode,
                supplier = supplier
            ), true
        )
    }

    companion object {
        const val TAG: String = "vn.briveren.digo.citizens.module.electricitywater.ElecWaLookupFragment"
        /**
         * The key is built from TAG, giving
         * "vn.briveren.digo.citizens.module.electricitywater.ElecWaLookupFragment.ELECWA_MODE".
         */
        const val ELECWA_MODE = "${TAG}.ELECWA_MODE"

        /**
         * Only the mode travels in the arguments, and it defaults to water.
         */
        fun getInstance(isWaterMode: Boolean = true): ElecWaLookupFragment {
            val fragment = ElecWaLookupFragment()
            val bundle = Bundle()
            bundle.putBoolean(ELECWA_MODE, isWaterMode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
