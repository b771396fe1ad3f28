/*
 * Immutable value pairing an id string with a TypeXX record.
 */
package vn.briveren.digo.citizens.model.publicservices

data class ProcostX(
        val id: String,
        val type: TypeXX
)
