package vn.briveren.digo.citizens.network.publicservices

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import vn.briveren.digo.citizens.model.common.Result
import vn.briveren.digo.citizens.model.publicservices.DetailDossier
import vn.briveren.digo.citizens.model.publicservices.Dossier
import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.dotdanhgia.DotDanhGia
import vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer.SequenceDossier
import vn.briveren.digo.citizens.network.publicservices.gsonfeedback.FeedBackOfficerRequest

/**
 * Dossiers as the iGate domain keeps them, looked up by code, and the rating of the officers who
 * handled them.
 */
interface PubIGateApi {
    /**
     * Answers 404 when no dossier matches keyword. Pages are numbered from 0.
     */
    @GET("ig/dossier")
    fun getListDossier(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("keyword") keyword: String?
    ): Single<Dossier>

    @GET("ig/dossier/{id}")
    fun getDetailDossier(@Path("id") id: String): Single<DetailDossier>

    /**
     * The dossier's processing steps; a step's available is false once the caller rated its
     * officer, with the rating's star.
     */
    @GET("ig/dossier/{id}/task")
    fun getSequenceDossier(@Path("id") id: String): Single<SequenceDossier>

    /**
     * The open officer-rating period with its questions; 404 when none is open.
     */
    @GET("ig/rating-officer")
    fun getDotDanhGia(): Single<DotDanhGia>

    @POST("ig/officer-rating")
    fun feedBackOfficer(@Body request: FeedBackOfficerRequest): Single<Result>
}
