/*
 * Pairs an api string with a key string as one immutable value.
 */
package vn.briveren.digo.citizens.module.camera

data class CameraApi(
    val api: String,
    val key: String
)
