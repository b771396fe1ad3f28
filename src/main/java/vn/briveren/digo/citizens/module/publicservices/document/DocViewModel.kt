/*
 * Loads one page of dossiers, optionally filtered by keyword, into listDossier for a list screen.
 * dataLoading is on while the request runs. A failure turns into a toastMessage chosen by the HTTP
 * status found in the error.
 */
package vn.briveren.digo.citizens.module.publicservices.document

import androidx.lifecycle.MutableLiveData
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.publicservices.Dossier
import vn.briveren.digo.citizens.network.Service

class DocViewModel : BaseViewModel() {
    val listDossier = MutableLiveData<Dossier>()

    fun getListDossier(keyword: String?, page: Int, size: Int) {
        // Set before subscribing and cleared in both callbacks, so the flag drops whether the page
        // arrives or fails.
        dataLoading.value = true
        val subscribe = Service.SERVICE_IGATE.getListDossier(page, size, keyword)
                .compose(applySchedulers())
                .subscribe({
                    listDossier.value = it
                    dataLoading.value = false
                }, {
                    dataLoading.value = false
                    it.printStackTrace()
                    when(Constant.getStatusCode(it)) {
                        // no status code (no connection, an unreadable answer): the error's message
                        null -> {
                            toastMessage.value = it.localizedMessage
                        }
                        404 -> {
                            // A 404 sends the literal text "404" instead of the error's message;
                            // every other status falls through to the message.
                            toastMessage.value = "404"
                        }
                        else -> {
                            toastMessage.value = it.localizedMessage
                        }
                    }
                })

        disposable.add(subscribe)
    }
}
