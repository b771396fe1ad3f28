package vn.briveren.digo.citizens.network.environment

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

import vn.briveren.digo.citizens.model.environment.DetailStation

interface EnvApi {
    /**
     * The latest measurements of a monitoring station; its id is the station's place id.
     */
    @GET("en/station/{id}")
    fun getDetailStation(@Path("id") stationId: String): Single<DetailStation>
}
