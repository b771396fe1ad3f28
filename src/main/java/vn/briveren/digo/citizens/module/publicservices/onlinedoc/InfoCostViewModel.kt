/*
 * Backs the cost and submission step of an online dossier. Construction starts two category
 * requests. getInfoCost, getProcedure and getCategoryById fill LiveData fields, uploadFile and
 * createNewDossier send files and the dossier, and deleteFormUploaded asks the service to delete a
 * dossier by id. Every call adds its subscription to the inherited disposable, sets the shared
 * dataLoading flag, and reports failures through toastMessage.
 */
package vn.briveren.digo.citizens.module.publicservices.onlinedoc

import androidx.lifecycle.MutableLiveData
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date
import okhttp3.MultipartBody
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.account.Nation
import vn.briveren.digo.citizens.model.publicservices.CostNew
import vn.briveren.digo.citizens.model.publicservices.DetailProcedureNew
import vn.briveren.digo.citizens.model.publicservices.DossierOnlineRequest
import vn.briveren.digo.citizens.model.publicservices.FilePath
import vn.briveren.digo.citizens.model.publicservices.PaymentRequest
import vn.briveren.digo.citizens.network.Service
import vn.briveren.digo.citizens.utils.CommonUtils
import vn.briveren.digo.citizens.utils.getFormattedDate

class InfoCostViewModel : BaseViewModel() {
    val listCost = MutableLiveData<List<CostNew>>()
    val htNhanKetQuas = MutableLiveData<List<Nation>>()
    val ptThanhToan = MutableLiveData<List<Nation>>()
    /**
     * Set to true or false by createNewDossier once the create request finishes.
     */
    val createDossierOnlineResultLiveData = MutableLiveData<Boolean>()
    /**
     * Set once for each file whose upload succeeds, so a call with three paths can emit up to
     * three values.
     */
    val fileUploadLiveData = MutableLiveData<vn.briveren.digo.citizens.model.petition.File>()
    /**
     * True only when the delete response reports exactly one affected row; false on any other
     * count or on error.
     */
    val deleteDossierOnlineResultLiveData = MutableLiveData<Boolean>()
    val idDossierOnline = MutableLiveData<String>()
    val procedure = MutableLiveData<DetailProcedureNew>()

    /**
     * The two LiveData fields passed here must be declared above this block, because Kotlin runs
     * property initializers and init blocks in source order. Both requests share one dataLoading
     * flag, which each sets to true on subscribe and false on terminate.
     */
    init {
        // Category lists for result receiving forms and payment methods
        getCategoryById("5f3a491c4e1bd312a6f00032", htNhanKetQuas)
        getCategoryById("5f3a491c4e1bd312a6f00011", ptThanhToan)
    }

    /**
     * The response is only logged; apart from dataLoading and an error toast, nothing is published
     * for observers.
     */
    fun getPaymentPlatform(paymentRequest: PaymentRequest) {
        disposable.add(Service.SERVICE_PUB_SER.getPaymentPlatform(paymentRequest)
            .compose(applySchedulers())
            .doOnSubscribe { dataLoading.value = true }
            .doOnTerminate { dataLoading.value = false }
            .subscribe({
                Logger.e(it.toString())
            }, {
                it.printStackTrace()
                toastMessage.value = it.localizedMessage
            })
        )
    }

