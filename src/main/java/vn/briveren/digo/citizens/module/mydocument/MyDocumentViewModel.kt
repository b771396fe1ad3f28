/*
 * Holds the paged document list and query state for the document screen. initMyDocumentLiveData
 * builds LiveData of pages from a factory that creates a new MyDocumentDataSource whenever one is
 * needed. Each source gets the current id and search plus the count and emptiness LiveData, which
 * the fragment observes. searchMyDocumentLiveData invalidates the live source, so the factory
 * builds a fresh one that uses the updated search.
 */
package vn.briveren.digo.citizens.module.mydocument

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.mydocument.MyDocument
import vn.briveren.digo.citizens.module.mydocument.repositories.MyDocumentDataSource

class MyDocumentViewModel : BaseViewModel() {

    lateinit var listMyDocument: LiveData<PagedList<MyDocument>>
    var emptyList: MutableLiveData<Boolean> = MutableLiveData()
    var documentSize: MutableLiveData<Int> = MutableLiveData()
    var search: String = ""
    var id: String = ""

    fun initMyDocumentLiveData() {
        // Must run before searchMyDocumentLiveData or any read of listMyDocument, since the
        // property is lateinit.
        listMyDocument = initializedPagedListBuilder(getPageListConfig()).build()
    }

    fun searchMyDocumentLiveData() {
        // Does nothing until a first PagedList exists.
        listMyDocument.value?.dataSource?.invalidate()
    }


    /**
     * Pages of 50 with a first-load hint of 10; with placeholders off, the list holds only loaded
     * items.
     */
    private fun getPageListConfig(): PagedList.Config {
        return PagedList.Config.Builder()
            .setPageSize(50)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(10)
            .build()
    }

    private fun initializedPagedListBuilder(pageListConfig: PagedList.Config): LivePagedListBuilder<String, MyDocument> {
        val dataSourceFactory: DataSource.Factory<String, MyDocument> = object : DataSource.Factory<String, MyDocument>() {
            override fun create(): DataSource<String, MyDocument> {
                // id and search are read here, each time a source is created, not when the factory
                // is built.
                return MyDocumentDataSource(
                    compositeDisposable,
                    getApiService(),
                    id,
                    documentSize,
                    emptyList,
                    search
                )
            }
        }
        return LivePagedListBuilder(dataSourceFactory, pageListConfig)
    }
}
