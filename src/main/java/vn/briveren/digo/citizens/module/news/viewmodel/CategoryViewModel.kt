/*
 * Loads news items for one category and publishes them through LiveData, either as a single first
 * page or as a list that grows with each page received. Both loaders set dataLoading before the
 * request and clear it on success or error, and they put the failure text in errorMessages. The
 * paging loader keeps every received item in arrayListCategory, which every call shares, so pages
 * should be requested in order. When an adapter is passed, the update waits one second and drops
 * the list's last entry before appending the new page.
 */
package vn.briveren.digo.citizens.module.news.viewmodel

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import vn.briveren.digo.citizens.adapter.DataListCategoryAdapter
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.news.Category
import vn.briveren.digo.citizens.model.news.CategoryLoadMore
import vn.briveren.digo.citizens.model.news.ContentC
import vn.briveren.digo.citizens.network.Service

open class CategoryViewModel : BaseViewModel(){

    /**
     * Holds the page-0 response, with its id replaced by the requested category id.
     */
    val listCategory = MutableLiveData<Category>()

    val listCategoryLoadMore = MutableLiveData<CategoryLoadMore>()

    /**
     * Collects items from every getListByCategoryId1 call; nothing in this class resets it, so
     * each call appends to whatever earlier calls left.
     */
    val arrayListCategory = ArrayList<ContentC>()

   /**
    * Always asks for page 0 and tags the response with categoryId before posting it to
    * listCategory.
    */
   @Throws(Exception::class)
     fun getListByCategoryId(categoryId: String) {
        dataLoading.value = true
        disposable.add(
                Service.SERVICE_NEWS.getListByCategoryId(categoryId, 0)
                        .compose(applySchedulers())
                        .subscribe({

                            try {
                                it.id = categoryId
                                listCategory.value = it
                                dataLoading.value = false
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, {
                            it.printStackTrace()
                            errorMessages.value = it.localizedMessage
                            dataLoading.value = false
                        }))
    }

    @Throws(Exception::class)
    fun getListByCategoryId1(categoryId: String, page: Int,adapter: DataListCategoryAdapter?) {
        dataLoading.value = true
        disposable.add(
                Service.SERVICE_NEWS.getListByCategoryId1(categoryId, page)
                        .compose(applySchedulers())
                        .subscribe({
                            try {
                                it.id = categoryId
                                if(adapter==null){
                                    // With no adapter, the page is appended and the response's
                                    // content is swapped for the shared list, so observers receive
                                    // all items so far, e.g. two pages of 10 give 20 items.
                                    arrayListCategory.addAll(it.content)
                                    it.content = arrayListCategory
                                    listCategoryLoadMore.value = it
                                }else {

                                    // After a short delay, drop the last item and append the new page
                                    Handler().postDelayed({
                                        // The adapter path removes the final accumulated entry
                                        // before adding the page; with 21 items, index is 21 and
                                        // position 20 is removed, then the new items follow.
                                        val index = arrayListCategory.size
                                        arrayListCategory.removeAt(index - 1)
                                        adapter.notifyItemRemoved(index - 1)
                                        arrayListCategory.addAll(it.content)
                                        it.content = arrayListCategory
                                        listCategoryLoadMore.value = it
                                        adapter.notifyDataSetChanged()
                                        adapter.setLoaded()
                                    }, 1000)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // This runs at once, so loading is already cleared about a second
                            // before the delayed adapter update takes place.
                            dataLoading.value = false
                        }, {
                            it.printStackTrace()
                            errorMessages.value = it.localizedMessage
                            dataLoading.value = false
                        }))
    }

}