    fun getInfoCost(procedureId: String) {
        disposable.add(Service.SERVICE_PUB_SER.getListCost(procedureId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { dataLoading.value = true }
            .doOnTerminate { dataLoading.value = false }
            .subscribe({
                Logger.e(it.toString())
                listCost.value = it
            }, {
                it.printStackTrace()
                toastMessage.value = it.localizedMessage
            })
        )
    }

    fun getProcedure(procedureId: String) {
        disposable.add(Service.SERVICE_PUB_SER.getProcedure(procedureId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { dataLoading.value = true }
            .doOnTerminate { dataLoading.value = false }
            .subscribe({
                procedure.value = it
            }, {
                it.printStackTrace()
                toastMessage.value = it.localizedMessage
            })
        )
    }

    /**
     * Writes the response's content list into whichever LiveData the caller passes, so one method
     * serves both category lists.
     */
    fun getCategoryById(categoryId: String, list: MutableLiveData<List<Nation>>) {
        disposable.add(Service.SERVICE_PUB_SER.getListCategoryById(categoryId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { dataLoading.value = true }
            .doOnTerminate { dataLoading.value = false }
            .subscribe({
                Logger.e(it.content.toString())
                list.value = it.content
            }, {
                it.printStackTrace()
                toastMessage.value = it.localizedMessage
            })
        )
    }

    /**
     * Both outcomes set deleteDossierOnlineResultLiveData, so an observer always gets an answer
     * for each call.
     */
    fun deleteFormUploaded(id: String) {
        disposable.add(Service.SERVICE_PUB_SER.deleteDossierApplied(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { dataLoading.value = true }
            .doOnTerminate { dataLoading.value = false }
            .subscribe({
                Logger.e(it.toString())
                // For example, affectedRows 1 gives true, while 0 or 2 gives false.
                deleteDossierOnlineResultLiveData.value = it.affectedRows == 1
            }, {
                it.printStackTrace()
                toastMessage.value = it.localizedMessage
                deleteDossierOnlineResultLiveData.value = false
            })
        )
    }

    /**
     * A null list does nothing. Otherwise each path starts its own multipart request and
     * subscription, and each one sets dataLoading to true.
     */
    fun uploadFile(filePaths: ArrayList<FilePath>?) {
        filePaths?.let {
            filePaths.forEach {
                val map = HashMap<String, Any>()
                // The File is kept so the success callback can read its name and length after the
                // upload.
                val file = File(it.path)
                map["file"] = file

                dataLoading.value = true
                val disposableUploadFile = Service.SERVICE_PUB_SER.uploadFile(
                    CommonUtils.createRequestBody(
                        map, MultipartBody.FORM
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { r ->
                            Logger.e(r.toString())
                            // Builds the dossier file entry from the server's id plus locally
                            // known details: the file's name, group "1", the current formatted
                            // date, the path's position and the file's length.
                            val dossierFile =
                                vn.briveren.digo.citizens.model.petition.File()
                                    .withId(r.id)
                                    .withName(file.name)
                                    .withGroup(1.toString())
                                    .withUpdateDate((Date()).getFormattedDate())
                                    .withPosition(it.position)
                                    .withSize(file.length().toInt())
                            dataLoading.value = false
                            fileUploadLiveData.value = dossierFile
                        },
                        { err2 ->
                            dataLoading.value = false
                            err2.printStackTrace()
                            toastMessage.value = err2.localizedMessage
                        }
                    )
                disposable.add(disposableUploadFile)
            }
        }
    }

    /**
     * dataLoading is set by hand here rather than through doOnSubscribe, so it turns true before
     * the request is built.
     */
    fun createNewDossier(request: DossierOnlineRequest) {
        dataLoading.value = true
        val disposableCreateNewDossier = Service.SERVICE_PUB_SER.createNewDossier(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { it ->
                    Logger.e(it.toString())
                    // The new id is stored before the result flag turns true, so an observer of
                    // createDossierOnlineResultLiveData can read idDossierOnline at once.
                    idDossierOnline.value = it.id
                    dataLoading.value = false
                    createDossierOnlineResultLiveData.value = true
                },
                { err2 ->
                    err2.printStackTrace()
                    dataLoading.value = false
                    toastMessage.value = err2.localizedMessage
                    // On failure idDossierOnline keeps whatever value it held before.
                    createDossierOnlineResultLiveData.value = false
                }
            )
        disposable.add(disposableCreateNewDossier)
    }
}
