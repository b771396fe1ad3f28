/*
 * Groups an app code, a Configuration object and a deployment id string.
 */
package vn.briveren.digo.citizens.model.common

data class ConfigDeploy(
    val appCode: String,
    val configuration: Configuration,
    val deploymentId: String
)
