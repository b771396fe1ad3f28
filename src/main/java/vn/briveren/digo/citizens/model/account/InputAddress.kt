/*
 * Holds address text with a place id and an integer type; data-class equality compares all three.
 */
package vn.briveren.digo.citizens.model.account

data class InputAddress(
    val address: String,
    val placeId: String,
    val type: Int
)
