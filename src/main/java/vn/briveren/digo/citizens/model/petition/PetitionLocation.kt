/*
 * Carries a point with optional double coordinates and an address between Android components as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order: latitude,
 * longitude, then fullAddress.
 */
package vn.briveren.digo.citizens.model.petition

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class PetitionLocation(
    var latitude: Double?,
    var longitude: Double?,
    var fullAddress: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable double is preceded by a flag: a latitude of 21.0 writes 1 then 21.0, while
        // null writes only 0.
        latitude?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)

        longitude?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)

        dest.writeString(fullAddress)
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<PetitionLocation> {
        override fun createFromParcel(source: Parcel): PetitionLocation {
            // The final readString()!! throws if the parcel holds a null string where fullAddress
            // was expected.
            return PetitionLocation(
                when (source.readInt()) {
                    0 -> null
                    else -> source.readDouble()
                },
                when (source.readInt()) {
                    0 -> null
                    else -> source.readDouble()
                },
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PetitionLocation?> {
            return arrayOfNulls(size)
        }
    }

}
