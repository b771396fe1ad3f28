/*
 * Value record for one ancestor, carrying id, name and Type.
 */
package vn.briveren.digo.citizens.model

data class Ancestor(
    val id: String,
    val name: String,
    val type: Type
)
