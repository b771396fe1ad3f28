/*
 * Immutable record of an Int quantity plus its type id and name.
 */
package vn.briveren.digo.citizens.model.publicservices

data class Requirement(
        val quantity: Int,
        val typeId: Int,
        val typeName: String
)
