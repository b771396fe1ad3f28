/*
 * Builds a fixed supplier list and publishes it through supplier. isWaterMode chooses between six
 * water entries and five electricity entries, so it has to be set before getSuppliers is called.
 */
package vn.briveren.digo.citizens.module.electricitywater.viewmodel

import androidx.lifecycle.MutableLiveData

import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.electricitywater.Supplier

class ElecWaLookupViewModel : BaseViewModel() {
    var isWaterMode = true

    private val _suppliers = MutableLiveData<List<Supplier>>()
    val supplier: MutableLiveData<List<Supplier>> get() = _suppliers

    fun getSuppliers() {
        val res = arrayListOf<Supplier>()
        if (isWaterMode) {
            res.apply {
                add(Supplier("Cấp nước Tiền Giang ", "ic_tgg_logo"))
                add(Supplier("Cấp nước Sóc Trăng ", "ic_tgg_logo"))
                add(Supplier("Cấp nước Đà Nẵng ", "ic_tgg_logo"))
                add(Supplier("Cấp nước Bến Tre ", "ic_tgg_logo"))
                add(Supplier("Cấp nước Long An ", "ic_tgg_logo"))
                add(Supplier("Cấp nước Cần Thơ ", "ic_tgg_logo"))
            }
        } else {
            res.apply {
                add(Supplier("EVN Hà Nội ", "ic_tgg_logo"))
                add(Supplier("EVN Hồ Chí Minh ", "ic_tgg_logo"))
                add(Supplier("EVN Miền Bắc ", "ic_tgg_logo"))
                add(Supplier("EVN Miền Trung ", "ic_tgg_logo"))
                add(Supplier("EVN Miền Nam ", "ic_tgg_logo"))
            }
        }
        // Replaces the whole list on each call. Every entry shares the same icon name, and the
        // names keep their trailing space as written.
        _suppliers.value = res
    }
}
