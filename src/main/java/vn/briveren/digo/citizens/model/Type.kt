/*
 * Immutable record pairing an id and name with a Parent model.
 */
package vn.briveren.digo.citizens.model

data class Type(
    val id: String,
    val name: String,
    val parent: vn.briveren.digo.citizens.model.Parent,
)
