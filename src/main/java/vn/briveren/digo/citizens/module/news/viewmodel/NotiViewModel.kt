/*
 * Loads one page of notifications for the current viewer and keeps every loaded page merged in
 * arrayListNotify, publishing the merged result through listNotify. getListNoti picks one of three
 * paths. With no adapter it replaces the list. With isReload it replaces the list and refreshes
 * the adapter. Otherwise it waits one second, drops the list's last entry and appends the new
 * page. dataLoading is set when the request starts, and failures are sent to errorMessages.
 */
package vn.briveren.digo.citizens.module.news.viewmodel

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.orhanobut.logger.Logger
import io.reactivex.functions.Consumer
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.adapter.DataListNotiAdapter
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.common.PageableResponse
import vn.briveren.digo.citizens.model.news.Notification
import vn.briveren.digo.citizens.network.Service

class NotiViewModel : BaseViewModel() {

    /**
     * Receives each fetched page, but its content is swapped for arrayListNotify, so observers see
     * all accumulated items rather than only the latest page.
     */
    val listNotify: MutableLiveData<PageableResponse<Notification>> = MutableLiveData()

    val arrayListNotify = ArrayList<Notification>()

    fun getListNoti(page : Int, dataListNotiAdapter: DataListNotiAdapter?, isReload: Boolean = false) {
        dataLoading.value = true
        disposable.add(
            Service.SERVICE_NEWS.getListNotification(page, CitizensApp.instance.viewerId)
                .compose(applySchedulers())
                .subscribe(Consumer {
                    try {
                        // Publishes the raw page first. Each branch below then republishes it with
                        // the merged list, and in the load-more branch that happens only after the
                        // one-second delay.
                        listNotify.value = it

                        if(dataListNotiAdapter == null){
                            arrayListNotify.clear()
                            arrayListNotify.addAll(it.content)
                            it.content = arrayListNotify
                            listNotify.value = it
                        }else{
                            if(isReload){
                                arrayListNotify.clear()
                                arrayListNotify.addAll(it.content)
                                it.content = arrayListNotify
                                listNotify.value = it
                                dataListNotiAdapter.notifyDataSetChanged()
                                dataListNotiAdapter.enableLoadMore()
                            }else{
                                Handler().postDelayed({
                                    // Example: with 11 entries before this page, index is 11 and
                                    // position 10 is removed; a 10-item page then brings the list
                                    // to 20.
                                    val index = arrayListNotify.size
                                    arrayListNotify.removeAt(index-1)
                                    dataListNotiAdapter.notifyItemRemoved(index-1)
                                    arrayListNotify.addAll(it.content)
                                    it.content = arrayListNotify
                                    listNotify.value = it
                                    dataListNotiAdapter.notifyDataSetChanged()
                                    dataListNotiAdapter.setLoaded()
                                }, 1000)
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // Runs right after the response, even in the load-more branch, so loading is
                    // cleared about a second before the merged list is published.
                    dataLoading.value = false
                }, Consumer {
                    it.printStackTrace()
                    Logger.e(it.message.toString())
                    errorMessages.value = it.localizedMessage
                    dataLoading.value = false
                })
        )
    }
}
