/*
 * Runs the account steps for changing a phone number or username: checking a password, checking
 * that a user exists, creating and confirming an OTP, changing the username or phone, creating a
 * user and fetching a logout token. Each method starts an Rx call on the account or auth service,
 * applies the base schedulers, and writes the outcome into LiveData that the screen observes.
 * Several steps share isChangeSuccess, each writing its own positive or negative code, so one
 * observer can tell which step finished and how. The class does not enforce an order of calls; the
 * caller moves from step to step by reacting to these codes.
 */
package vn.briveren.digo.citizens.module.account.viewmodel

import androidx.lifecycle.MutableLiveData

import com.orhanobut.logger.Logger

import io.reactivex.functions.Consumer

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.account.Auth
import vn.briveren.digo.citizens.network.Service

class ChangePhoneViewModel : BaseViewModel() {

    val isChangeSuccess = MutableLiveData<Int>()//0:createOtp,1:getConfirmOtp,2:changeUsername,4:changePhoneUser,1000:createUser; negative values: failures
    val username = MutableLiveData<String>()
    val otpInput = MutableLiveData<String>()
    val isConfirmPasswordSuccess = MutableLiveData<Boolean>()
    val isUserExists = MutableLiveData<Boolean>()

    /**
     * Holds the token response from logout for the screen to act on; it changes only when that
     * request succeeds.
     */
    val authLogout = MutableLiveData<Auth>()

    fun setOtp(otpInput: String) {
        this.otpInput.value = otpInput
    }

    fun changePhoneUser(id: String, newPhoneUser: String) {
        // The app's stored user name goes in as the current name, or an empty string when none is
        // stored.
        Service.SERVICE_ACCOUNT.changePhoneUser(id, CitizensApp.instance.userName ?: "", newPhoneUser)
                .compose(applySchedulers())
                .subscribe(Consumer {
                    // If reading the result throws, the stack trace is printed and no status is
                    // posted.
                    try {
                        Logger.e(it.toString())
                        // Exactly one changed row counts as success; a count of 0 or more than 1
                        // posts -4.
                        if (it.affectedRows == 1) {
                            isChangeSuccess.value = 4
                        } else {
                            isChangeSuccess.value = -4
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, Consumer {
                    Logger.e(Constant.getBodyError(it))
                    Logger.e(it.message.toString())
                    // A network or server error also posts -4, the same code as a row-count
                    // mismatch, and additionally shows the error as a toast.
                    isChangeSuccess.value = -4
                    this.toastMessage.value = it.localizedMessage
                })
    }

    /**
     * Only whether the call succeeds matters; the response body is never read.
     */
    fun getConfirmPassword(password: String) {
        Service.SERVICE_ACCOUNT.checkPassword(password)
                .compose(applySchedulers())
                .subscribe(Consumer {
                    isConfirmPasswordSuccess.value = true
                }, Consumer {
                    isConfirmPasswordSuccess.value = false
                    this.toastMessage.value = it.localizedMessage
                })
    }

    /**
     * Any successful response means the user exists; any error, including a network failure, posts
     * false.
     */
    fun getUserExists(username: String) {
        Service.SERVICE_ACCOUNT.checkUserExists(username)
                .compose(applySchedulers())
                .subscribe(Consumer {
                    isUserExists.value = true
                }, Consumer {
                    isUserExists.value = false
                    this.toastMessage.value = it.localizedMessage
                })
    }

    /**
     * Success posts 1 whatever the body holds; an error posts -1 together with a fixed error text
     * and a toast.
     */
    fun getConfirmOtp(userName: String, otp: String) {
        Service.SERVICE_ACCOUNT.getConfirmOtp(userName, otp)
                .compose(applySchedulers())
                .subscribe(Consumer {
                    isChangeSuccess.value = 1
                }, Consumer {
                    this.errorMessages.value = "Xác thực không thành công!"
                    isChangeSuccess.value = -1
                    this.toastMessage.value = it.localizedMessage
                })
    }

    fun changeUsername(userOld: String, userNew: String) {
        Service.SERVICE_ACCOUNT.changeUser(userOld, userNew)
                .compose(applySchedulers())
                .subscribe(Consumer {
                    try {
                        if (it.affectedRows == 1) {
                            // Only a single updated row posts 2; any other count posts no status.
                            isChangeSuccess.value = 2
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, Consumer {
                    // An error posts -2, unlike the success path, which may post nothing.
                    isChangeSuccess.value = -2
                    this.errorMessages.value = "Xác thực không thành công!"
                    this.toastMessage.value = it.localizedMessage
                })
    }

    fun createOtp(username: String) {
        // The username is sent in the form field "phoneNumber". dataLoading turns true on
        // subscribe and false on either success or error. The subscription is kept in disposable.
        disposable.add(Service.SERVICE_ACCOUNT.createOtp(createFormData("phoneNumber", username))
                .compose(applySchedulers())
                .doOnSubscribe { dataLoading.value = true }
                .doOnTerminate { dataLoading.value = false }
                .subscribe(Consumer {
                    isChangeSuccess.value = 0
                }, Consumer {
                    // A failed OTP request is reported as -3, not -0, so it stays distinct from
                    // the success code 0.
                    isChangeSuccess.value = -3
                    Logger.e(it.message.toString())
                    errorMessages.value = "Error"
                    this.toastMessage.value = it.localizedMessage
                }))
    }

    fun createUser(fullName: String, phoneNumber: String, accountId: String) {
        Logger.e("$fullName/$phoneNumber/$accountId")
        // accountId is passed as a named argument, and the other parameters of createUser keep
        // their defaults.
        Service.SERVICE_ACCOUNT.createUser(fullName, phoneNumber, accountId = accountId)
                .compose(applySchedulers())
                .subscribe(Consumer {
                    isChangeSuccess.value = 1000
                    Logger.e("work 200$it")
                }, Consumer {
                    Logger.e("ress " + Constant.getBodyError(it))
                    // The server's error body text becomes the error message shown to the user.
                    errorMessages.value = Constant.getBodyError(it)
                    isChangeSuccess.value = -1000
                    this.toastMessage.value = it.localizedMessage
                })
    }

    fun logout() {
        // The request is made only when both configDeploy and its configuration are non-null;
        // otherwise nothing is sent and no LiveData changes. Inside run, tokenEndpoint, clientId
        // and clientSecret come from that configuration, and they are used to request a
        // client_credentials token.
        CitizensApp.instance.configDeploy?.configuration?.run {
            disposable.add(
                    Service.SERVICE_AUTH.getTokenOrLoginOidc(
                            tokenEndpoint,
                            grantType = "client_credentials",
                            clientId = clientId,
                            clientSecret = clientSecret)
                            .compose(applySchedulers())
                            .subscribe({
                                authLogout.value = it
                            }, {
                                it.printStackTrace()
                                errorMessages.value = it.message.toString()
                            })
            )
        }
    }

}
