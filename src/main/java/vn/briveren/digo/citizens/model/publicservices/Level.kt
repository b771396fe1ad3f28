/*
 * Data class holding a level's string id and name, compared by value.
 */
package vn.briveren.digo.citizens.model.publicservices

data class Level(
    val id: String,
    val name: String
)
