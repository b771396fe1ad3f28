package vn.briveren.digo.citizens.network.publicservices

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import vn.briveren.digo.citizens.model.DossierApplied
import vn.briveren.digo.citizens.model.account.Nation
import vn.briveren.digo.citizens.model.common.AffectedRows
import vn.briveren.digo.citizens.model.common.PageableResponse
import vn.briveren.digo.citizens.model.common.Result
import vn.briveren.digo.citizens.model.petition.ResponseFileMulti
import vn.briveren.digo.citizens.model.publicservices.CostNew
import vn.briveren.digo.citizens.model.publicservices.DetailProc
import vn.briveren.digo.citizens.model.publicservices.DetailProcedureNew
import vn.briveren.digo.citizens.model.publicservices.DossierOnlineRequest
import vn.briveren.digo.citizens.model.publicservices.DossierUpdateRequest
import vn.briveren.digo.citizens.model.publicservices.FullAddress
import vn.briveren.digo.citizens.model.publicservices.PaymentRequest
import vn.briveren.digo.citizens.model.publicservices.PaymentResponse
import vn.briveren.digo.citizens.model.publicservices.Procedure
import vn.briveren.digo.citizens.model.publicservices.ProcedureFormNew

/**
 * Public-service procedures, their filters, forms and fees, and the dossiers a citizen applies
 * online.
 */
interface PubApi {
    @GET("ba/agency")
    fun getOrgan(@Query("tag-id") tagId: String): Single<PageableResponse<Nation>>

    @GET("ba/agency-level")
    fun getAgencyLevel(): Single<PageableResponse<Nation>>

    @GET("ba/agency/{id}/full-address")
    fun getFullAddressOrganById(@Path("id") agencyId: Int): Single<FullAddress>

    /**
     * The tags of a category, e.g. the ways to receive a result or to pay.
     */
    @GET("ba/tag")
    fun getListCategoryById(@Query("category-id") categoryId: String): Single<PageableResponse<Nation>>

    /**
     * Sectors of agencyId, or all sectors when it is null.
     */
    @GET("pa/sector")
    fun getField(@Query("agency-id") agencyId: String?): Single<PageableResponse<Nation>>

    @GET("pa/procedure-level")
    fun getProcedureLevel(): Single<PageableResponse<Nation>>

    /**
     * A null filter is left out. Pages are numbered from 0.
     */
    @GET("pa/procedure")
    fun getListProcedure(
        @Query("page") page: Int,
        @Query("agency-id") agencyId: String?,
        @Query("sector-id") sectorId: String?,
        @Query("agency-level-id") agencyLevelId: String?,
        @Query("procedure-level-id") procedureLevelId: String?,
        @Query("keyword") keyword: String?
    ): Single<Procedure>

    @GET("pa/procedure/{id}")
    fun getDetailProcedure(@Path("id") id: String): Single<DetailProc>

    /**
     * The procedure with its agencies, sector and level, as an online dossier needs them.
     */
    @GET("pa/procedure/{id}/full")
    fun getProcedure(@Path("id") id: String): Single<DetailProcedureNew>

    @GET("pa/procedure-form")
    fun getProcedureForm(@Query("procedure-id") procedureId: String): Single<PageableResponse<ProcedureFormNew>>

    @GET("pa/procedure-cost")
    fun getListCost(@Query("procedure-id") procedureId: String): Single<List<CostNew>>

    /**
     * body is a multipart form with the file in the part "file".
     */
    @POST("fi/file")
    fun uploadFile(@Body body: RequestBody): Single<ResponseFileMulti>

    @POST("pa/dossier")
    fun createNewDossier(@Body request: DossierOnlineRequest): Single<Result>

    @GET("pa/dossier/{id}")
    fun getDetailDossier(@Path("id") id: String): Single<DossierApplied>

    @PUT("pa/dossier/{id}")
    fun updateDossierApplied(
        @Path("id") id: String,
        @Body request: DossierUpdateRequest
    ): Single<AffectedRows>

    @DELETE("pa/dossier/{id}")
    fun deleteDossierApplied(@Path("id") id: String): Single<AffectedRows>

    @POST("pa/payment-platform")
    fun getPaymentPlatform(@Body request: PaymentRequest): Single<PaymentResponse>
}
