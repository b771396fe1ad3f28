/*
 * Holds a filename, string id and Int size; distinct from publicservices File.
 */
package vn.briveren.digo.citizens.model

data class File(
    val filename: String,
    val id: String,
    val size: Int
)
