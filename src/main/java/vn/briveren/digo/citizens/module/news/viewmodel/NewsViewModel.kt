/*
 * Provides hot articles as one response and the latest articles as a paged list. Hot articles are
 * requested during construction. The latest-articles LiveData is lateinit, so
 * initNewsLatestLiveData must run before getArticleLatest. Paging uses pages of 15 with no
 * placeholders. Each data source the factory creates shares compositeDisposable and passes
 * non-null error messages to errorMessages.
 */
package vn.briveren.digo.citizens.module.news.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.common.PageableResponse
import vn.briveren.digo.citizens.model.dashboard.ArticleHot
import vn.briveren.digo.citizens.module.news.ArticleLatestDataSource
import vn.briveren.digo.citizens.network.Service

class NewsViewModel @Throws(Exception::class) constructor() : BaseViewModel() {
    /**
     * Hot articles
     */

    val listHots = MutableLiveData<PageableResponse<ArticleHot>>()

    private lateinit var newsLatestLiveData: LiveData<PagedList<ArticleHot>>


    init {
        getListHots()
    }

    @Throws(Exception::class)
    fun getListHots() {
        dataLoading.value = true
        disposable.add(
                Service.SERVICE_NEWS.listArticleHot
                        .compose(applySchedulers())
                        .subscribe({
                            listHots.value = it
                            dataLoading.value = false


                        }, {
                            dataLoading.value = false
                            it.printStackTrace()
                            errorMessages.value = it.localizedMessage
                        }))
    }

    /**
     * Throws UninitializedPropertyAccessException if initNewsLatestLiveData has not run yet.
     */
    fun getArticleLatest(): LiveData<PagedList<ArticleHot>> {
        return newsLatestLiveData
    }


    /**
     * Each call builds a new LiveData, so observers of an earlier instance do not receive its
     * pages.
     */
    fun initNewsLatestLiveData() {
        newsLatestLiveData =
                initializedPagedListBuilder(getPageListConfig()).build()
    }

    /**
     * Without placeholders, the list holds only loaded items and grows by 15 with each page.
     */
    private fun getPageListConfig(): PagedList.Config {
        return PagedList.Config.Builder()
                .setPageSize(15)
                .setEnablePlaceholders(false)
                .build()
    }

    private fun initializedPagedListBuilder(config: PagedList.Config):
            LivePagedListBuilder<String, ArticleHot> {

        val dataSourceFactory = object : DataSource.Factory<String, ArticleHot>() {
            // Paging calls create again whenever a source is invalidated, so every refresh gets a
            // new ArticleLatestDataSource.
            override fun create(): DataSource<String, ArticleHot> {

                return ArticleLatestDataSource(
                        compositeDisposable, onCheckData = {
                    mess->

                    mess?.let {
                        // A null message is ignored and leaves errorMessages unchanged.
                        errorMessages.value = mess
                    }
                })
            }
        }
        return LivePagedListBuilder<String, ArticleHot>(dataSourceFactory, config)
    }
}
