/*
 * Same shape as AgencyLevel, except that the id is a string rather than an integer.
 */
package vn.briveren.digo.citizens.model.publicservices

data class AgencyLevelX(
    val id: String,
    val name: String
)
