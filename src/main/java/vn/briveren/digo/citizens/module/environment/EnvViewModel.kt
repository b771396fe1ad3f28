/*
 * Fetches one page of places filtered by two configured tag ids and merges it into a list kept
 * across calls, which is published through listPlace while dataLoading is toggled. With no
 * adapter, the page is appended at once. With an adapter, after one second the last entry is
 * dropped, the page is appended and the adapter is notified. Failures post to errorMessages.
 */
package vn.briveren.digo.citizens.module.environment

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.orhanobut.logger.Logger
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.adapter.DataListPlaceAdapter
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.place.ListPlace
import vn.briveren.digo.citizens.model.place.Place
import vn.briveren.digo.citizens.network.Service

class EnvViewModel : BaseViewModel() {

    /**
     * Observers receive the response object with its content replaced by the whole merged list,
     * not only the new page.
     */
    val listPlace = MutableLiveData<ListPlace>()

    /**
     * Nothing here clears it, so each successful call appends to it.
     */
    internal val arrayListCategory = ArrayList<Place>()

    @Throws(Exception::class)
    fun getListPlace(page: Int, adapter: DataListPlaceAdapter?) {
        dataLoading.value = true

            disposable.add(
                Service.serviceCommon.getAllPlaceByTag(page,
                    CitizensApp.instance.configDeploy?.configuration?.envmonStationTagId,
                    CitizensApp.instance.configDeploy?.configuration?.envmonTagCategoryId ?: "5f3a491c4e1bd312a6f00025")
                    .compose(applySchedulers())
                    .subscribe({

                        try {
                            // With an adapter, observers briefly see only the raw page until the
                            // delayed merge publishes the full list.
                            listPlace.value = it
                            if (adapter == null) {
                                arrayListCategory.addAll(it.content)
                                // The published object now points at the shared list, so later
                                // appends also change what it holds.
                                it.content = arrayListCategory
                                listPlace.value = it
                            } else {

                                Handler().postDelayed({
                                    // size before the last item is removed, used for both notifications
                                    val size = arrayListCategory.size
                                    // Removing before addAll puts the new page where the dropped
                                    // last entry was.
                                    arrayListCategory.removeAt(size - 1)
                                    adapter.notifyItemRemoved(size - 1)
                                    adapter.setLoaded()
                                    arrayListCategory.addAll(it.content)
                                    it.content = arrayListCategory
                                    listPlace.value = it
                                    // For example, size 10 and a page of 10 leave 19 entries, so
                                    // this notifies start 9, count 10.
                                    adapter.notifyItemRangeChanged(
                                        size - 1,
                                        it.content.size - (size - 1)
                                    )
                                }, 1000)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // This runs right after the post, so with an adapter loading ends about a
                        // second before the merge.
                        dataLoading.value = false
                    }, {
                        it.printStackTrace()
                        // Drops the last entry as success does, but at once and without appending
                        // anything.
                        if (adapter != null) {
                            val size = arrayListCategory.size
                            arrayListCategory.removeAt(size - 1)
                            adapter.notifyItemRemoved(size - 1)
                            adapter.setLoaded()
                        }
                        errorMessages.value = it.localizedMessage
                        dataLoading.value = false
                        Logger.e(Constant.getBodyError(it))
                    })
            )


    }
}
