/*
 * Supplies petitions page by page to the Android Paging library by calling
 * getPetitionsByCategories on an IO thread and delivering results on the main thread. The id list
 * passed in is turned once, at construction, into a query map that every request reuses. Each
 * server page's number and first/last flags become string keys, which the library later passes
 * back into loadAfter and loadBefore as the page to fetch. Every subscription is added to the
 * shared CompositeDisposable, and errors from the initial and forward loads go to onErrorPetition.
 */
package vn.briveren.digo.citizens.module.petition.repositories

import androidx.paging.PageKeyedDataSource
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.petition.PetitionList
import vn.briveren.digo.citizens.network.base.AppApi

class PetitionDataSource(private  val compositeDisposable: CompositeDisposable ,
                         private val apiService: AppApi,
                         ids: List<String>,
                         private val onErrorPetition: ((message: String) -> Unit)
) :PageKeyedDataSource<String, PetitionList>() {

    /**
     * Built once in init and then read by every load, so all pages of one data source share the
     * same account and tag filter.
     */
    var maps: HashMap<String, Any>
    init {
        maps = getTagIdParam(ids)
    }

    /**
     * No page argument is sent, so the starting page is whatever the API returns by default, and
     * its number seeds both neighbour keys.
     */
    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, PetitionList>
    ) {
        compositeDisposable.add(
            apiService.getPetitionsByCategories(
                language = "vi",
                maps = maps
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { pageRule->
                    val previousKey = if(pageRule.first) null else (pageRule.number - 1).toString()
                    val nextKey = if(pageRule.last) null else (pageRule.number + 1).toString()
                    // The second argument is the previous-page key (number - 1, null on the first
                    // page) and the third is the next-page key (number + 1, null on the last
                    // page). For example, page 2 in the middle gives "1" and "3".
                    callback.onResult(
                        pageRule.content,
                        previousKey,
                        nextKey)
                }, { error ->
                    error.printStackTrace()
                    // The error body is logged here, but only the localized message is forwarded
                    // to onErrorPetition.
                    Logger.e(Constant.getBodyError(error))
                    onErrorPetition.invoke(error.localizedMessage)
                }))
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, PetitionList>
    ) {
        // params.key is a key this class produced from a page number, so toInt() reads that number
        // back. The returned key becomes null once the server marks the page as last, which stops
        // forward loading.
        compositeDisposable.add(
            apiService.getPetitionsByCategories(
                language = "vi",
                maps = maps,
                page = params.key.toInt()
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { pageRule->
                    val key = if (pageRule.last) null else (pageRule.number + 1).toString()
                    callback.onResult(pageRule.content, key)
                }, { error ->
                    error.printStackTrace()
                    onErrorPetition(error.localizedMessage)
                }))
    }

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, PetitionList>
    ) {
        compositeDisposable.add(
            apiService.getPetitionsByCategories(
                language = "vi",
                maps = maps,
                page = params.key.toInt()
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pageRule->
                    val previousKey = if(pageRule.first) null else (pageRule.number - 1).toString()
                    // The key becomes null when the server marks this page as first, which stops
                    // further loadBefore calls.
                    callback.onResult(pageRule.content, previousKey)
                }, { error ->
                    error.printStackTrace()
                }))
    }

    // An empty id selects the current user's account; the other ids are joined into "tag-id".
    private fun getTagIdParam(ids: List<String>) : HashMap<String, Any> {
        // For example, ["", "a", "b"] and ["a", "", "b"] both give account-id set to the user's id
        // and tag-id "a,b". An empty list gives an empty map, so no filter is sent.
        val maps: HashMap<String, Any> = HashMap()
        if (ids.isNotEmpty()) {
            var strTagIds = ""
            if (ids[0] != "") {
                strTagIds = ids[0]
            } else {
                // If there is no user, account-id is still added, with an empty value, rather than
                // left out.
                maps["account-id"] = CitizensApp.instance.infoUser?.id ?: ""
            }

            if (ids.size > 1) {
                for (i in 1 until ids.size) {
                    if (ids[i] != "") {
                        // A comma is added only between non-empty ids, so blank entries never
                        // produce ",," or a leading comma.
                        strTagIds = if (strTagIds.isNotEmpty()) {
                            "${strTagIds},${ids[i]}"
                        } else {
                            ids[i]
                        }

                    } else {
                        maps["account-id"] = CitizensApp.instance.infoUser?.id ?: ""
                    }
                }
            }
            // tag-id is left out when every id was empty, so such a request carries only
            // account-id.
            if (strTagIds != "")
                maps["tag-id"] = strTagIds
        }
        return maps
    }
}
