/*
 * An id and name pair; isCurrent is false unless passed.
 */
package vn.briveren.digo.citizens.model.dashboard

data class Tag(
    val id: String,
    val name: String,
    val isCurrent: Boolean = false
)
