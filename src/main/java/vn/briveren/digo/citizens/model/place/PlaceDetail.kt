/*
 * Holds a place's media strings, name, BaPlace, location and a phone number that may be null;
 * unlike Place, it has no id or image and is not Serializable.
 */
package vn.briveren.digo.citizens.model.place

import java.util.ArrayList
import vn.briveren.digo.citizens.model.environment.BaPlace
import vn.briveren.digo.citizens.model.environment.Location

data class PlaceDetail(
    var media: ArrayList<String>,
    var name: String,
    var baPlace: BaPlace,
    var location: Location,
    var phoneNumber: String?
)
