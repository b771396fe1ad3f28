/*
 * Loads cameras for the camera screen and publishes them through LiveData, both grouped by
 * location name and as a flat list. The load starts in init. fetchListImage fills a
 * caller-supplied map with each tag's cameras, keyed by tag name. Both run the request on the io
 * scheduler and handle results on the main thread. Each adds its subscription to disposable and
 * reports through dataLoading and errorMessages.
 */
package vn.briveren.digo.citizens.module.camera

import androidx.lifecycle.MutableLiveData
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.module.camera.model.Data
import vn.briveren.digo.citizens.module.camera.model.DetailCamera
import vn.briveren.digo.citizens.network.Service
import vn.briveren.digo.citizens.network.base.responses.pagable.PageableResponse

class CameraViewModel : BaseViewModel() {
    /**
     * Keys follow the order in which each location name first appears in the response.
     */
    val hashMapTagCamera = MutableLiveData<Map<String, List<Data>>>()
    private val listTagCamera = MutableLiveData<PageableResponse<TagCamera>>()
    val listChildrenCamera = MutableLiveData<List<Data>>()

    init {
        getListTagCamera()
    }

    fun getListTagCamera() {
        // Raised before the request starts; the success and error callbacks both clear it.
        dataLoading.value = true
        disposable.add(Service.SERVICE_CAMERA.getCameras()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ camera: DetailCamera ->
                // Group the cameras by the name of their location
                val map = camera.data.groupBy { it.camera.location.name }

                Logger.e(map.toString())


                // Example: cameras at locations A, B, A give {A=[first, third], B=[second]}.
                hashMapTagCamera.value = map
                listChildrenCamera.value = camera.data

                dataLoading.value = false
            }) {
                dataLoading.value = false
                it.printStackTrace()
                errorMessages.value = it.localizedMessage
            }
        )
    }

    fun fetchListImage(
        listContent: List<TagCamera>,
        hashMap: HashMap<String, List<DetailTagCamera>>
    ) {
        // flatMap can emit the per-tag results in any order, so each result is zipped with its tag
        // id and matched back to its tag by that id. toList waits for every tag, and one failed
        // request fails the whole batch.
        disposable.add(Observable.fromIterable(listContent)
            .flatMap { tag ->
                Observable
                    .zip(
                        Observable.just(tag.id),
                        Service.serviceCommon.getListCameraByTag(tagId = tag.id),
                        BiFunction { id: String, layers: PageableResponse<DetailTagCamera> ->
                            Pair(id, layers)
                        })
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val list = ArrayList<DetailTagCamera>()
                it.forEachIndexed { index, item ->
                    hashMap[listContent.first { tag -> tag.id == item.first }.name] =
                        item.second.content
                    list.addAll(item.second.content)
                }
                dataLoading.value = false
            }) {
                it.printStackTrace()
                dataLoading.value = false
                errorMessages.value = it.localizedMessage
            }
        )
    }
}
