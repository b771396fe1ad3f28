/*
 * Declares the Retrofit calls for petitions, their tags and history, file upload and download, and
 * the user's own dossiers and fees. Each method becomes a request relative to the base URL of the
 * Retrofit instance that creates it, and its Single emits the parsed body once or fails. Paged
 * lists use the pagable PageableResponse, so callers should check its error field as well as
 * content.
 */
package vn.briveren.digo.citizens.network.base

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import vn.briveren.digo.citizens.model.common.AffectedRows
import vn.briveren.digo.citizens.model.common.Result
import vn.briveren.digo.citizens.model.documentfee.DocumentFee
import vn.briveren.digo.citizens.model.mydocument.MyDocument
import vn.briveren.digo.citizens.model.mydocument.MyDocumentDetail
import vn.briveren.digo.citizens.model.petition.Petition
import vn.briveren.digo.citizens.model.petition.PetitionList
import vn.briveren.digo.citizens.model.petition.ResponseFileMulti
import vn.briveren.digo.citizens.model.petition.Tag
import vn.briveren.digo.citizens.model.petition.detail.PetitionDetail
import vn.briveren.digo.citizens.model.petition.history.History
import vn.briveren.digo.citizens.network.base.requests.CreatePetitionRequest
import vn.briveren.digo.citizens.network.base.responses.pagable.PageableResponse

/**
 * Petitions, files and the user's own dossiers. Pages are numbered from 0.
 */
interface AppApi {
    /**
     * Takes no language, filter or page, unlike getPetitionsByCategories below, so every call
     * sends the same request.
     */
    @GET("pe/petition/latest")
    fun getListPetition(): Single<PageableResponse<Petition>>

    /**
     * maps holds the filters "tag-id" (ids joined by commas) and "account-id".
     */
    @GET("pe/petition")
    fun getPetitionsByCategories(
        @Query("language") language: String,
        @QueryMap maps: HashMap<String, Any>,
        @Query("page") page: Int = 0
    ): Single<PageableResponse<PetitionList>>

    @GET("pe/petition/{id}")
    fun getPetitionDetail(@Path("id") id: String): Single<PetitionDetail>

    /**
     * The request goes out as the JSON body, so build it with the with* chain of
     * CreatePetitionRequest before calling.
     */
    @POST("pe/petition")
    fun createNewPetition(@Body request: CreatePetitionRequest): Single<Result>

    /**
     * type is the kind of object the history belongs to; 2 is a petition.
     */
    @GET("pe/history")
    fun getPetitionHistory(
        @Query("type") type: Int,
        @Query("object-id") id: String
    ): Single<PageableResponse<History>>

    /**
     * Same ba/tag path as DashBoardApi.getListTags, but this call sends language and page and
     * parses the answer as a page of Tag.
     */
    @GET("ba/tag")
    fun getTagByCategoryId(
        @Query("language") language: String,
        @Query("category-id") categoryId: String,
        @Query("page") page: Int = 0
    ): Single<PageableResponse<Tag>>

    /**
     * Every part of files is stored as one file; each "scale" part names a size the server
     * keeps of each image.
     */
    @Multipart
    @POST("fi/file/multiple")
    fun uploadFileMultiWithScale(
        @Part files: List<MultipartBody.Part>,
        @Part scale: List<MultipartBody.Part>
    ): Single<List<ResponseFileMulti>>

    @GET("fi/file/{id}")
    fun downloadFile(@Path("id") id: String): Single<ResponseBody>

    /**
     * search is not nullable, so keyword is sent on every call; Retrofit drops a query only when
     * its value is null.
     */
    @GET("pa/account-dossier")
    fun getMyDocumentList(
        @Query("language") language: String,
        @Query("account-id") accountId: String,
        @Query("keyword") search: String,
        @Query("page") page: Int = 0
    ): Single<PageableResponse<MyDocument>>

    @GET("pa/account-dossier/{id}")
    fun getDocumentDetail(@Path("id") docId: String): Single<MyDocumentDetail>

    /**
     * Answers a plain array of the dossier's fees, not a page.
     */
    @GET("pa/dossier-fee")
    fun getDocumentFee(@Query("dossier-id") id: String): Single<ArrayList<DocumentFee>>

    @DELETE("pa/account-dossier/{id}")
    fun requestDeleteDocument(@Path("id") docId: String): Single<AffectedRows>
}
