/*
 * Fetches one notification's detail and then marks that notification as read for the current
 * viewer. getDetailNotify ties dataLoading to the request's subscription and termination. On
 * success, it starts updateReadNotification with the notification's published date before posting
 * the detail. hasReloadNotify then reports whether the read update changed exactly one row, and is
 * set to false if that request fails.
 */
package vn.briveren.digo.citizens.module.news.viewmodel

import androidx.lifecycle.MutableLiveData
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.news.DetailNotify
import vn.briveren.digo.citizens.network.Service

class DetailNotifyViewModel : BaseViewModel() {

    val detailNotify = MutableLiveData<DetailNotify>()
    val hasReloadNotify = MutableLiveData<Boolean>()

    @Throws(Exception::class)
    fun getDetailNotify(notifyId: String) {
        disposable.add(
                Service.SERVICE_NEWS.getDetailNotify(notifyId)
                        .compose(applySchedulers())
                        .doOnSubscribe {
                            dataLoading.value = true
                        }
                        .doOnTerminate {
                            dataLoading.value = false
                        }
                        .subscribe({
                            // The read update starts before detailNotify is posted, and its
                            // outcome arrives separately through hasReloadNotify.
                            updateReadNotification(notifyId,it.publishedDate)
                            detailNotify.value = it
                        }, {
                            it.printStackTrace()
                            // A failure is reported twice, as localized text for the toast and as
                            // the raw message for errorMessages.
                            toastMessage.value = it.localizedMessage
                            errorMessages.value = it.message
                        }))
    }

    @Throws(Exception::class)
    fun updateReadNotification(id: String,publishedDate: String) {
        disposable.add(
                Service.SERVICE_NEWS.updateReadNotification(id, CitizensApp.getInstance().viewerId,CitizensApp.getInstance().viewerType,publishedDate)
                        .compose(applySchedulers())
                        .subscribe({

                            try {
                                // True only for exactly one affected row; zero or several rows
                                // give false.
                                hasReloadNotify.value = it.affectedRows == 1
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, {
                            hasReloadNotify.value = false
                            it.printStackTrace()
                            toastMessage.value = it.localizedMessage
                        }))
    }
}
