/*
 * One camera entry from the tag-filtered camera page; fetchListImage stores lists of these under
 * each tag's name.
 */
package vn.briveren.digo.citizens.module.camera

import vn.briveren.digo.citizens.model.environment.BaPlace
import vn.briveren.digo.citizens.model.environment.Location

data class DetailTagCamera(
    val baPlace: BaPlace,
    val id: String,
    val location: Location,
    val name: String,
    val phoneNumber: String,
    val tag: List<Tag>,
    val thumbnail: Any,
    val urlEncode: String
)
