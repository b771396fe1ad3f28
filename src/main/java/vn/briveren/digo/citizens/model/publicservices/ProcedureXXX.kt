/*
 * Immutable wrapper around a single string id; data-class equality compares only that id.
 */
package vn.briveren.digo.citizens.model.publicservices

data class ProcedureXXX(
    val id: String
)
