/*
 * OkHttp interceptor that moves each request onto one of three configured domains and adds
 * Authorization and Accept-Language headers. setDomainDefault records the host the requests were
 * built against. getParams cuts the path that follows that host, and intercept joins it to the
 * domain chosen by typeDomain. The rewriting happens only when CitizensApp.instance.configDeploy
 * is set. Responses with code 500 or 503 are also published on NetworkEvent.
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

class HeadersInterceptor : Interceptor {
    /**
     * Both fields are volatile, so values set from one thread are seen by the OkHttp threads that
     * run intercept.
     */
    @Volatile
    private var domainDefault: String? = null
    @Volatile
    private var typeDomain: Int = 0
    private val networkEvent = NetworkEvent

    fun setDomainDefault(domainDefault: String?) {
        Logger.i("domainDefault is: $domainDefault")
        val httpUrlRs = domainDefault?.toHttpUrlOrNull()
        // Only the host (and a port other than the scheme's default) is kept. A null or
        // unparseable value leaves domainDefault null, and getParams then returns null.
        this.domainDefault = httpUrlRs?.let {
            if (it.port == HttpUrl.defaultPort(it.scheme)) it.host else "${it.host}:${it.port}"
        }
    }

    fun setTypeDomain(type: Int) {
        this.typeDomain = type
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
                domainChange =
                    if (typeDomain == Service.DOMAIN_IGATE) {
                        Constant.domainIGate
                    } else if (typeDomain == Service.DOMAIN_API) {
                        Constant.domainBase
                    } else {
                        Constant.domainPetition
                    }
                url = if (domainChange.endsWith("/")) {
                    "$domainChange${getParams(originRequest)}".toHttpUrlOrNull()
                } else {
                    "$domainChange/${getParams(originRequest)}".toHttpUrlOrNull()
                }

                Logger.i("new url is: ${url?.toUrl()}")

                // If the joined string does not parse, the original request is sent unchanged,
                // without the new URL or the added headers.
                url?.let {
                    newRequest = originRequest.newBuilder()
                        .url(it)
                        .addHeader("Authorization", CitizensApp.instance.getAccessToken())
                        .addHeader("Accept-Language", CitizensApp.instance.localeCurrent)
                        .build()
                }
                val rs = chain.proceed(newRequest)
                // The response is returned whatever its code. Only 500 and 503 also publish a
                // state.
                when (rs.code) {
                    500 -> {
                        networkEvent.publish(NetworkState.SERVER_ERROR)
                    }
                    503 -> networkEvent.publish(NetworkState.NO_RESPONSE)
                }
                return rs
            }

        } catch (exception: IOException) {

            Logger.e(exception.message.toString())
            throw exception
        }
        // This is reached when configDeploy is null. An IOException is logged and then propagates
        // to the caller.
        return chain.proceed(newRequest)
    }


}
