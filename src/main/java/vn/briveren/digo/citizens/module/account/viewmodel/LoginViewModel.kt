/*
 * Runs the login sequence as a chain of requests. login requests a token with the password grant,
 * getInfoUser then fetches the profile and stores it app-wide, and getDetailPlace attaches the
 * place when the profile has a placeId. Each stage reports its result through the integer in
 * isSuccess. dataLoading stays true from the start of login until the last stage of the chain
 * finishes.
 */
package vn.briveren.digo.citizens.module.account.viewmodel

import androidx.lifecycle.MutableLiveData

import com.orhanobut.logger.Logger

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.account.Auth
import vn.briveren.digo.citizens.model.account.InfoUser
import vn.briveren.digo.citizens.network.Service

class LoginViewModel : BaseViewModel() {

    private val auth = MutableLiveData<Auth>()
    private val userName = MutableLiveData<String>()
    private val passWord = MutableLiveData<String>()
    /**
     * Result codes: 0 means the token was received, 1 means the profile has no place (done), 2
     * means the place was loaded (done), and -1, -2 and -3 mean the token, profile or place
     * request failed. A full success therefore emits 0 and then 1 or 2.
     */
    private val isSuccess = MutableLiveData<Int>()

    fun getAuth(): MutableLiveData<Auth> {
        return auth
    }

    fun getUserName(): MutableLiveData<String> {
        return userName
    }

    fun getPassWord(): MutableLiveData<String> {
        return passWord
    }

    fun isSuccess(): MutableLiveData<Int> {
        return isSuccess
    }

    fun login(
        username: String, pass: String
    ) {
        // dataLoading is set back to false wherever the login chain ends.
        dataLoading.value = true
        // Without a config, no request is made; loading is cleared and isSuccess is left unset.
        CitizensApp.instance.configDeploy?.configuration?.let {
            disposable.add(Service.SERVICE_AUTH.getTokenOrLoginOidc(
                it.tokenEndpoint, username, pass, "password", it.clientId,
                it.clientSecret
            )
                .compose(applySchedulers())
                .subscribe({
                    try {
                        auth.value = it
                        // Code 0 is set while the profile request is still pending, so dataLoading
                        // stays true.
                        isSuccess.value = 0
                        getInfoUser(username)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, {
                    // A token failure ends the chain here, and no profile request is made.
                    dataLoading.value = false
                    isSuccess.value = -1

                }))
        } ?: run { dataLoading.value = false }
    }

    fun getInfoUser(username: String) {
        disposable.add(Service.SERVICE_ACCOUNT.getInfoUser(username)
            .compose(applySchedulers())
            .subscribe({
                try {
                    CitizensApp.instance.infoUser = it
                    // With no place, the chain ends here with code 1. Otherwise loading stays true
                    // until getDetailPlace terminates.
                    if (it.placeId == null) {
                        dataLoading.value = false
                        isSuccess.value = 1
                    } else {
                        getDetailPlace(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, {
                // The parsed error body goes to errorMessages, and the throwable's localized
                // message goes to the toast.
                errorMessages.value = Constant.getBodyError(it)
                Logger.e(Constant.getBodyError(it))
                dataLoading.value = false
                isSuccess.value = -2
                toastMessage.value = it.localizedMessage
            })
        )
    }

    fun getDetailPlace(infoUser: InfoUser) {
        // getInfoUser calls this only when placeId is non-null, so orEmpty matters only when it is
        // called directly.
        disposable.add(Service.SERVICE_ACCOUNT.getDetailPlace(infoUser.placeId.orEmpty())
            .compose(applySchedulers())
            .doOnTerminate { dataLoading.value = false }
            .subscribe({
                try {
                    infoUser.place = it
                    // Stores the profile app-wide again with its place attached; when called from
                    // getInfoUser, this is the same object stored there.
                    CitizensApp.instance.infoUser = infoUser
                    isSuccess.value = 2
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, {
                errorMessages.value = Constant.getBodyError(it)
                isSuccess.value = -3
                toastMessage.value = it.localizedMessage
            })
        )
    }

    /**
     * These values are only held in LiveData; login takes its credentials as arguments and does
     * not read them.
     */
    fun setAccount(userName: String, pass: String) {

        this.userName.value = userName
        passWord.value = pass

    }
}
