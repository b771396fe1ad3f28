/*
 * Immutable value with an integer id, a name and an optional status.
 */
package vn.briveren.digo.citizens.model.publicservices

data class ProcedureLevel(
    val id: Int,
    val name: String,
    val status: Int?
)
