/*
 * Shows a titled list of Nation entries for one filter kind and hands the tapped entry to the
 * shared view model as a DataFilter tagged with that kind, then navigates back. For TYPE_CO_QUAN
 * the rows come from the view model's listFilterAgency LiveData, and a radio group stores one of
 * two tag ids through setReloadDataByTagId. Every other kind shows the list given to the
 * constructor. The chosen value leaves this screen only through setDataFilter.
 */
package vn.briveren.digo.citizens.module.publicservices

import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.lifecycle.Observer

import com.orhanobut.logger.Logger

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListPopupAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.model.account.Nation
import vn.briveren.digo.citizens.model.publicservices.DataFilter
import vn.briveren.digo.citizens.utils.visibility

/**
 * `type` is one of the TYPE_ constants below. It sets the title and, only for TYPE_CO_QUAN,
 * replaces `list` with the agency list from the shared view model. The defaults are for the
 * system, which re-creates the fragment with no arguments after a rotation.
 */
class ListFilterFragment(val list: List<Nation> = emptyList(), private val type: Int = -1) : BaseFragment() {
    override fun setUpUI(view: View) {
        // Only the title depends on this switch; a type matching no constant, such as the default
        // -1, leaves the layout's own title text.
        when(type){
            TYPE_CO_QUAN -> {
                view.findViewById<TextView>(R.id.tv_title_filter)?.text = getString(R.string.frag_hintText_search_advance_organize)
            }
            TYPE_CAP_THU_TUC -> {
                view.findViewById<TextView>(R.id.tv_title_filter)?.text = getString(R.string.frag_hintText_search_advance_proce_level)
            }
            TYPE_LINH_VUC -> {
                view.findViewById<TextView>(R.id.tv_title_filter)?.text = getString(R.string.frag_hintText_search_advance_field)
            }
            TYPE_MUC_DO_DVC -> {
                view.findViewById<TextView>(R.id.tv_title_filter)?.text = getString(R.string.frag_hintText_search_advance_level)
            }
            TYPE_HT_NHAN_KQ -> {
                view.findViewById<TextView>(R.id.tv_title_filter)?.text = getString(R.string.string_hinh_thuc_nhan_kq)
            }
            TYPE_PT_THANH_TOAN -> {
                view.findViewById<TextView>(R.id.tv_title_filter)?.text = getString(R.string.string_phuong_thuc_thanh_toan)
            }
        }

        // The radio button is checked from reloadDataByTagId before the change listener below is
        // attached, so restoring the state does not call setReloadDataByTagId again.
        if (type == TYPE_CO_QUAN){
            view.findViewById<RadioGroup>(R.id.rdGroupAgency).visibility(true)
            // Tag ids selecting district-level or department-level agencies
            if (shareDataViewModel.reloadDataByTagId.value == "5f7dade4b80e603d5300dcc4"){
                view.findViewById<RadioButton>(R.id.rdDistrict).isChecked = true
            }else if (shareDataViewModel.reloadDataByTagId.value == "5f6b17984e1bd312a6f3ae4b"){
                view.findViewById<RadioButton>(R.id.rdDepartment).isChecked = true
            }else{
                view.findViewById<RadioButton>(R.id.rdDistrict).isChecked = true
            }

            // Any checked id other than rdDistrict stores the second tag id, so a new button in
            // this group would also select it.
            view.findViewById<RadioGroup>(R.id.rdGroupAgency).setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.rdDistrict){
                    Logger.e("district")
                    shareDataViewModel.setReloadDataByTagId("5f7dade4b80e603d5300dcc4")
                }else{
                    Logger.e("department")
                    shareDataViewModel.setReloadDataByTagId("5f6b17984e1bd312a6f3ae4b")
                }
            }
            // Each new agency list builds a fresh adapter rather than updating the old one;
            // observing with the fragment as owner ends delivery when the fragment is destroyed.
            shareDataViewModel.listFilterAgency.observe(this, Observer {
                val adapter =
                    DataListPopupAdapter(
                        null,
                        it,
                        requireActivity()
                    )
                view.findViewById<ListView>(R.id.lv_common_filter)?.let {
                    it.adapter = adapter
                }
            })
            // The position indexes the current listFilterAgency value rather than the adapter,
            // which matches the rows as long as the adapter was built from that same value; a null
            // value makes the click do nothing.
            view.findViewById<ListView>(R.id.lv_common_filter)?.setOnItemClickListener { parent, view, position, id ->
                shareDataViewModel.listFilterAgency.value?.let {
                    // Pairing type with the item lets one setDataFilter call serve all six kinds;
                    // onBackPress then closes this screen.
                    shareDataViewModel.setDataFilter(DataFilter(type,it[position]))
                    mMainListener?.onBackPress()
                }
            }

        }else {
            // The list is fixed at construction, so after a re-creation with the default arguments
            // it is empty and no rows are shown.
            val adapter =
                DataListPopupAdapter(
                    null,
                    list,
                    requireActivity()
                )
            view.findViewById<ListView>(R.id.lv_common_filter)?.let {
                it.adapter = adapter
            }
            // Indexing list directly is valid because the adapter above was built from that same
            // list.
            view.findViewById<ListView>(R.id.lv_common_filter)?.setOnItemClickListener { parent, view, position, id ->
                shareDataViewModel.setDataFilter(DataFilter(type,list[position]))
                mMainListener?.onBackPress()
            }
        }
    }

    override fun setUpEvent() {
    }

    override fun setUpViewModel() {
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_pub_service_filter_organise
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    /**
     * These codes are passed in as type and carried into each DataFilter, so they must stay
     * distinct.
     */
    companion object {
        const val TYPE_CO_QUAN = 0
        const val TYPE_CAP_THU_TUC = 1
        const val TYPE_LINH_VUC = 2
        const val TYPE_MUC_DO_DVC = 3
        const val TYPE_HT_NHAN_KQ = 4
        const val TYPE_PT_THANH_TOAN = 5
    }

    interface UpdateFilterListener{
        fun onUpdate(position: Int, data: Nation)
    }


}
