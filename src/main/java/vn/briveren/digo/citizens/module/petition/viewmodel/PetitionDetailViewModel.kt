/*
 * Loads one petition's detail and history from the petition API and downloads its attachment files
 * to disk. Each method builds an RxJava chain that does its network work on the io scheduler and
 * delivers to the main thread. The chain then writes its results into the LiveData fields and
 * hands its subscription to addDisposable. Detail and history failures go to errorMessages, and
 * download failures go to toastMessage. Detail and download also raise dataLoading and clear it on
 * both outcomes.
 */
package vn.briveren.digo.citizens.module.petition.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.petition.detail.File
import vn.briveren.digo.citizens.model.petition.detail.PetitionDetail
import vn.briveren.digo.citizens.model.petition.history.History
import vn.briveren.digo.citizens.network.base.AppApi
import vn.briveren.digo.citizens.utils.CommonUtils
import vn.briveren.digo.citizens.utils.SingleLiveData

class PetitionDetailViewModel : BaseViewModel() {
    /**
     * Bound to the petition domain once, when the view model is created.
     */
    private var apiService: AppApi = getApiService(Constant.domainPetition)

    var petitionDetail = MutableLiveData<PetitionDetail>()
    var historyList = MutableLiveData<List<History>>()
    var attachments = SingleLiveData<List<File>>()
    var downloadedFileName = SingleLiveData<String>()
    var hasHistory = SingleLiveData<Boolean>()
    var hasAttachment = SingleLiveData<Boolean>()


    fun getPetitionHistory(id: String) {
        val disposable = apiService.getPetitionHistory(type = 2, id = id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                historyList.value = it.content
                // False both for a null content list and for an empty one.
                hasHistory.value = !it.content.isNullOrEmpty()
            }, {
                it.printStackTrace()
                errorMessages.value = it.localizedMessage
            })
        addDisposable(disposable)
    }

    fun getPetitionDetail(id: String) {
        dataLoading.value = true
        val disposable = apiService.getPetitionDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dataLoading.value = false
                    attachments.value = it.feedbackResultFile
                    hasAttachment.value = !it.feedbackResultFile.isNullOrEmpty()
                    // Set last, so observers of petitionDetail already find attachments and
                    // hasAttachment holding this response's values.
                    petitionDetail.value = it
                }, {
                    dataLoading.value = false
                    it.printStackTrace()
                    errorMessages.value = it.localizedMessage
                })
        addDisposable(disposable)
    }


    fun downloadFile(act: Activity, file: File) {
        dataLoading.value = true
        val disposable = apiService.downloadFile(file.id)
                .subscribeOn(Schedulers.io())
                .map { CommonUtils.writeResponseBodyToDisk(act, it, file.filename) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ writtenToDisk ->
                    dataLoading.value = false
                    // A successful write posts the file's name, while a false result posts an
                    // empty name, as the error branch also does.
                    if (writtenToDisk) {
                        downloadedFileName.value = file.filename
                    } else downloadedFileName.value = ""
                }, {
                    downloadedFileName.value = ""
                    dataLoading.value = false
                    toastMessage.value = it.localizedMessage
                    it.printStackTrace()
                })
        addDisposable(disposable)
    }
}
