/*
 * Feeds a paged list of the account's documents, filtered by the search string, from the API into
 * Android Paging, using each page's page number as the String key. Each load runs its request on
 * the IO scheduler and delivers the result on the main thread. It also adds the subscription to
 * the shared CompositeDisposable, so whoever owns that container can cancel pending requests.
 * Alongside the pages, it publishes a running item count and an empty-list flag through the two
 * LiveData objects.
 */
package vn.briveren.digo.citizens.module.mydocument.repositories

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import vn.briveren.digo.citizens.model.mydocument.MyDocument
import vn.briveren.digo.citizens.network.base.AppApi

class MyDocumentDataSource(private val compositeDisposable: CompositeDisposable,
                           private val apiService: AppApi,
                           private var accountId: String,
                           private var documentSizeLiveData: MutableLiveData<Int>,
                           private var emptyListLiveData: MutableLiveData<Boolean>,
                           private var search: String
) : PageKeyedDataSource<String, MyDocument>() {
    /**
     * Running total of items loaded so far: loadInitial resets it, loadAfter adds to it, and
     * loadBefore leaves it unchanged.
     */
    private var documentSize = 0
    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, MyDocument>) {
        // The first request sends no page number, so the server chooses the starting page.
        val request = apiService.getMyDocumentList("vi", accountId, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Keys come from the page number. Page 0 with first=true and last=false gives
                    // a previous key of null and a next key of "1". A null key tells Paging there
                    // is nothing more in that direction.
                    val previousKey = if (it.first) null else (it.number - 1).toString()
                    val nextKey = if (it.last) null else (it.number + 1).toString()
                        documentSize = it.content.size
                        documentSizeLiveData.value = documentSize
                        // Only the initial page sets the empty flag, so the flag shows whether the
                        // search matched anything at all.
                        if (documentSize==0)
                            emptyListLiveData.value = true
                        else
                            emptyListLiveData.value = false
                    callback.onResult(it.content, previousKey, nextKey)
                }, {
                    // On failure the error is only printed.
                    it.printStackTrace()
                })
        compositeDisposable.add(request)
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, MyDocument>) {
        // The key is the page-number string built by the previous load, parsed back to an Int.
        val request = apiService.getMyDocumentList("vi", accountId, search,params.key.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Example: a first page of 20 items followed by a page of 15 makes the count
                    // 35.
                    documentSize += it.content.size
                    documentSizeLiveData.value = documentSize
                    val nextKey = if (it.last) null else (it.number + 1).toString()
                    callback.onResult(it.content, nextKey)
                }, {
                    it.printStackTrace()
                })
        compositeDisposable.add(request)
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, MyDocument>) {
        val request = apiService.getMyDocumentList("vi", accountId, search,params.key.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val previousKey = if (it.first) null else (it.number - 1).toString()
                    callback.onResult(it.content, previousKey)
                }, {
                    it.printStackTrace()
                })
        compositeDisposable.add(request)
    }
}
