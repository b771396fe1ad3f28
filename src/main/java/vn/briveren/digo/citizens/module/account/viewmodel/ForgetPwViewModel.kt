/*
 * Drives the forgotten-password flow: checking that the account exists, sending an OTP to the
 * phone number, and setting a new password. isChangeSuccess carries a status code for the OTP and
 * reset steps, and isUserExists carries the result of the existence check. Each call runs on the
 * io scheduler, and its results are delivered on the main thread so they can be written with
 * .value. Each returned subscription is added to disposable through also.
 */
package vn.briveren.digo.citizens.module.account.viewmodel

import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.network.Service

class ForgetPwViewModel : BaseViewModel() {

    val isChangeSuccess = MutableLiveData<Int>()//0:createOtp, 2:resetPassword, -2:reset not applied, -1:reset failed, -3:createOtp failed
    val username = MutableLiveData<String>()
    val isUserExists = MutableLiveData<Boolean>()

    fun getUserExists(username: String) {
        Service.SERVICE_ACCOUNT.checkUserExists(username)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer {
                    // Any successful response counts as the user existing; any error posts false
                    // and shows a toast.
                    isUserExists.value = true
                }, Consumer {
                    it.printStackTrace()
                    isUserExists.value = false
                    this.toastMessage.value = it.localizedMessage
                }).also { disposable.add(it) }
    }

    fun resetPassword(username: String, password: String) {
        // No current password is sent; only the username and the new password are passed.
        Service.SERVICE_ACCOUNT.resetPassword(username, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer {
                    try {
                        // One changed row posts 2; 0 changed rows posts -2. If reading the result
                        // throws, the stack trace is printed and nothing is posted.
                        if (it.affectedRows == 1) {
                            isChangeSuccess.value = 2
                        } else {
                            isChangeSuccess.value = -2
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, Consumer {
                    // A request error posts -1, which is distinct from -2, the code for a reply
                    // that changed no rows.
                    isChangeSuccess.value = -1
                    this.errorMessages.value = "Xác thực không thành công!"
                    this.toastMessage.value = it.localizedMessage
                }).also { disposable.add(it) }
    }

    fun createOtp(username: String) {
        // The username is sent in the form field "phoneNumber". dataLoading is true from subscribe
        // until either success or error.
        Service.SERVICE_ACCOUNT.createOtp(createFormData("phoneNumber", username))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { dataLoading.value = true }
                .doOnTerminate { dataLoading.value = false }
                .subscribe(Consumer {
                    isChangeSuccess.value = 0
                }, Consumer {
                    isChangeSuccess.value = -3
                    errorMessages.value = "Error"
                    this.toastMessage.value = it.localizedMessage
                }).also { disposable.add(it) }
    }
}
