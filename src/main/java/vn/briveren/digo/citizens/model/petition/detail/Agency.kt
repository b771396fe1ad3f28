/*
 * Agency holds an id and a name, both nullable, filled from JSON through Gson and passed between
 * Android components as a Parcelable.
 */
package vn.briveren.digo.citizens.model.petition.detail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Agency(
    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null
) : Parcelable {
    /**
     * Reads the two strings back in the same order writeToParcel writes them, id then name, so the
     * two methods must change together.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Agency> = object : Parcelable.Creator<Agency> {
            override fun createFromParcel(source: Parcel): Agency = Agency(source)
            override fun newArray(size: Int): Array<Agency?> = arrayOfNulls(size)
        }
    }
}
