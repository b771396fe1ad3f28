/*
 * Supplies the cost rows for the update-cost form: fetchDataFromApi builds two fixed ProCost
 * entries in memory and publishes them through listProcedure, with dataLoading raised while it
 * runs. It sets values on the calling thread, so callers must be on the main thread.
 */
package vn.briveren.digo.citizens.model.publicservices

import androidx.lifecycle.MutableLiveData

import vn.briveren.digo.citizens.base.BaseViewModel

class FormUpdateCostViewModel : BaseViewModel() {
    val listProcedure = MutableLiveData<List<ProCost>>()
    fun fetchDataFromApi(){
        dataLoading.value = true

        val costs = ArrayList<ProCost>()
        costs.add(
            ProCost(1,
                "Trường hợp tổ chức, doanh nghiệp",
                20000,
                "Lệ phí thủ tục",
                1
            )
        )
        costs.add(
            ProCost(2,
                "Trường hợp tổ chức, doanh nghiệp",
                10000,
                "Phí hồ sơ",
                0
            )
        )

        listProcedure.value = costs
        dataLoading.value = false
    }

}
