/*
 * Builds a Retrofit instance, each over its own new OkHttpClient, in three setups. The general
 * setup adds HeadersInterceptor with the base URL and domain type, plus a TokenAuthenticator. The
 * camera setup uses HeadersInterceptorCamera and has no authenticator. The KeyCloak setup adds
 * neither and keeps OkHttp's redirect defaults. All of them share 30-second timeouts and RxJava 2
 * call adapters. Because each call makes a separate client, services built from different calls
 * share no connection pool.
 */
package vn.briveren.digo.citizens.network

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitConfig {

    /**
     * typeDomain defaults to Service.DOMAIN_API, which is 1, and is handed to the interceptor
     * unchanged.
     */
    fun getRetrofit(baseUrl: String, typeDomain: Int = Service.DOMAIN_API)= run{
        val interceptor = HeadersInterceptor()
        interceptor.setDomainDefault(baseUrl)
        interceptor.setTypeDomain(typeDomain)
        val okHttpClient = OkHttpClient.Builder().apply {
            // With redirects off, a 3xx response reaches the caller as is and is not followed.
            followRedirects(false)
            followSslRedirects(false)
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            addInterceptor(interceptor)
            // One authenticator per client; it counts the retries of each request on its own.
            authenticator(TokenAuthenticator())
        }.build()
        val gson = GsonBuilder().create()
        Retrofit.Builder().apply {
            baseUrl(baseUrl)
            client(okHttpClient)
            addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //for rxjava 2
            // Retrofit tries converters in order, so String and primitive bodies are handled as
            // plain text here, and everything else falls through to Gson.
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create(gson))
        }.build()
    }

    fun getRetrofitCamera(baseUrl: String)= run{
        val interceptor = HeadersInterceptorCamera()
        interceptor.setDomainDefault(baseUrl)
        val okHttpClient = OkHttpClient.Builder().apply {
            followRedirects(false)
            followSslRedirects(false)
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            addInterceptor(interceptor)
        }.build()
        val gson = GsonBuilder().create()
        Retrofit.Builder().apply {
            baseUrl(baseUrl)
            client(okHttpClient)
            addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //for rxjava 2
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create(gson))
        }.build()
    }

    fun getRetrofitKeyCloak(baseUrl: String)= run{
        // Redirect settings are left at OkHttp's defaults, so this client follows redirects.
        val okHttpClient = OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
        }.build()

        val gson = GsonBuilder().create()
        Retrofit.Builder().apply {
            baseUrl(baseUrl)
            client(okHttpClient)
            addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //for rxjava 2
            // Without the scalars converter, String bodies here are parsed by Gson as JSON.
            addConverterFactory(GsonConverterFactory.create(gson))
        }.build()
    }
}
