/*
 * Immutable value pairing a string id with a non-null name.
 */
package vn.briveren.digo.citizens.model.publicservices

data class ProcedureFormX(
    val id: String,
    val name: String
)
