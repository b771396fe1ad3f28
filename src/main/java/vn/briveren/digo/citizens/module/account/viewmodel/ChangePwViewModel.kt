/*
 * Handles a password change and a check of the current password, each as an Rx network call whose
 * result is written to its own LiveData flag. passWord holds the typed password set through
 * setPassWord. Both subscriptions are kept in disposable.
 */
package vn.briveren.digo.citizens.module.account.viewmodel

import androidx.lifecycle.MutableLiveData

import com.orhanobut.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.network.Service

class ChangePwViewModel : BaseViewModel() {

    val isSuccess = MutableLiveData<Boolean>()
    val passWord = MutableLiveData<String>()
    val isConfirmPasswordSuccess = MutableLiveData<Boolean>()

    fun setPassWord(pass: String) {
        this.passWord.value = pass
    }

    fun changePassWord(username: String, currentPass: String, newPass: String) {
        disposable.add(
                Service.SERVICE_ACCOUNT.changePassword(username, currentPass, newPass)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe { dataLoading.value = true }
                        .doOnTerminate { dataLoading.value = false }
                        .subscribe(Consumer {
                            try {
                                // One changed row posts true; 0 changed rows posts false.
                                isSuccess.value = it.affectedRows == 1
                                Logger.e(it.affectedRows.toString())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }, Consumer {
                            // On error isSuccess is left unchanged; only the error text and the
                            // toast report the failure.
                            errorMessages.value = "Error"
                            Logger.e(it.message.toString())
                            this.toastMessage.value = it.localizedMessage
                        })
        )
    }

    fun getConfirmPassword(password: String) {
        disposable.add(
                Service.SERVICE_ACCOUNT.checkPassword(password)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(Consumer {
                            isConfirmPasswordSuccess.value = true
                        }, Consumer {
                            // Any error, whatever its cause, makes the confirmation false.
                            it.printStackTrace()
                            isConfirmPasswordSuccess.value = false
                            this.toastMessage.value = it.localizedMessage
                        })
        )
    }

}
