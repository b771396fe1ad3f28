/*
 * Holds a Nation and a nullable list of Place entries.
 */
package vn.briveren.digo.citizens.model.account

data class Address(
    val nation: Nation,
    val place: List<Place>?,
)
