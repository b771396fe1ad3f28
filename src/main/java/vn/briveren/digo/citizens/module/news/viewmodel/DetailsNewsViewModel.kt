/*
 * Loads one article's detail for the current viewer and sends read and reaction updates for that
 * article. getDetail posts the article and sets isHasData to true on success or false on failure,
 * and it clears dataLoading in both cases. The two update methods take viewerId and viewerType
 * from the app instance, only log whether exactly one row changed, and send errors to
 * toastMessage. None of the three methods uses the results of the others.
 */
package vn.briveren.digo.citizens.module.news.viewmodel

import androidx.lifecycle.MutableLiveData
import com.orhanobut.logger.Logger
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.news.DetailNews
import vn.briveren.digo.citizens.network.Service

class DetailsNewsViewModel : BaseViewModel() {


    val detailNews = MutableLiveData<DetailNews>()
    val isHasData = MutableLiveData<Boolean>()



    @Throws(Exception::class)
    fun getDetail(id: String) {
        // Loading is raised at call time, before the request is subscribed.
        dataLoading.value = true
        disposable.add(
                Service.SERVICE_NEWS.getDetailArticleWebPage(id, CitizensApp.getInstance().viewerId, CitizensApp.getInstance().viewerType)
                        .compose(applySchedulers())
                        .subscribe({
                            // detailNews is posted before isHasData turns true, so an isHasData
                            // observer that reads detailNews already sees the new article.
                            detailNews.value = it
                            dataLoading.value = false
                            isHasData.value = true

                        }, {
                            dataLoading.value = false
                            isHasData.value = false

                            it.printStackTrace()
                            errorMessages.value = it.localizedMessage
                        }))
    }

    @Throws(Exception::class)
    fun updateReadArticle(id: String) {
        disposable.add(
                Service.SERVICE_NEWS.updateReadArticle(id, CitizensApp.getInstance().viewerId, CitizensApp.getInstance().viewerType)
                        .compose(applySchedulers())
                        .subscribe({

                            try {
                                // Only an affected-row count of 1 counts as recorded; any other
                                // count changes the log line and nothing else.
                                if (it.affectedRows == 1) {
                                    Logger.d("read article")
                                } else {
                                    Logger.d("read not article")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, {
                            it.printStackTrace()
                            toastMessage.value = it.localizedMessage
                        }))
    }
    /**
     * Here the reaction value is passed between viewerId and viewerType, so the argument order
     * differs from the read update.
     */
    @Throws(Exception::class)
    fun updateReactionArticle(id: String,reaction: Int) {
        disposable.add(
                Service.SERVICE_NEWS.updateReactionArticle(id, CitizensApp.getInstance().viewerId,reaction, CitizensApp.getInstance().viewerType)
                        .compose(applySchedulers())
                        .subscribe({

                            try {
                                if (it.affectedRows == 1) {
                                    Logger.d("reaction article")
                                } else {
                                    Logger.d("reaction not article")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, {
                            it.printStackTrace()
                            toastMessage.value = it.localizedMessage
                        }))
    }
}
