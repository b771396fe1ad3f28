/*
 * Wraps a single non-null agency id string, nested inside InputIdentity.
 */
package vn.briveren.digo.citizens.model.account

data class InputAgency(
    val id: String
)
