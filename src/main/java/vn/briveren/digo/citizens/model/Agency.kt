/*
 * Agency value pairing an id with a list of Name entries.
 */
package vn.briveren.digo.citizens.model

data class Agency(
    val id: String,
    val name: List<Name>
)
