/*
 * OkHttp interceptor for camera calls that sends each request to Constant.cameraDomain with a
 * Session header holding Constant.cameraKey. setDomainDefault records the original host so that
 * getParams can keep the path after it. intercept rewrites requests only when
 * CitizensApp.instance.configDeploy is set, and it publishes responses with code 500 or 503 on
 * NetworkEvent.
 */
package vn.briveren.digo.citizens.network

import com.orhanobut.logger.Logger

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.data.Constant

class HeadersInterceptorCamera : Interceptor {
    @Volatile
    private var domainDefault: String? = null
    private val networkEvent = NetworkEvent

    fun setDomainDefault(domainDefault: String?) {
        Logger.i("domainDefault is: $domainDefault")
        val httpUrlRs = domainDefault?.toHttpUrlOrNull()
        // The host, with its port when it is not the scheme's default (getParams splits on it).
        this.domainDefault = httpUrlRs?.let {
            if (it.port == HttpUrl.defaultPort(it.scheme)) it.host else "${it.host}:${it.port}"
        }
    }


    // Path and query of the request URL after the default host, without the leading "/"
    private fun getParams(originRequest: Request): String? {
        var params: String? = null

        domainDefault?.let {
            val parts = originRequest.url.toString().split(it)
            if (parts.size > 1) {
                params = originRequest.url.toString().split(it)[1].replaceFirst("/", "")
            }
        }
        return params
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var url: HttpUrl? = null
        var domainChange: String
        val originRequest = chain.request()
        var newRequest = originRequest
        try {
            if (CitizensApp.instance.configDeploy != null) {
                domainChange = Constant.cameraDomain
                // When cameraDomain ends with "/", the original path and query are appended to it.
                // Otherwise the request goes to cameraDomain itself and the original path is
                // dropped, so a request for edge/me/vms goes to the bare domain.
                url = if (domainChange.endsWith("/")) {
                    "$domainChange${getParams(originRequest)}".toHttpUrlOrNull()
                } else {
                    domainChange.toHttpUrlOrNull()
                }

                Logger.i("new url is: ${url?.toUrl()}")

                // If cameraDomain does not parse, the request is left unchanged and gets no
                // Session header.
                url?.let {
                    newRequest = originRequest.newBuilder()
                        .url(it)
                        .addHeader("Session", Constant.cameraKey)
                        .build()
                }
                val rs = chain.proceed(newRequest)
                when (rs.code) {
                    500 -> networkEvent.publish(NetworkState.SERVER_ERROR)
                    503 -> networkEvent.publish(NetworkState.NO_RESPONSE)
                }
                return rs
            }

        } catch (exception: IOException) {

            // The IOException is logged and not rethrown, so control falls through to the proceed
            // call below.
            Logger.e(exception.message.toString())
        }
        // Sends the unchanged request when configDeploy is null, or sends newRequest again after a
        // logged IOException. A failure here propagates to the caller.
        return chain.proceed(newRequest)
    }

}
