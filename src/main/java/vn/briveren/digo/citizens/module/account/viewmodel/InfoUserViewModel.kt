/*
 * Holds the account screen's state as LiveData: the user profile, the avatar-change result and the
 * logout result. getInfoUser fetches the profile for the app-wide user name and stores it both in
 * CitizensApp.instance and in infoUser. If the profile has a placeId, getInfoUser then calls
 * getDetailPlace, which attaches the place to both copies. Changing the avatar takes two requests:
 * uploadFile sends the image, and the id it returns is passed to updateAvatarUser. Each failure
 * writes one of the companion codes to errorMessages, and every subscription is added to
 * disposable.
 */
package vn.briveren.digo.citizens.module.account.viewmodel

import androidx.lifecycle.MutableLiveData

import com.orhanobut.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.account.Auth
import vn.briveren.digo.citizens.model.account.InfoUser
import vn.briveren.digo.citizens.network.Service

class InfoUserViewModel() : BaseViewModel() {
    /**
     * Only getInfoUser sets this field, and getDetailPlace re-emits it; the init request never
     * touches it.
     */
    val infoUser = MutableLiveData<InfoUser>()
    /**
     * Set to false when either avatar step fails, and also when updateAvatarUser gets a response
     * whose affectedRows is not 1.
     */
    val isUploadAvatarSuccess = MutableLiveData<Boolean>()
    val isLogOutSuccess = MutableLiveData<Boolean>()
    /**
     * Holds the client_credentials token response from logout; isLogOutSuccess becomes true right
     * after this value is set.
     */
    val authLogout = MutableLiveData<Auth>()

    /**
     * These codes are the values written to errorMessages, one for each request that can fail.
     */
    companion object {
        const val ERROR_INFO_USER = "ERROR_INFO_USER"
        const val ERROR_PLACE = "ERROR_PLACE"
        const val ERROR_UPDATE_AVATAR = "ERROR_UPDATE_AVATAR"
        const val ERROR_LOGOUT = "ERROR_LOGOUT"
    }

    /**
     * This request only logs the result. It leaves infoUser and the app-wide user unchanged, so
     * observers need getInfoUser to receive data.
     */
    init {
        // When no user is logged in, no request is made; otherwise a null userName is sent as an
        // empty string.
        if (CitizensApp.instance.isLogin) {
            disposable.add(Service.SERVICE_ACCOUNT.getInfoUser(CitizensApp.instance.userName.orEmpty())
                    .compose(applySchedulers())
                    .subscribe({
                        Logger.e(it.toString())
                    }, {
                        it.printStackTrace()
                    })
            )
        }
    }

    fun getInfoUser() {
        disposable.add(Service.SERVICE_ACCOUNT.getInfoUser(CitizensApp.instance.userName.orEmpty())
                .compose(applySchedulers())
                .subscribe({
                    try {
                        // The singleton is written before the LiveData, so an observer that reads
                        // CitizensApp.instance.infoUser while handling the emission already sees
                        // the new profile.
                        CitizensApp.instance.infoUser = it
                        infoUser.value = it
                        Logger.e(it.toString())
                        // The place request starts only after infoUser holds the profile, because
                        // getDetailPlace writes into infoUser.value; without a placeId, no place
                        // is fetched.
                        it.placeId?.let { it1 -> getDetailPlace(it1.toString()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, { throwable ->
                    errorMessages.value = ERROR_INFO_USER
                    Logger.e(throwable.message.toString())
                })
        )
    }

    fun logout() {
        // If configDeploy or its configuration is null, nothing happens: no request is made and
        // isLogOutSuccess is not set.
        CitizensApp.instance.configDeploy?.configuration?.let {
            // username and password are left at their defaults for the client_credentials grant
            disposable.add(Service.SERVICE_AUTH.getTokenOrLoginOidc(it.tokenEndpoint, grantType = "client_credentials", clientId = it.clientId, clientSecret = it.clientSecret)
                    .compose(applySchedulers())
                    .subscribe({
                        authLogout.value = it
                        isLogOutSuccess.value = true
                    }, {
                        it.printStackTrace()
                        isLogOutSuccess.value = false
                        errorMessages.value = ERROR_LOGOUT
                    })
            )
        }
    }

    fun getDetailPlace(placeId: String) {
        // Only this request toggles dataLoading, through doOnSubscribe and doOnTerminate;
        // getInfoUser and logout leave it alone.
        disposable.add(Service.SERVICE_ACCOUNT.getDetailPlace(placeId)
                .compose(applySchedulers())
                .doOnSubscribe { dataLoading.value = true }
                .doOnTerminate { dataLoading.value = false }
                .subscribe({
                    try {
                        // If infoUser.value is still null, the place is not stored here, and the
                        // re-emit below sends null again.
                        infoUser.value?.place = it
                        // re-emit so observers see the updated place
                        infoUser.value = infoUser.value
                        // When both copies were set by getInfoUser, they point to the same object,
                        // so this write repeats the one above.
                        CitizensApp.instance.infoUser?.place = it
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, {
                    it.printStackTrace()
                    errorMessages.value = ERROR_PLACE
                })
        )
    }

    fun updateAvatarUser(avatarId: String, idUser: String) {
        // The avatar id is sent as a multipart form field named avatarId.
        val params = MultipartBody.Part.createFormData("avatarId", avatarId)
        disposable.add(Service.SERVICE_ACCOUNT.updateAvatarUser(idUser, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    try {
                        Logger.e(it.toString())
                        // For example, affectedRows 1 gives true, while 0 or 2 gives false.
                        isUploadAvatarSuccess.value = it.affectedRows == 1
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, {
                    isUploadAvatarSuccess.value = false
                    errorMessages.value = ERROR_UPDATE_AVATAR
                })
        )
    }

    fun uploadFile(imagePath: String, idUser: String) {
        // No check here that the file exists; OkHttp reads the file only when it writes the
        // request body.
        val file = File(imagePath)
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val fileToUpload = MultipartBody.Part.createFormData("file", file.name, requestFile)
        // A fixed scale form field is sent along with the file part.
        val scale = MultipartBody.Part.createFormData("scale", "r11:128")

        disposable.add(Service.serviceCommon.uploadFileAvatar(fileToUpload, scale)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    try {
                        // The upload's returned id becomes the avatarId. On success, only
                        // updateAvatarUser's outcome sets isUploadAvatarSuccess.
                        updateAvatarUser(it.id, idUser)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, {
                    Logger.e(it.message.toString())
                    // This is the same code as a failed update, so observers cannot tell which of
                    // the two steps failed.
                    isUploadAvatarSuccess.value = false
                    errorMessages.value = ERROR_UPDATE_AVATAR
                }))
    }

}
