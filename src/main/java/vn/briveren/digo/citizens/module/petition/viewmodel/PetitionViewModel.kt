/*
 * Supports creating a petition by paging tags from the petition API, uploading files and
 * submitting a create request. The tag list is built once in init from a DataSource.Factory that
 * makes a new TagDataSource for each load. uploadFile turns local paths into multipart parts and
 * sends them with two fixed scale fields, then maps the response into File models posted to
 * fileUploadLiveData. createNewPetition sends the request and posts true or false to
 * createPetitionResultLiveData. Both network calls run on the IO scheduler, deliver on the main
 * thread and register their subscription through addDisposable.
 */
package vn.briveren.digo.citizens.module.petition.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.orhanobut.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Date

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.petition.File
import vn.briveren.digo.citizens.model.petition.Tag
import vn.briveren.digo.citizens.module.petition.repositories.TagDataSource
import vn.briveren.digo.citizens.network.base.requests.CreatePetitionRequest
import vn.briveren.digo.citizens.utils.getFormattedDate

class PetitionViewModel : BaseViewModel(), CoroutineScope {

    private val job = Job()
    private var apiService = getApiService(Constant.domainPetition)


    /**
     * Coroutines launched in this scope run on the main thread as children of job, so cancelling
     * job cancels them all.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    var tagLiveData: LiveData<PagedList<Tag>>

    init {
        val config = PagedList.Config.Builder()
            .setPageSize(15)
            .setEnablePlaceholders(false)
            .build()
        tagLiveData = initializedPagedListBuilder(config).build()
    }

    private var imageFile = mutableListOf<MultipartBody.Part>()
    val fileUploadLiveData = MutableLiveData<ArrayList<File>>()


    var createPetitionResultLiveData = MutableLiveData<Boolean>()


    val tags: LiveData<PagedList<Tag>> get() = tagLiveData

    private fun initializedPagedListBuilder(config: PagedList.Config): LivePagedListBuilder<String, Tag> {
        val dataSourceFactory = object : DataSource.Factory<String, Tag>() {
            override fun create(): DataSource<String, Tag> {
                // Unlike the list screen, a tag load error here writes the callback's own message
                // to errorMessages rather than a fixed key.
                return TagDataSource(
                    compositeDisposable,
                    apiService,
                    onErrorTag = {
                        errorMessages.value = it
                    }
                )
            }
        }
        return LivePagedListBuilder(dataSourceFactory, config)
    }

    fun uploadFile(filePaths: ArrayList<String>?) {
        // Each call sends only its own files. A null or empty list adds no parts, but the upload
        // request is still sent.
        imageFile.clear()
        filePaths?.forEach {
            val file = java.io.File(it)
            // Each file becomes one part under the form field "files" with its own file name, so
            // the server receives every file under a single key.
            val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            imageFile.add(
                MultipartBody.Part.createFormData(
                    "files",
                    file.name,
                    requestBody
                )
            )
        }

        val scaleFile = arrayListOf<MultipartBody.Part>()
        // Two "scale" form fields go with the files, and their values are passed to
        // uploadFileMultiWithScale as written.
        scaleFile.add(MultipartBody.Part.createFormData("scale", "r169:320"))
        scaleFile.add(MultipartBody.Part.createFormData("scale", "r169:640"))
        // Results are handled on the main thread, which setting LiveData values with .value
        // requires.
        val d = apiService.uploadFileMultiWithScale(imageFile, scaleFile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    dataLoading.value = false
                    // Each returned item becomes a File with group "1" and the current date
                    // formatted by getFormattedDate, so a response of two items gives a
                    // two-element list.
                    val files: ArrayList<File> = arrayListOf()
                    response.forEach {
                        files.add(
                            File().withId(it.id).withName(it.filename).withGroup(1.toString())
                                .withUpdateDate(Date().getFormattedDate())
                        )
                    }

                    // An empty response counts as failure: fileUploadLiveData is left unchanged
                    // and a fixed toast message is set instead.
                    if (response.size > 0) {
                        fileUploadLiveData.value = files
                    } else toastMessage.value = "Tải file lên thất bại"

                }, { error ->
                    dataLoading.value = false
                    error.printStackTrace()
                    toastMessage.value = error.localizedMessage
                }
            )

        // Keeps the subscription in the view model's disposables so it can be disposed along with
        // them.
        addDisposable(d)


    }


    /**
     * Sets dataLoading before sending and clears it in both outcomes, and posts one result per
     * call to createPetitionResultLiveData: true on success, false on error.
     */
    fun createNewPetition(request: CreatePetitionRequest) {
        dataLoading.value = true
        val d = apiService.createNewPetition(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    dataLoading.value = false
                    createPetitionResultLiveData.value = true
                }, { e ->
                    e.printStackTrace()
                    dataLoading.value = false
                    toastMessage.value = e.localizedMessage
                    createPetitionResultLiveData.value = false
                    // Logs whatever Constant.getBodyError returns for the failed request, in
                    // addition to the localized message already shown as a toast.
                    Logger.e(Constant.getBodyError(e))
                }
            )

        addDisposable(d)

    }


}
