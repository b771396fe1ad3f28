/*
 * Base ViewModel that gives screens LiveData for loading, empty, error and toast states. It also
 * builds Retrofit API services, supplies a standard io-to-main scheduler transformer, reads HTTP
 * status codes and builds single-field multipart forms. Rx subscriptions are collected in
 * composites that are released when the ViewModel is cleared.
 */
package vn.briveren.digo.citizens.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.network.base.AppApi
import vn.briveren.digo.citizens.network.base.RetrofitHelper

open class BaseViewModel : ViewModel() {
    val empty = MutableLiveData<Boolean>()
    val dataLoading = MutableLiveData<Boolean>()

    val errorMessages = MutableLiveData<String>()


    val disposable: CompositeDisposable = CompositeDisposable()
    val hasError = MutableLiveData<Boolean>()

    val toastMessage = MutableLiveData<String>()

    val compositeDisposable = CompositeDisposable()

    /**
     * Only empty and dataLoading start at false. The other LiveData stay null until they are set.
     */
    init {
        empty.value = false
        dataLoading.value = false

    }


    /**
     * Both composites are released. In RxJava, a disposable added after dispose is disposed at
     * once.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
        disposable.clear()
        disposable.dispose()
    }

    /**
     * Adds only to compositeDisposable, not to the field named disposable.
     */
    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun onError(throwable: Throwable) = throwable.printStackTrace()


    fun getApiService(baseUrl: String = Constant.domainBase): AppApi {

        return RetrofitHelper.getApiService<AppApi>(AppApi::class.java, baseUrl)
    }

    /**
     * Subscribes on the io scheduler and delivers results on the main thread. Use it with
     * compose().
     */
    open fun <T> applySchedulers(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Returns the response code for an HttpException. Any other throwable, or null, gives null.
     */
    fun getStatusCode(e: Throwable?): Int? {
        return when (e) {
            is HttpException -> e.code()
            else -> null
        }
    }

    /**
     * Builds a form body holding just one text field.
     */
    fun createFormData(key: String, value: String): MultipartBody {

        return MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(key, value)
            .build()
    }

}
