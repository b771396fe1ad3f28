/*
 * Holds a reporter's address text and an optional list of places, read from JSON keys "address"
 * and "place".
 */
package vn.briveren.digo.citizens.model.petition

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddressReporter(
    @Expose
    @SerializedName("address")
    val address: String?,
    @Expose
    @SerializedName("place")
    val place: List<Place>?
)
