/*
 * Groups many settings into one Kotlin data class with no logic of its own. Its only behavior is
 * the equals, hashCode, toString, copy and componentN functions that Kotlin supplies from the
 * constructor properties. It refers to Menu, CameraApi, FocusLocation and Banner.
 */
package vn.briveren.digo.citizens.model.common

import vn.briveren.digo.citizens.model.dashboard.Menu
import vn.briveren.digo.citizens.module.camera.CameraApi

/**
 * No parameter has a default, so every argument must be passed, and the properties typed with ?
 * may hold null. Each var can be reassigned after construction, and because every constructor
 * property feeds equals and hashCode, changing one changes how the instance compares and hashes.
 */
data class Configuration(
    val apiGateway: String?,
    val apiPadDossierQuery: String,
    val apiPetition: String?,
    val cameraEnable: Int,
    val clientId: String,
    val clientSecret: String,
    val coverImageId: String,
    val electricEnable: Int,
    val envmonEnable: Int,
    val landEnable: Int,
    val latestVersion: String,
    val newsEnable: Int,
    val notificationTopic: String,
    val odicIssuer: String,
    val onlineContestEnable: Int,
    val padDossierApplyEnable: Int,
    val padDossierApplyExternalUrl: String,
    val padDossierQueryEnable: Int,
    val padEnable: Int,
    val padProcedureQueryEnable: Int,
    val petitionImageLimit: Int,
    val requiredUpdate: Boolean,
    val supportLanguages: List<String>,
    val waterEnable: Int,
    val telecomEnable: Int,
    val educationEnable: Int,
    var tokenEndpoint: String,
    val appTermEnable: Int?,
    var appVersionDetailEnable:Int?,
    var envmonTagCategoryId:String,
    var envmonStationTagId: String,
    var cameraUrl:String,
    var cameraTagCategoryId: String,
    var listViewEnable: Int?,
    var feedbackEnable: Int?,
    var feedbackUrl: String?,
    var evaluateEnable: Int?,
    var focusLocation : FocusLocation?,
    var petitionEnable:Int?,
    var listPetitionEnable: Int?,
    var createPetitionEnable:Int?,
    var quickViewCameraEnable: Int?,
    var extendCameraEnable: Int?,
    val cameraApi : CameraApi,
    var banner:Banner?,
    var menu:List<Menu>?
)
