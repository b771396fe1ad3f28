/*
 * Loads one station's details from the environment service. It sets dataLoading to true on
 * subscribe and back to false when the request ends, then publishes the result to detailStation or
 * the error text to errorMessages. The subscription is kept in the view model's disposable
 * container.
 */
package vn.briveren.digo.citizens.module.environment

import androidx.lifecycle.MutableLiveData

import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.environment.DetailStation
import vn.briveren.digo.citizens.network.Service

class DetailEnvViewModel : BaseViewModel() {
    val detailStation = MutableLiveData<DetailStation>()

    fun getDetailStation(stationId: String) {
        disposable.add(
            Service.serviceEnv.getDetailStation(stationId).compose(applySchedulers())
                .doOnSubscribe {
                    dataLoading.value = true
                }
                .doOnTerminate {
                    dataLoading.value = false
                }
                .subscribe({
                    detailStation.value = it
                }, {
                    it.printStackTrace()
                    errorMessages.value = it.localizedMessage
                })
        )
    }
}
