/*
 * Retrofit interface with one GET that returns the camera details as an RxJava Single.
 */
package vn.briveren.digo.citizens.network

import io.reactivex.Single

import retrofit2.http.GET

import vn.briveren.digo.citizens.module.camera.model.DetailCamera

interface ApiServiceCamera {
    @GET("edge/me/vms")
    fun getCameras(): Single<DetailCamera>
}
