/*
 * Handles registration. createAccount posts the username and password, parses the raw response for
 * "id" and publishes it in accountId. createOtp requests an OTP for the username as a phone
 * number, then shows or hides the OTP view through visibilityViewOtp. A 400 error body goes to
 * errorMessages, while other failures go to toastMessage.
 */
package vn.briveren.digo.citizens.module.account.viewmodel

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.orhanobut.logger.Logger

import org.json.JSONObject

import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.network.Service

class RegisterViewModel : BaseViewModel() {

    /**
     * Set only when the response parses and contains "id"; a bad body leaves this value unchanged.
     */
    private val accountId = MutableLiveData<String>()
    /**
     * Holds View.VISIBLE or View.GONE and stays unset until createOtp finishes.
     */
    private val visibilityViewOtp = MutableLiveData<Int>()

    fun getAccountId(): MutableLiveData<String> {
        return accountId
    }

    fun getVisibilityViewOtp(): MutableLiveData<Int> {
        return visibilityViewOtp
    }

    fun createAccount(
        username: String,
        pass: String
    ) {
        disposable
            .add(Service.SERVICE_ACCOUNT
                .createAccount(username, pass)
                .compose(applySchedulers())
                .doOnSubscribe { dataLoading.value = true }
                .doOnTerminate { dataLoading.value = false }
                .subscribe(
                    {
                        try {
                            // A body that is not JSON, or has no "id", throws a JSONException that
                            // is caught below.
                            val jObj = JSONObject(it.string())
                            accountId.value = jObj.getString("id")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    },
                    { throwable ->
                        val statusCode = getStatusCode(throwable)
                        // When getStatusCode returns null, nothing is shown or logged. For
                        // example, a 400 puts the body error in errorMessages, while a 500 shows a
                        // toast.
                        statusCode?.let {
                            Logger.e(throwable.toString())
                            if (it == 400) {
                                errorMessages.value = Constant.getBodyError(throwable)
                            } else {
                                toastMessage.value = throwable.localizedMessage
                            }
                        }
                    }
                )
            )
    }

    fun createOtp(username: String) {
        disposable
            .add(Service.SERVICE_ACCOUNT
                .createOtp(createFormData("phoneNumber", username))
                .compose(applySchedulers())
                .subscribe(
                    {
                        Logger.e("ssss $it")
                        // Any successful response shows the OTP view, whatever its content.
                        visibilityViewOtp.value = View.VISIBLE
                    },
                    {
                        Logger.e("ssss s " + Constant.getBodyError(it))
                        // On failure the OTP view is hidden and the error's localized message is
                        // shown as a toast.
                        visibilityViewOtp.value = View.GONE
                        toastMessage.value = it.localizedMessage
                    }
                ))
    }
}
