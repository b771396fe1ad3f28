/*
 * Feeds tags to the Paging library in the same way PetitionDataSource feeds petitions. Each load
 * calls getTagByCategoryId for one fixed category id on an IO thread and delivers the result on
 * the main thread. Page keys are the server's page number plus or minus one, as strings, or null
 * at the first or last page. A response whose error field is non-null is never passed to the
 * callback, and only the initial load reports it, through onErrorTag.
 */
package vn.briveren.digo.citizens.module.petition.repositories

import androidx.paging.PageKeyedDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import vn.briveren.digo.citizens.model.petition.Tag
import vn.briveren.digo.citizens.network.base.AppApi

class TagDataSource(private val compositeDisposable: CompositeDisposable, private val apiService: AppApi,
                    private val onErrorTag: ((message: String) -> Unit)
) : PageKeyedDataSource<String, Tag>() {
    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, Tag>
    ) {
        // Sent without a page, so the API's default page is the start. For example, number 0 with
        // first true and last false gives the keys null and "1".
        compositeDisposable.add(
            apiService.getTagByCategoryId(
                language = "vi",
                categoryId = "5f3a491c4e1bd312a6f00003"
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { pageRule->
                    if(pageRule.error == null){
                        val previousKey = if (pageRule.first) null else (pageRule.number - 1).toString()
                        val nextKey = if(pageRule.last) null else (pageRule.number + 1).toString()
                        callback.onResult(
                            pageRule.content,
                            previousKey,
                            nextKey
                        )
                    } else {
                        // The callback is not called on this branch, so the list gets no initial
                        // page. The listener receives the error object's toString().
                        onErrorTag.invoke(pageRule.error.toString())
                    }
                }, { error ->
                    error.printStackTrace()
                    onErrorTag.invoke(error.localizedMessage)
                }))
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, Tag>
    ) {
        // The key parsed here is one this class built from a page number, so toInt() recovers that
        // number.
        compositeDisposable.add(
            apiService.getTagByCategoryId(
                language = "vi",
                categoryId = "5f3a491c4e1bd312a6f00003",
                page = params.key.toInt()
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { pageRule->
                    if(pageRule.error == null){
                        // When the response carries an error field, nothing is delivered and
                        // onErrorTag is not called.
                        val key = if (pageRule.last) null else (pageRule.number + 1).toString()
                        callback.onResult(pageRule.content, key)
                    }
                }, { error ->
                    error.printStackTrace()
                    onErrorTag(error.localizedMessage)
                }))
    }

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, Tag>
    ) {
        compositeDisposable.add(
            apiService.getTagByCategoryId(
                language = "vi",
                categoryId = "5f3a491c4e1bd312a6f00003",
                page = params.key.toInt()
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pageRule->
                    if(pageRule.error == null) {
                        val previousKey = if (pageRule.first) null else (pageRule.number - 1).toString()
                        // A null previous key on the first page ends backward loading. Request
                        // failures in this method are only printed.
                        callback.onResult(pageRule.content, previousKey)
                    }
                }, { error ->
                    error.printStackTrace()
                }))
    }
}
