/*
 * Describes one uploaded file: its id, file name and size.
 */
package vn.briveren.digo.citizens.model.petition

data class ResponseFileMulti(
    val id: String,
    val filename: String,
    val size: Int
)
