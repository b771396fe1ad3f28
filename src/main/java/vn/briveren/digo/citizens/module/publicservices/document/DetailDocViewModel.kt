/*
 * Fetches a dossier's detail, its processing steps and the current rating period, each into its
 * own LiveData observed by DetailDocFragment. Every subscription is kept in disposable from
 * BaseViewModel.
 */
package vn.briveren.digo.citizens.module.publicservices.document

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.publicservices.DetailDossier
import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.dotdanhgia.DotDanhGia
import vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer.SequenceDossier
import vn.briveren.digo.citizens.network.Service

class DetailDocViewModel : BaseViewModel() {
    val dossier = MutableLiveData<DetailDossier>()
    val sequence = MutableLiveData<SequenceDossier>()
    val dotDG = MutableLiveData<DotDanhGia>()

    /**
     * The processing steps, and the open rating period for rating their officers. Without an open
     * period, dotDG stays null.
     */
    fun getSequenceDossier(id: String) {
        // The two requests run independently and may answer in either order. A failure is only
        // printed, so the matching LiveData keeps its previous value.
        disposable.add(Service.SERVICE_IGATE.getSequenceDossier(id).compose(applySchedulers())
            .subscribe({ sequence.value = it }, { it.printStackTrace() }))
        disposable.add(Service.SERVICE_IGATE.getDotDanhGia().compose(applySchedulers())
            .subscribe({ dotDG.value = it }, { it.printStackTrace() }))
    }

    fun getDetailDossier(id: String) {

        // doOnSubscribe and doOnTerminate sit after both scheduler operators. They therefore run
        // on the subscribing thread and on the main thread, where LiveData.value may be set.
        val subscribe = Service.SERVICE_IGATE.getDetailDossier(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                dataLoading.value = true
            }
            .doOnTerminate {
                // Runs on success and on error alike, before the subscriber, so the progress bar
                // is hidden either way.
                dataLoading.value = false
            }
            .subscribe(
                {
                    dossier.value = it
                },
                {
                    it.printStackTrace()
                    // Only this request reports its failure to the user; errors from the step and
                    // rating period requests are only printed.
                    toastMessage.value = it.localizedMessage
                }
            )
        disposable.add(subscribe)
    }
}
