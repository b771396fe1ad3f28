package vn.briveren.digo.citizens.network.base

import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.network.RetrofitConfig
import vn.briveren.digo.citizens.network.Service

object RetrofitHelper {

    /**
     * Builds the service through RetrofitConfig, so the header interceptor and the token
     * authenticator apply. The petition base URL is rewritten to the petition domain; any other
     * base URL to the API domain.
     */
    fun <T> getApiService(clazz: Class<T>, baseUrl: String): T {
        val typeDomain =
            if (baseUrl == Constant.domainPetition) Service.DOMAIN_PETITION else Service.DOMAIN_API
        return RetrofitConfig.getRetrofit(baseUrl, typeDomain).create(clazz)
    }
}
