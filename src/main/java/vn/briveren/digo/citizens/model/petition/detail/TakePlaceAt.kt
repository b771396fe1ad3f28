/*
 * Describes where a petition takes place, as an optional latitude and longitude plus a full
 * address, mapped by Gson and passed as a Parcelable. A Double can't be written as null, so each
 * coordinate goes out as an int flag followed by its value only when present, and createFromParcel
 * reads the flags back in the same order.
 */
package vn.briveren.digo.citizens.model.petition.detail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TakePlaceAt(
        @Expose
        @SerializedName("latitude")
        var latitude: Double? = null,
        @Expose
        @SerializedName("longitude")
        var longitude: Double? = null,
        @Expose
        @SerializedName("fullAddress")
        var fullAddress: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // each coordinate is preceded by a presence flag
        val latitude = this.latitude
        if (latitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        } else {
            parcel.writeInt(0)
        }
        val longitude = this.longitude
        if (longitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        } else {
            parcel.writeInt(0)
        }
        // The address comes last, after both coordinate entries, and must be read last too.
        parcel.writeString(fullAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TakePlaceAt> {
        override fun createFromParcel(parcel: Parcel): TakePlaceAt {
            // For example, latitude 10.7 with no longitude is written as 1, 10.7, 0, then the
            // address, and reads back with longitude null.
            return TakePlaceAt(
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<TakePlaceAt?> {
            return arrayOfNulls(size)
        }
    }
}
