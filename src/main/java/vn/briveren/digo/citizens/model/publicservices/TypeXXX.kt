/*
 * Immutable value pairing a string id with a display name.
 */
package vn.briveren.digo.citizens.model.publicservices

data class TypeXXX(
    val id: String,
    val name: String
)
