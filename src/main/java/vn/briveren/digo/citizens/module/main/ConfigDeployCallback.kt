/*
 * Finishes the startup chain begun by ConfigDeployConsumer: it receives the fetched issuer
 * configuration and has MainActivity either show an error or set up the menu, the token and the
 * FCM subscription.
 */
package vn.briveren.digo.citizens.module.main

import com.orhanobut.logger.Logger
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.model.common.ConfigDeploy
import vn.briveren.digo.citizens.model.dashboard.Menu

internal class ConfigDeployCallback(private val consumer: ConfigDeployConsumer, private val deploy: ConfigDeploy) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {

    override fun onFetchConfigurationCompleted(configuration: AuthorizationServiceConfiguration?, e: AuthorizationException?) {
        if (e != null) {
            Logger.e("failed to fetch configuration")
            consumer.activity.showDialogInitError()
            return
        }

        if (configuration != null) {
            Logger.e("auth is " + configuration.tokenEndpoint)
            deploy.configuration.tokenEndpoint = configuration.tokenEndpoint.toString()
            // ConfigDeployConsumer already stored this deploy. Storing it again here makes the
            // app-wide copy carry the fetched token endpoint.
            CitizensApp.getInstance().setConfigDeployApp(deploy)
            // Home always comes first, followed by any menus from the deploy. A null menu list
            // leaves only home.
            val menus = arrayListOf<Menu>()
            menus.add(Menu("home", 1, "Trang chủ"))
            val menu = deploy.configuration.menu
            if (menu != null) {
                menus.addAll(menu)
            }
            consumer.activity.handleMenuLeft(menus)
            consumer.activity.fetchToken(configuration.tokenEndpoint.toString(),
                deploy.configuration.clientId,
                deploy.configuration.clientSecret
            )

            consumer.activity.needSubscribeFcm()
        }
    }

}
