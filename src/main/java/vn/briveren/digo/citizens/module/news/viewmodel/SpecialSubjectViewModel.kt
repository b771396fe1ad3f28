/*
 * Fetches pages of category items, accumulates them in arrayListSubject and publishes the merged
 * list through listSubject. With no adapter, a page replaces the list. With an adapter, after a
 * one-second delay the last entry is dropped and the page is appended. The adapter is then told
 * about the removal and the inserted range instead of doing a full refresh. dataLoading is set for
 * the request and cleared on both success and error, and the error message goes to errorMessages.
 */
package vn.briveren.digo.citizens.module.news.viewmodel

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import io.reactivex.functions.Consumer
import vn.briveren.digo.citizens.adapter.DataCategoryAdapter
import vn.briveren.digo.citizens.model.news.CategoryS
import vn.briveren.digo.citizens.model.news.ContentX
import vn.briveren.digo.citizens.network.Service

class SpecialSubjectViewModel : CategoryViewModel() {

    val listSubject: MutableLiveData<CategoryS> = MutableLiveData()

    val arrayListSubject = ArrayList<ContentX>()

    fun getListCategory(page: Int, adapter: DataCategoryAdapter?) {

        dataLoading.value = true
        disposable.add(
            Service.SERVICE_NEWS.getCategory(page).compose(applySchedulers())
                .subscribe(Consumer {
                    try {
                        // The raw page is published first and, in the adapter branch, stays
                        // visible for a second before the merged list replaces it.
                        listSubject.value = it
                        if(adapter == null){
                            arrayListSubject.clear()
                            arrayListSubject.addAll(it.content)
                            it.content = arrayListSubject
                            listSubject.value = it
                        }else{
                            Handler().postDelayed({
                                val index = arrayListSubject.size
                                arrayListSubject.removeAt(index-1)
                                adapter.notifyItemRemoved(index-1)
                                // setLoaded runs here before the new items are appended, whereas
                                // the notification list calls it last.
                                adapter.setLoaded()
                                arrayListSubject.addAll(it.content)
                                it.content = arrayListSubject
                                listSubject.value = it
                                // Example: size 11 before removal and a 10-item page give (10,
                                // 10).
                                adapter.notifyItemRangeInserted(index-1, arrayListSubject.size-index+1)
                            }, 1000)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    dataLoading.value = false
                }, Consumer {
                    dataLoading.value = false
                    it.printStackTrace()
                    errorMessages.value = it.localizedMessage
                })
        )
    }

}
