/*
 * Describes one camera with string coordinates and a nested Location. For Java serialization to
 * succeed, every element placed in tags must itself be serializable.
 */
package vn.briveren.digo.citizens.module.camera.model

import java.io.Serializable

data class Camera(
    val angle: Int,
    val canPTZ: Boolean,
    val id: String,
    val lat: String,
    val lng: String,
    val location: Location,
    val locationId: String,
    val online: Int,
    val tags: List<Any>
):Serializable
