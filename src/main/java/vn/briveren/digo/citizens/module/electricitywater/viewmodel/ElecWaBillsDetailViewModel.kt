/*
 * Loads one bill's detail into billDetail from the water or electricity endpoint, chosen by
 * isWaterMode. While the request runs it sets dataLoading, and failures go to errorMessages and
 * toastMessage. bill must be set before getBillDetails is called, or the request is sent with an
 * empty id.
 */
package vn.briveren.digo.citizens.module.electricitywater.viewmodel

import androidx.lifecycle.MutableLiveData
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.electricitywater.Bill
import vn.briveren.digo.citizens.model.electricitywater.BillDetail
import vn.briveren.digo.citizens.network.Service

class ElecWaBillsDetailViewModel : BaseViewModel() {
    /**
     * Starts as true, so the water endpoint is the default until a caller sets false.
     */
    val isWaterMode = MutableLiveData(true)
    val billDetail = MutableLiveData<BillDetail>()
    val bill = MutableLiveData<Bill>()
    var customerCode = ""

    fun getBillMonth(): String {
        // Pads single-digit months: month 3 and year 2021 give "03/2021", month 12 gives
        // "12/2021", and with no bill the result is "".
        return bill.value?.run {
            "${if (this.month < 10) "0" + this.month else this.month}/${this.year}"
        } ?: ""
    }

    fun getBillDetails() {
        // The !! throws if isWaterMode was ever set to null.
        if (isWaterMode.value!!) {
            disposable.add(
                Service.SERVICE_ELEC_WATER.getBillsWaterDetail(bill.value?.id ?: "")
                    .compose(applySchedulers())
                    .doOnSubscribe { dataLoading.value = true }
                    .doOnTerminate { dataLoading.value = false }
                    .subscribe({
                        billDetail.value = it
                    }, {
                        // The parsed body error, the stack trace and the localized message are all
                        // reported, so one failure can reach both errorMessages and toastMessage.
                        errorMessages.value = Constant.getBodyError(it)
                        it.printStackTrace()
                        toastMessage.value = it.localizedMessage
                    })
            )
        } else {
            disposable.add(
                Service.SERVICE_ELEC_WATER.getBillsElecDetail(bill.value?.id ?: "")
                    .compose(applySchedulers())
                    .doOnSubscribe { dataLoading.value = true }
                    .doOnTerminate { dataLoading.value = false }
                    .subscribe({
                        billDetail.value = it
                    }, {
                        errorMessages.value = Constant.getBodyError(it)
                        it.printStackTrace()
                        toastMessage.value = it.localizedMessage
                    })
            )
        }
    }

}
