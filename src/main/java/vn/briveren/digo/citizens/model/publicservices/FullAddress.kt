/*
 * Pairs an address string with its list of Place entries.
 */
package vn.briveren.digo.citizens.model.publicservices

data class FullAddress(
    val address: String,
    val place: List<Place>
)
