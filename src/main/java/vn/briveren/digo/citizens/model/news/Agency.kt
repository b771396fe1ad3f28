/*
 * Immutable value holding an id, a logo id and a name, all non-null strings.
 */
package vn.briveren.digo.citizens.model.news

data class Agency(
val id: String,
val logoId: String,
val name: String
)
