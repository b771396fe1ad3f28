/*
 * Wraps a list of Data with three integer counts. Unlike the Data it holds, it is not
 * Serializable.
 */
package vn.briveren.digo.citizens.module.camera.model

data class DetailCamera(
    val data: List<Data>,
    val limit: Int,
    val skip: Int,
    val total: Int
)
