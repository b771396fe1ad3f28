/*
 * Loads a place by id and exposes it as LiveData; dataLoading is raised before the request and
 * lowered on both success and failure.
 */
package vn.briveren.digo.citizens.module.place

import androidx.lifecycle.MutableLiveData

import io.reactivex.functions.Consumer

import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.place.PlaceDetail
import vn.briveren.digo.citizens.network.Service

class PlaceDetailViewModel : BaseViewModel() {
    val place = MutableLiveData<PlaceDetail>()
    fun getDetailPlaceById(id: String) {
        dataLoading.value = true
        // The subscription joins disposable; on failure the localized message goes to
        // errorMessages, which the fragment turns into a popup.
        this.disposable.add(
            Service.serviceCommon.getDetailPlaceById(id)
                .compose(applySchedulers())
                .subscribe(Consumer {
                    place.value = it
                    dataLoading.value = false
                }, Consumer {
                    it.printStackTrace()
                    dataLoading.value = false
                    this.errorMessages.value = it.localizedMessage
                })
        )
    }
}
