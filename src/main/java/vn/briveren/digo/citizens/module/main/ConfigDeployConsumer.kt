/*
 * Receives the deploy configuration. It either shows the required-update dialog or stores the
 * configuration and fetches the OpenID issuer configuration, with ConfigDeployCallback handling
 * the result.
 */
package vn.briveren.digo.citizens.module.main

import android.net.Uri
import io.reactivex.functions.Consumer
import net.openid.appauth.AuthorizationServiceConfiguration
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.model.common.ConfigDeploy

internal class ConfigDeployConsumer(val activity: MainActivity, private val latestVersion: String) : Consumer<ConfigDeploy> {

    override fun accept(configDeploy: ConfigDeploy) {
        // Both must hold: an outdated app whose update is not required still proceeds normally.
        if (activity.needUpdateApp(latestVersion) && configDeploy.configuration.requiredUpdate) {
            activity.showDialogRequireUpdate()
        } else {
            CitizensApp.getInstance().setConfigDeployApp(configDeploy)
            val issuerUri = Uri.parse(configDeploy.configuration.odicIssuer)
            AuthorizationServiceConfiguration.fetchFromIssuer(issuerUri, ConfigDeployCallback(this, configDeploy))
        }
    }

}
