/*
 * Feeds pages of ArticleHot items to the Paging library by calling the news service on the IO
 * scheduler and delivering results on the main thread. Page keys are page numbers stored as
 * strings, and each response's first and last flags decide whether a neighbouring key exists.
 * Every subscription goes into the shared CompositeDisposable. Every outcome is reported through
 * onCheckData: null on success, or the error's message on failure.
 */
package vn.briveren.digo.citizens.module.news

import androidx.paging.PageKeyedDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import vn.briveren.digo.citizens.model.dashboard.ArticleHot
import vn.briveren.digo.citizens.network.Service

class ArticleLatestDataSource(private val compositeDisposable: CompositeDisposable, private val onCheckData:(txtError : String?)->Unit) :
    PageKeyedDataSource<String, ArticleHot>() {
    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, ArticleHot>
    ) {
        val disposable = Service.SERVICE_NEWS.getListArticleNew()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A response with number 3 that is not first gives a previous key of "2", while
                // the first page gives null so no earlier page is offered.
                val key = if (it.first) null else (it.number - 1).toString()
                val nextKey = if (it.last) null else (it.number + 1).toString()
                callback.onResult(it.content, key, nextKey)
                onCheckData(null)
            }, {
                it.printStackTrace()
                onCheckData(it.localizedMessage)
            })

        // Adding to the shared CompositeDisposable lets its owner cancel in-flight requests by
        // clearing it.
        compositeDisposable.add(disposable)
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, ArticleHot>) {
        // params.key is the nextKey from the previous load, turned back into a page number for the
        // service call, so a response with number 0 that is not last leads here with "1".
        val disposable =
            Service.SERVICE_NEWS.getListArticleNew(params.key.toInt()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    val nextKey = if (it.last) null else (it.number + 1).toString()
                    callback.onResult(it.content, nextKey)
                    onCheckData(null)
                }, {
                    it.printStackTrace()
                    onCheckData(it.localizedMessage)
                })
        compositeDisposable.add(disposable)
    }

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, ArticleHot>
    ) {

    }
}
