/*
 * Pairs a string agency id with a plain string name, compared by value.
 */
package vn.briveren.digo.citizens.model.publicservices

data class AgencyIssued(
    val id: String,
    val name: String
)
