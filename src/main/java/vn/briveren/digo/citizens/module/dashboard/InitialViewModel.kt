/*
 * Fetches the province list once, when the view model is created, and publishes it through
 * listProvinces, which InitialFragment observes. A failure is sent to errorMessages instead.
 */
package vn.briveren.digo.citizens.module.dashboard

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.dashboard.Province
import vn.briveren.digo.citizens.network.Service

class InitialViewModel : BaseViewModel() {
    val listProvinces = MutableLiveData<List<Province>>()

    init {
        loadListProvinces()

    }

    private fun loadListProvinces() {
        // The request runs on an io thread and the callbacks run on the main thread, so they can
        // set LiveData values directly. The subscription is added to disposable.
        disposable.add(
            Service.SERVICE_DASH_BOARD_API.getListProvinces()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    listProvinces.value = it
                }, {
                    it.printStackTrace()
                    errorMessages.value = it.localizedMessage
                })
        )
    }
}
