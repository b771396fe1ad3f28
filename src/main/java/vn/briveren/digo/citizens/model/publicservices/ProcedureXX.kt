/*
 * Immutable value pairing a required string id with a required name.
 */
package vn.briveren.digo.citizens.model.publicservices

data class ProcedureXX(
    val id: String,
    val name: String
)
