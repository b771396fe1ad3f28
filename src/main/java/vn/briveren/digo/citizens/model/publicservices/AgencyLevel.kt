/*
 * Pairs an integer level id with its name, compared by value.
 */
package vn.briveren.digo.citizens.model.publicservices

data class AgencyLevel(
    val id: Int,
    val name: String
)
