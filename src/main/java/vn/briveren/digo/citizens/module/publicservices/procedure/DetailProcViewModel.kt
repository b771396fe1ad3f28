/*
 * Fetches a procedure's detail, then the full address of its agency. The same DetailProc object is
 * published twice: first as returned, then again with the address attached. Observers therefore
 * get an early value whose fullAddress this class has not yet set.
 */
package vn.briveren.digo.citizens.module.publicservices.procedure

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.publicservices.DetailProc
import vn.briveren.digo.citizens.model.publicservices.FullAddress
import vn.briveren.digo.citizens.network.Service

class DetailProcViewModel : BaseViewModel() {
    val detailProc = MutableLiveData<DetailProc>()
    fun getDetailProc(id: String) {
        disposable.add(
            Service.SERVICE_PUB_SER.getDetailProcedure(id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doOnSubscribe {
                    dataLoading.value = true
                }.doOnTerminate { dataLoading.value = false }.subscribe({
                    try {
                        detailProc.value = it
                        // The address request starts only after the detail has been published,
                        // using its agencyId. If the first request fails, no address is fetched.
                        getFullAddressOrgan(it.agencyId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, {
                    it.printStackTrace()
                    toastMessage.value = it.localizedMessage
                })
        )
    }

    private fun getFullAddressOrgan(id: Int) {
        disposable.add(
            Service.SERVICE_PUB_SER.getFullAddressOrganById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doOnSubscribe {
                    dataLoading.value = true
                }.doOnTerminate { dataLoading.value = false }.subscribe({ address: FullAddress ->
                    try {
                        // Changing a field does not notify LiveData, so the same instance is
                        // assigned again to trigger observers. If no detail is held, the write is
                        // skipped and null is published.
                        detailProc.value?.fullAddress = address
                        detailProc.value = detailProc.value
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, {
                    it.printStackTrace()
                    toastMessage.value = it.localizedMessage
                })
        )
    }
}
