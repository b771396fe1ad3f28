/*
 * Shows a procedure's general details through data binding. It binds each DetailProc that the
 * shared view model publishes and adds the agency's address line when one is attached.
 */
package vn.briveren.digo.citizens.module.publicservices.procedure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.databinding.FragmentTabGeneralDetailBinding

class TabGeneralDetailProcFragment : BaseFragment() {
    private lateinit var detailBinding: FragmentTabGeneralDetailBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // detailBinding is assigned only here, so setUpUI must run after onCreateView, or the
        // lateinit access throws.
        detailBinding = DataBindingUtil.inflate(
            inflater,
            getRootLayoutId(),
            container,
            false
        )
        return detailBinding.root
    }

    override fun setUpEvent() {

    }

    override fun setUpViewModel() {
    }

    override fun setUpUI(view: View) {
        shareDataViewModel.detailProcedure.observe(viewLifecycleOwner, Observer {
            detailBinding.detail = it
            val fullAddress = it.fullAddress
            // When fullAddress is null, the organization view keeps its current text.
            if (fullAddress != null) {
                // The address and each place as "typeName name" are joined by stripping the list's
                // brackets. For example, address "12 Main St" with places (Ward, 3) and (District,
                // 1) gives "[Ward 3, District 1]", then "12 Main St Ward 3, District 1".
                detailBinding.organization.text =
                    fullAddress.address + " " + fullAddress.place.map { place -> place.typeName + " " + place.name }.toString().replace("[","").replace("]","")
            }
        })
    }


    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_tab_general_detail
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

}
