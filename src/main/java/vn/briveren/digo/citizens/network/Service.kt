/*
 * Holds one API proxy per backend area. Each is created when Service is first accessed, and every
 * property builds its own Retrofit and client. Most use the general setup on Constant.domainBase.
 * SERVICE_IGATE targets Constant.domainIGate with the iGate domain type, and SERVICE_CAMERA uses
 * the camera setup. SERVICE_AUTH and SERVICE_ENV use the KeyCloak setup, so they carry no header
 * interceptor or token authenticator.
 */
package vn.briveren.digo.citizens.network

import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.network.account.AccountApi
import vn.briveren.digo.citizens.network.common.Api
import vn.briveren.digo.citizens.network.dashboard.DashBoardApi
import vn.briveren.digo.citizens.network.electricitywater.ElecWaterApi
import vn.briveren.digo.citizens.network.environment.EnvApi
import vn.briveren.digo.citizens.network.news.NewsApi
import vn.briveren.digo.citizens.network.publicservices.PubApi
import vn.briveren.digo.citizens.network.publicservices.PubIGateApi

object Service {

    val DOMAIN_IGATE = 0
    /**
     * getRetrofit reads this as its default argument while Service is still initializing. Because
     * it is declared above the services, those calls see 1; if it were declared below, they would
     * see 0.
     */
    var DOMAIN_API = 1
        private set
    var DOMAIN_PETITION = 2
        private set

    val SERVICE_AUTH: AuthApi =
        RetrofitConfig.getRetrofitKeyCloak(System.getProperty("citizens.server") ?: "https://auth-server.example/")
            .create(AuthApi::class.java)

    val SERVICE_ENV: DashBoardApi =
        RetrofitConfig.getRetrofitKeyCloak(Constant.domainBase)
            .create(DashBoardApi::class.java)

    val SERVICE_CONFIG: Config =
        RetrofitConfig.getRetrofit(Constant.domainBase).create(Config::class.java)

    val SERVICE_DASH_BOARD_API: DashBoardApi =
        RetrofitConfig.getRetrofit(Constant.domainBase).create(DashBoardApi::class.java)

    val serviceEnv: EnvApi =
        RetrofitConfig.getRetrofit(Constant.domainBase).create(EnvApi::class.java)

    val serviceCommon: Api = RetrofitConfig.getRetrofit(Constant.domainBase).create(Api::class.java)


    val SERVICE_ACCOUNT: AccountApi =
        RetrofitConfig.getRetrofit(Constant.domainBase).create(AccountApi::class.java)

    val SERVICE_NEWS: NewsApi =
        RetrofitConfig.getRetrofit(Constant.domainBase).create(NewsApi::class.java)

    val SERVICE_PUB_SER: PubApi =
        RetrofitConfig.getRetrofit(Constant.domainBase).create(PubApi::class.java)

    var SERVICE_IGATE: PubIGateApi =
        RetrofitConfig.getRetrofit(
            baseUrl = Constant.domainIGate, typeDomain = DOMAIN_IGATE
        ).create(PubIGateApi::class.java)

    val SERVICE_ELEC_WATER: ElecWaterApi =
        RetrofitConfig.getRetrofit(Constant.domainBase).create(ElecWaterApi::class.java)

    val SERVICE_CAMERA: ApiServiceCamera =
        RetrofitConfig.getRetrofitCamera(Constant.cameraDomain).create(ApiServiceCamera::class.java)

}
