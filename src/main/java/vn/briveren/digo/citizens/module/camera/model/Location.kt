/*
 * Stores a location's id, name and parent id with two string lists. It must stay Serializable
 * because Camera embeds it.
 */
package vn.briveren.digo.citizens.module.camera.model

import java.io.Serializable

data class Location(
    val id: String,
    val name: String,
    val parentId: String,
    val pathId: List<String>,
    val pathName: List<String>
):Serializable
