/*
 * Parcelable location whose coordinates are kept as strings; PetitionList uses it.
 */
package vn.briveren.digo.citizens.model.petition

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class PetitionLocationList(
    var latitude: String?,
    var longitude: String?,
    var fullAddress: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so the coordinates need no presence flag, unlike
        // PetitionLocation. The read order below must match: latitude, longitude, fullAddress.
        dest.writeString(latitude)
        dest.writeString(longitude)
        dest.writeString(fullAddress)
    }

    companion object CREATOR : Parcelable.Creator<PetitionLocationList> {
        override fun createFromParcel(source: Parcel): PetitionLocationList {
            // Reads in write order. The final !! throws if fullAddress came back null.
            return PetitionLocationList(
                source.readString(),
                source.readString(),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PetitionLocationList?> {
            return arrayOfNulls(size)
        }
    }
}
