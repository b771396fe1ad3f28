package vn.briveren.digo.citizens.model.place

import android.graphics.Bitmap
import java.io.Serializable
import vn.briveren.digo.citizens.model.environment.BaPlace
import vn.briveren.digo.citizens.model.environment.Location

/**
 * Serializable, so the BaPlace and Location held here must be serializable too. image is never in
 * the server's JSON, so Gson leaves it out (@Transient), as does serialization.
 */
data class Place(
    var id: String,
    var thumbnail: String,
    @Transient var image: Bitmap?,
    var name: String,
    var baPlace: BaPlace,
    var location: Location,
) : Serializable
