/*
 * Immutable pairing of an Int position with a path string, compared by value.
 */
package vn.briveren.digo.citizens.model.publicservices

data class FilePath(
    val position: Int,
    val path: String
)
