/*
 * Immutable value holding a file's name, string id and Int size; paths defaults to null when
 * omitted.
 */
package vn.briveren.digo.citizens.model.publicservices

data class File(
    val filename: String,
    val id: String,
    val size: Int,
    val paths: String? = null,
)
