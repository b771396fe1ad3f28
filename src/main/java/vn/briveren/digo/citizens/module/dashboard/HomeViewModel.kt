/*
 * Loads the dashboard's tags, hot articles and petitions through RxJava requests and publishes
 * each result into its own LiveData for the screen to observe. Each subscription is added to
 * disposable. Tags and articles use Service.SERVICE_DASH_BOARD_API and switch dataLoading on at
 * subscribe and off at termination. Petitions go through apiService, which is built in init from
 * Constant.domainPetition, and do not touch dataLoading. A failed request writes one of the
 * companion keys into errorMessages, so observers can tell which load failed.
 */
package vn.briveren.digo.citizens.module.dashboard

import androidx.lifecycle.MutableLiveData

import com.orhanobut.logger.Logger

import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.common.PageableResponse
import vn.briveren.digo.citizens.model.dashboard.ArticleHot
import vn.briveren.digo.citizens.model.dashboard.ListTag
import vn.briveren.digo.citizens.model.petition.Petition
import vn.briveren.digo.citizens.network.Service
import vn.briveren.digo.citizens.network.base.AppApi

class HomeViewModel : BaseViewModel(){

    val listArticleHot: MutableLiveData<PageableResponse<ArticleHot>> = MutableLiveData()

    val listItemsTik: MutableLiveData<ListTag> = MutableLiveData()

    val listPetition: MutableLiveData<List<Petition>> = MutableLiveData()

    private var apiService: AppApi

    companion object {
        /**
         * These are error keys, not messages. Note that a failed hot-article load reports
         * ERROR_NOTIFICATION.
         */
        const val ERROR_PETITION = "petition"
        const val ERROR_NOTIFICATION = "notification"
        const val ERROR_TAG = "tag"
    }

    init {
        apiService = getApiService(Constant.domainPetition)
    }

    fun getListTag() {
        // The tag list is always requested for this one fixed id.
        disposable.add(Service.SERVICE_DASH_BOARD_API
                .getListTags("5f3a491c4e1bd312a6f00001")
                .compose(applySchedulers())
                .doOnSubscribe { dataLoading.value = true }
                .doOnTerminate { dataLoading.value = false }
                .subscribe({ result ->
                    listItemsTik.value = result
                    Logger.e(result.content.toString())
                }, { e ->
                    e.printStackTrace()
                    // Only the key is exposed. The exception itself is just printed.
                    errorMessages.value = ERROR_TAG
                }))
    }

    fun getListArticleHot() {
        disposable.add(Service.SERVICE_DASH_BOARD_API
                .getListArticleHot()
                .compose(applySchedulers())
                .doOnSubscribe { dataLoading.value = true }
                .doOnTerminate { dataLoading.value = false }
                .subscribe({ result ->
                    listArticleHot.value = result
                }, { e ->
                    e.printStackTrace()
                    errorMessages.value = ERROR_NOTIFICATION
                }))
    }

    fun getListPetition() {
        disposable.add(apiService
                .getListPetition()
                .compose(applySchedulers())
                .subscribe({ result ->
                    listPetition.value = result.content
                }, { e ->
                    listPetition.value = null
                    e.printStackTrace()
                    errorMessages.value = ERROR_PETITION
                    // The parsed error body from Constant.getBodyError is logged with an "ss "
                    // prefix.
                    Logger.e("ss " + Constant.getBodyError(e))
                }))
    }
}
