/*
 * Retrofit interface that fetches the app deployment configuration, with query parameters that
 * default to Constant.deploymentId and the app code mobile-citizens.
 */
package vn.briveren.digo.citizens.network

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.common.ConfigDeploy

interface Config {
    @GET("sy/app-deployment")
    fun getConfigAppDeployment(
        @Query("deployment-id") deploymentId: String = Constant.deploymentId,
        @Query("app-code") appCode: String = "mobile-citizens"
    ): Observable<ConfigDeploy>
}
