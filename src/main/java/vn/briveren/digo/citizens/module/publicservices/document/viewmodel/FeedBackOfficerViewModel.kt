/*
 * Submits an officer feedback request and publishes the outcome. feedBackOfficer raises
 * dataLoading and sends the request through applySchedulers. On success it stores the returned
 * Result in resultFeedBackOfficer; on failure it prints the error and puts its localized message
 * in errorMessages, leaving resultFeedBackOfficer unchanged.
 */
package vn.briveren.digo.citizens.module.publicservices.document.viewmodel

import androidx.lifecycle.MutableLiveData
import io.reactivex.functions.Consumer
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.common.Result
import vn.briveren.digo.citizens.network.Service
import vn.briveren.digo.citizens.network.publicservices.gsonfeedback.FeedBackOfficerRequest

class FeedBackOfficerViewModel : BaseViewModel() {

    val resultFeedBackOfficer = MutableLiveData<Result>()

    @Throws(Exception::class)
    fun feedBackOfficer(feedBackOfficerRequest: FeedBackOfficerRequest) {
        dataLoading.value = true
        disposable.add(
            Service.SERVICE_IGATE.feedBackOfficer(feedBackOfficerRequest)
                .compose(applySchedulers())
                .subscribe(Consumer {
                    // The result is set before dataLoading turns false, so an observer reacting to
                    // the flag already finds it.
                    resultFeedBackOfficer.value = it
                    dataLoading.value = false
                }, Consumer {
                    dataLoading.value = false
                    it.printStackTrace()
                    errorMessages.value = it.localizedMessage
                })
        )
    }
}
