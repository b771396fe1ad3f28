package vn.briveren.digo.citizens.network.electricitywater

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import vn.briveren.digo.citizens.model.common.Result
import vn.briveren.digo.citizens.model.electricitywater.BillDetail
import vn.briveren.digo.citizens.model.electricitywater.ListBill

/**
 * Water and electricity bills by customer code, and the codes each user has looked up. Each
 * customer kept answers a Result whose id is the customer code. Pages are numbered from 0; a null
 * month or year is left out.
 */
interface ElecWaterApi {
    @GET("ew/water/bill")
    fun getListBillsWater(
        @Query("customer-code") id: String,
        @Query("page") page: Int = 0,
        @Query("month") month: String?,
        @Query("year") year: String?
    ): Single<ListBill>

    @GET("ew/water/bill/{id}")
    fun getBillsWaterDetail(@Path("id") id: String): Single<BillDetail>

    @GET("ew/water/customer")
    fun getHistorySearchWaterByUser(@Query("user-id") userId: String): Single<List<Result>>

    @FormUrlEncoded
    @POST("ew/water/customer")
    fun updateInfoCustomerWater(
        @Field("userId") userId: String,
        @Field("customerCode") customerCode: String
    ): Single<Result>

    @GET("ew/electricity/bill")
    fun getListBillsElec(
        @Query("customer-code") id: String,
        @Query("page") page: Int = 0,
        @Query("month") month: String?,
        @Query("year") year: String?
    ): Single<ListBill>

    @GET("ew/electricity/bill/{id}")
    fun getBillsElecDetail(@Path("id") id: String): Single<BillDetail>

    @GET("ew/electricity/customer")
    fun getHistorySearchElecByUser(@Query("user-id") userId: String): Single<List<Result>>

    @FormUrlEncoded
    @POST("ew/electricity/customer")
    fun updateInfoCustomerElec(
        @Field("userId") userId: String,
        @Field("customerCode") customerCode: String
    ): Single<Result>
}
