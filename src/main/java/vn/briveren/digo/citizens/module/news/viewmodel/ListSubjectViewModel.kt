/*
 * Adds the list of subject categories to CategoryViewModel and requests that list as soon as the
 * view model is built. The result goes to listSubject, and the inherited per-category loaders
 * remain available.
 */
package vn.briveren.digo.citizens.module.news.viewmodel

import androidx.lifecycle.MutableLiveData
import vn.briveren.digo.citizens.model.news.CategoryS
import vn.briveren.digo.citizens.network.Service

class ListSubjectViewModel @Throws(Exception::class) constructor() : CategoryViewModel() {


    val listSubject = MutableLiveData<CategoryS>()

    /**
     * Because the request starts in init, building the view model already sets dataLoading and
     * subscribes.
     */
    init {

        getListSubject()
    }

    @Throws(Exception::class)
    fun getListSubject() {
        dataLoading.value = true
        disposable.add(
                Service.SERVICE_NEWS.listCategory
                        .compose(applySchedulers())
                        .subscribe({
                            listSubject.value = it
                            dataLoading.value = false


                        }, {
                            dataLoading.value = false
                            it.printStackTrace()
                            errorMessages.value = it.localizedMessage
                        }))
    }
}
