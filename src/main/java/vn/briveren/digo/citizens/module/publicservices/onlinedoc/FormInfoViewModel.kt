/*
 * Fetches the form list of a procedure by id and exposes it as procedureForm. getFormInfo keeps
 * only the response's content list, toggles dataLoading around the request, and sends a failure's
 * localized message to toastMessage.
 */
package vn.briveren.digo.citizens.module.publicservices.onlinedoc

import androidx.lifecycle.MutableLiveData
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.publicservices.FormProcedure
import vn.briveren.digo.citizens.model.publicservices.ProcedureFormNew
import vn.briveren.digo.citizens.network.Service

class FormInfoViewModel : BaseViewModel() {
    val listProcedure = MutableLiveData<ArrayList<FormProcedure>>()
    val procedureForm = MutableLiveData<List<ProcedureFormNew>>()
    fun getFormInfo(id: String) {
        // subscribeOn moves the request to io wherever it sits in the chain. doOnSubscribe, placed
        // below it, runs on the thread that calls getFormInfo, while doOnTerminate, placed below
        // observeOn, runs on the main thread.
        disposable.add(Service.SERVICE_PUB_SER.getProcedureForm(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { dataLoading.value = true }
            .doOnTerminate { dataLoading.value = false }
            .subscribe({
                Logger.e(it.content.toString())
                procedureForm.value = it.content
            }, {
                Logger.e(it.message.toString())
                it.printStackTrace()
                toastMessage.value = it.localizedMessage
            })
        )
    }
}
