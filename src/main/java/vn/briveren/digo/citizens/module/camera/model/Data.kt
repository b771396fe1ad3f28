/*
 * Holds one stream entry together with its Camera and its URLs. Java serialization works only if
 * the Any-typed fields hold serializable values at runtime.
 */
package vn.briveren.digo.citizens.module.camera.model

import java.io.Serializable

data class Data(
    val application: Any,
    val camera: Camera,
    val cameraId: String,
    val createdAt: String,
    val embedSignedStreamingUrl: String,
    val id: String,
    val live: Int,
    val name: String,
    val snapshotUrl: String,
    val streamName: Any,
    val streamingUrl: String,
    val updatedAt: String,
    val vodTime: Any
):Serializable
