/*
 * Answers OkHttp's authentication challenges by refreshing the token through MainActivity and then
 * retrying the failed request with a new Authorization header taken from CitizensApp. It returns
 * null, which hands the response back to the caller, once a chain of earlier responses reaches
 * five or the code is not 401 or 403.
 */
package vn.briveren.digo.citizens.network

import com.orhanobut.logger.Logger

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.module.main.MainActivity

class TokenAuthenticator : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val request: Request?
        // Gives up after five tries of the same request (its chain of earlier responses).
        if (generateSequence(response.priorResponse) { it.priorResponse }.count() >= 5) {
            return null
        }
        if (response.code == 401 || response.code == 403) {
            MainActivity.getInstance().refreshToken()
            Logger.d("return new token")
            request = response.request
                .newBuilder()
                .header("Authorization", CitizensApp.instance.getAccessToken())
                .build()
        } else {
            // Returning null ends retrying and lets the caller receive this response.
            request = null
        }
        return request
    }

}
