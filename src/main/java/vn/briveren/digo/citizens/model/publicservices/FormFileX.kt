/*
 * Immutable file entry with string id, Long size and name; paths is optional and null by default.
 */
package vn.briveren.digo.citizens.model.publicservices

data class FormFileX(
    val fileId: String,
    val fileSize: Long,
    val filename: String,
    val paths: String? = null
)
