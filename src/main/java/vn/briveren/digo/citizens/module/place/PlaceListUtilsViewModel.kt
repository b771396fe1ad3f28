/*
 * Fetches places for a tag one page at a time and gathers them in arrayListPlace. Each result is
 * published through listPlace with its content replaced by that whole list. A null adapter marks a
 * first load, which only appends. A non-null adapter marks a load-more: the fragment's null
 * loading row is removed before the new page is added. Errors clear that row, re-arm the adapter
 * and post to errorMessages.
 */
package vn.briveren.digo.citizens.module.place

import android.os.Handler

import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import vn.briveren.digo.citizens.adapter.DataListPlaceAdapter
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.place.ListPlace
import vn.briveren.digo.citizens.model.place.Place
import vn.briveren.digo.citizens.network.Service

class PlaceListUtilsViewModel : BaseViewModel() {

    val listPlace: MutableLiveData<ListPlace> = MutableLiveData()
    /**
     * Kept for the view model's lifetime, so every page appends to the same list.
     */
    private val arrayListPlace = ArrayList<Place>()

    fun getAllPlaceByTag(tagId: String?, page: Int, adapter: DataListPlaceAdapter?) {
        var tagId = tagId
        // An empty tag is sent as null, meaning no tag filter.
        if (tagId == "") {
            tagId = null
        }
        disposable.add(Service.serviceCommon.getAllPlaceByTag(
            page, tagId, "5f3a491c4e1bd312a6f00001"
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { it ->
                try {
                    if (adapter == null) {
                        arrayListPlace.addAll(it.content!!)
                        it.content = arrayListPlace
                        listPlace.value = it
                    } else {
                        // Drop the loading row, then append the new page
                        Handler().postDelayed(Runnable {
                            // Runs one second later. The last index is the fragment's loading row:
                            // 10 places plus the row gives size 11, so index 10 is removed.
                            val scrollPosition = arrayListPlace.size
                            arrayListPlace.removeAt(scrollPosition - 1)
                            adapter.notifyItemRemoved(scrollPosition - 1)
                            arrayListPlace.addAll(it.content!!)
                            it.content = arrayListPlace
                            listPlace.value = it
                            adapter.notifyDataSetChanged()
                            // Re-arms the adapter so the next scroll to the end can trigger
                            // onLoadMore.
                            adapter.setLoaded()
                        }, 1000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Set at once, before the delayed append runs.
                dataLoading.value = false
            }, Consumer { ex ->
                ex.printStackTrace()
                // A failed first load has no adapter or loading row, so only the message and flag
                // are set.
                if (adapter != null && arrayListPlace.isNotEmpty()) {
                    val last = arrayListPlace.size - 1
                    if (arrayListPlace[last] == null) {
                        arrayListPlace.removeAt(last)
                        adapter.notifyItemRemoved(last)
                    }
                    adapter.setLoaded()
                }
                errorMessages.value = ex.localizedMessage
                dataLoading.value = false
            })
        )
    }

}
