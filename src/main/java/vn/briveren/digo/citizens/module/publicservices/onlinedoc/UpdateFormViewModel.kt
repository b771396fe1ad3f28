/*
 * Loads one applied dossier by id and submits changes to it. Each request runs on the io scheduler
 * and delivers its result on the main thread into LiveData that a screen observes. Both methods
 * use the same inherited loading flag, toast message and disposable container, so either request
 * drives the same spinner and error path.
 */
package vn.briveren.digo.citizens.module.publicservices.onlinedoc

import androidx.lifecycle.MutableLiveData
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.DossierApplied
import vn.briveren.digo.citizens.model.common.AffectedRows
import vn.briveren.digo.citizens.model.publicservices.DossierUpdateRequest
import vn.briveren.digo.citizens.network.Service

class UpdateFormViewModel : BaseViewModel() {
    val dossierApplied = MutableLiveData<DossierApplied>()
    val isUpdateSuccess = MutableLiveData<Boolean>()
    /**
     * doOnSubscribe runs on the calling thread, so call this from the main thread. On failure,
     * dossierApplied keeps its old value and the error text is toasted.
     */
    fun getFormInfo(id: String) {
        disposable.add(
            Service.SERVICE_PUB_SER.getDetailDossier(id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doOnSubscribe {
                    dataLoading.value = true
                }.doOnTerminate { dataLoading.value = false }.subscribe({
                    Logger.e(it.toString())
                    dossierApplied.value = it
                }, {
                    Logger.e(it.message.toString())
                    toastMessage.value = it.localizedMessage
                })
        )
    }

    fun updateDossierApplied(
        idDossier : String,
        dossierUpdateRequest: DossierUpdateRequest
    ) {
        disposable.add(
            Service.SERVICE_PUB_SER.updateDossierApplied(idDossier,dossierUpdateRequest).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doOnSubscribe {
                    dataLoading.value = true
                }.doOnTerminate { dataLoading.value = false }.subscribe({ rows: AffectedRows ->
                    Logger.e(rows.toString())
                    // Only exactly one affected row counts as success, so 0 or 2 rows both publish
                    // false.
                    isUpdateSuccess.value = rows.affectedRows == 1
                }, {
                    isUpdateSuccess.value = false
                    Logger.e(it.message.toString())
                    toastMessage.value = it.localizedMessage
                })
        )
    }
}
