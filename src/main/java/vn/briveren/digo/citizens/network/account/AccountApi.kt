package vn.briveren.digo.citizens.network.account

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import vn.briveren.digo.citizens.model.AddressNew
import vn.briveren.digo.citizens.model.account.InfoUser
import vn.briveren.digo.citizens.model.account.Nation
import vn.briveren.digo.citizens.model.common.AffectedRows
import vn.briveren.digo.citizens.model.common.PageableResponse
import vn.briveren.digo.citizens.model.common.Result

/**
 * Accounts (sign-in names and passwords), user profiles, OTP codes and the place lists of the
 * profile form. Calls that check something answer 2xx for yes and an HTTP error for no; their
 * body is not read.
 */
interface AccountApi {
    @GET("ac/user/info")
    fun getInfoUser(@Query("username") username: String): Single<InfoUser>

    /**
     * The body is JSON holding "id", the new account's id.
     */
    @FormUrlEncoded
    @POST("ac/account")
    fun createAccount(
        @Field("username") username: String,
        @Field("password") password: String
    ): Single<ResponseBody>

    @GET("ac/account/exists")
    fun checkUserExists(@Query("username") username: String): Single<ResponseBody>

    /**
     * Checks the password of the account the Authorization token belongs to.
     */
    @FormUrlEncoded
    @POST("ac/account/check-password")
    fun checkPassword(@Field("password") password: String): Single<ResponseBody>

    @FormUrlEncoded
    @PUT("ac/account/password")
    fun changePassword(
        @Field("username") username: String,
        @Field("currentPassword") currentPassword: String,
        @Field("newPassword") newPassword: String
    ): Single<AffectedRows>

    /**
     * Allowed once an OTP sent to username has been confirmed.
     */
    @FormUrlEncoded
    @PUT("ac/account/password/reset")
    fun resetPassword(
        @Field("username") username: String,
        @Field("password") password: String
    ): Single<AffectedRows>

    @FormUrlEncoded
    @PUT("ac/account/username")
    fun changeUser(
        @Field("oldUsername") oldUsername: String,
        @Field("newUsername") newUsername: String
    ): Single<AffectedRows>

    /**
     * body is a form with the field phoneNumber, the number the code is sent to.
     */
    @POST("ac/otp")
    fun createOtp(@Body body: MultipartBody): Single<ResponseBody>

    @GET("ac/otp/confirm")
    fun getConfirmOtp(
        @Query("phone-number") phoneNumber: String,
        @Query("otp") otp: String
    ): Single<ResponseBody>

    @FormUrlEncoded
    @POST("ac/user")
    fun createUser(
        @Field("fullname") fullName: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("accountId") accountId: String
    ): Single<Result>

    /**
     * body holds the profile fields to change (fullname, identity, gender, birthday, address).
     */
    @PUT("ac/user/{id}")
    fun updateUser(
        @Path("id") userId: String,
        @Body body: MutableMap<String, Any>
    ): Single<AffectedRows>

    @FormUrlEncoded
    @PUT("ac/user/{id}/phone-number")
    fun changePhoneUser(
        @Path("id") userId: String,
        @Field("oldUsername") oldUsername: String,
        @Field("phoneNumber") phoneNumber: String
    ): Single<AffectedRows>

    /**
     * avatarId is the part "avatarId" holding the id of a file already uploaded.
     */
    @Multipart
    @PUT("ac/user/{id}/avatar")
    fun updateAvatarUser(
        @Path("id") userId: String,
        @Part avatarId: MultipartBody.Part
    ): Single<AffectedRows>

    @GET("ba/nation")
    fun getNation(): Single<MutableList<Nation>>

    /**
     * Places of a nation: the top level of the type placeId when parentId is null, otherwise the
     * children of parentId.
     */
    @GET("ba/place")
    fun getListPlace(
        @Query("nation-id") nationId: String,
        @Query("type-id") placeId: String?,
        @Query("parent-id") parentId: String?
    ): Single<MutableList<Nation>>

    @GET("ba/place/{id}")
    fun getDetailPlace(@Path("id") placeId: String): Single<AddressNew>

    @GET("ba/agency")
    fun getListAgencyIdentify(@Query("tag-id") tagId: String): Single<PageableResponse<Nation>>
}
