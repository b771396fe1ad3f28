/*
 * Groups five string values into one immutable value with generated equality and copy.
 */
package vn.briveren.digo.citizens.module.camera.model

data class Attributes(
    val encodeType: String,
    val refId: String,
    val streamMode: String,
    val streamType: String,
    val vodTime: String
)
