/*
 * Immutable data holder pairing a string id with a name.
 */
package vn.briveren.digo.citizens.model.publicservices

data class Implementer(
    val id: String,
    val name: String
)
