package vn.briveren.digo.citizens.network.common

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.model.common.Result
import vn.briveren.digo.citizens.model.petition.ResponseFileMulti
import vn.briveren.digo.citizens.model.place.ListPlace
import vn.briveren.digo.citizens.model.place.PlaceDetail
import vn.briveren.digo.citizens.module.camera.DetailTagCamera
import vn.briveren.digo.citizens.network.base.responses.pagable.PageableResponse

interface Api {
    /**
     * Registers this device's push token, for the user when userId is given and for a guest
     * otherwise. The token is the one FirebaseMessagingService stored.
     */
    @FormUrlEncoded
    @POST("sy/push-device")
    fun createOrUpdateFCM(
        @Field("userId") userId: String? = null,
        @Field("token") token: String = CitizensApp.getInstance().tokenFcm
    ): Single<Result>

    /**
     * file is the part "file"; scale is the part "scale", the size the server keeps of the image.
     */
    @Multipart
    @POST("fi/file")
    fun uploadFileAvatar(
        @Part file: MultipartBody.Part,
        @Part scale: MultipartBody.Part
    ): Single<ResponseFileMulti>

    @GET("fi/file/{id}")
    fun getFileById(@Path("id") id: String): Single<ResponseBody>

    /**
     * Places carrying tagId, or any tag of categoryId when tagId is null. Pages are numbered from 0.
     */
    @GET("pl/place")
    fun getAllPlaceByTag(
        @Query("page") page: Int,
        @Query("tag-id") tagId: String?,
        @Query("category-id") categoryId: String
    ): Single<ListPlace>

    @GET("pl/place/{id}")
    fun getDetailPlaceById(@Path("id") id: String): Single<PlaceDetail>

    /**
     * An Observable, because the camera list zips one request per tag.
     */
    @GET("pl/place")
    fun getListCameraByTag(
        @Query("tag-id") tagId: String
    ): Observable<PageableResponse<DetailTagCamera>>
}
