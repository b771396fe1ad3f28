/*
 * Pairs an integer position with a Nation; equality compares both fields.
 */
package vn.briveren.digo.citizens.model.publicservices

import vn.briveren.digo.citizens.model.account.Nation

data class DataFilter(
    val position: Int,
    val value: Nation
)
