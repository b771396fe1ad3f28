/*
 * Loads one document's detail together with its fees, and sends delete requests, publishing the
 * results as LiveData for the fragment. Each request sets dataLoading to true, then sets it back
 * to false on success or error. Errors are only printed, and nothing is published when a request
 * fails.
 */
package vn.briveren.digo.citizens.module.mydocumentdetail

import androidx.lifecycle.MutableLiveData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.documentfee.DocumentFee
import vn.briveren.digo.citizens.model.mydocument.MyDocumentDetail

class MyDocumentDetailViewModel : BaseViewModel() {

    fun getDocumentDetail(docId: String) {
        dataLoading.value = true
        // This holder is replaced inside flatMap so the subscriber can attach the fee list to the
        // fetched detail.
        var detail = MyDocumentDetail()
        val disposable = getApiService().getDocumentDetail(docId)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    detail = it
                    // A null or empty id skips the fee request and yields an empty fee list
                    // instead.
                    if (detail.id.isNullOrEmpty())
                        return@flatMap Single.just(arrayListOf<DocumentFee>())
                    else
                        getApiService().getDocumentFee(detail.id!!)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dataLoading.value = false
                    // The fees are attached before posting, so observers receive the detail and
                    // its fees in a single update.
                    detail.documentFees = it
                    myDocumentDetail.value = detail
                }, {
                    dataLoading.value = false
                    it.printStackTrace()
                })
        // The subscription is registered with the base class so it can be disposed with the view
        // model.
        addDisposable(disposable)
    }

    fun requestDeleteDocument(docId: String) {
        dataLoading.value = true
        val disposable = getApiService().requestDeleteDocument(docId = docId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dataLoading.value = false
                    // The row count is forwarded unchanged, and the fragment treats 0 as a failed
                    // delete.
                    documentCancelAffectedRows.value = it.affectedRows
                }, {
                    dataLoading.value = false
                    it.printStackTrace()
                })
        addDisposable(disposable)
    }

    val myDocumentDetail = MutableLiveData<MyDocumentDetail>()
    val documentCancelAffectedRows = MutableLiveData<Int>()
}
