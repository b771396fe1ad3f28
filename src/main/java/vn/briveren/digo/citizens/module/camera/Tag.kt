/*
 * An id and name pair, listed in a DetailTagCamera's tag field.
 */
package vn.briveren.digo.citizens.module.camera

data class Tag(
    val id: String,
    val name: String
)
