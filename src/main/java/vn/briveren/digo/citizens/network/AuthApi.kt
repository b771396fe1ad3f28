/*
 * Retrofit calls that post form-encoded token requests to an endpoint passed in with each call
 * through @Url, each emitting an Auth.
 */
package vn.briveren.digo.citizens.network

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

import vn.briveren.digo.citizens.model.account.Auth

interface AuthApi {
    @FormUrlEncoded
    @POST
    fun getRefreshToken(
        @Url token_endpoint: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grant_type: String = "refresh_token",
        @Field("client_id") clientId: String,
        @Field("client_secret") client_secret: String
    ): Single<Auth>

    /**
     * Username and password default to null, and Retrofit leaves out null form fields, so other
     * grant types can send only the client credentials.
     */
    @FormUrlEncoded
    @POST
    fun getTokenOrLoginOidc(
        @Url token_endpoint: String,
        @Field("username") username: String? = null,
        @Field("password") password: String? = null,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Single<Auth>
}
