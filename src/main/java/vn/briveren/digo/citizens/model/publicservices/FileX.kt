/*
 * Carries the same name, id and size fields as File but has no paths field.
 */
package vn.briveren.digo.citizens.model.publicservices

data class FileX(
    val filename: String,
    val id: String,
    val size: Int,
)
