/*
 * File describes one attached file: its id, name, list of integer group codes and update date,
 * read from JSON through Gson. It is Parcelable, so it can be nested inside PetitionDetail's
 * parcel. The reading constructor and writeToParcel must keep the same field order.
 */
package vn.briveren.digo.citizens.model.petition.detail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class File(
    @Expose
    @SerializedName("id")
    var id: String,

    @Expose
    @SerializedName("name")
    var filename: String,

    @Expose
    @SerializedName("group")
    var group: List<Int>,

    @Expose
    @SerializedName("updateDate")
    var updatedDate: String
) : Parcelable {
    /**
     * All three strings are asserted non-null on read, matching the non-null properties. The group
     * list is read as a count followed by that many ints, so an empty list is just a zero count.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        ArrayList<Int>().apply { repeat(source.readInt()) { add(source.readInt()) } },
        source.readString()!!
    )

    override fun describeContents() = 0

    /**
     * Writes id, name, the group size, each group int, then the update date. This is the exact
     * order the Parcel constructor expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(filename)
        writeInt(group.size)
        group.forEach { writeInt(it) }
        writeString(updatedDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<File> = object : Parcelable.Creator<File> {
            override fun createFromParcel(source: Parcel): File = File(source)
            override fun newArray(size: Int): Array<File?> = arrayOfNulls(size)
        }
    }
}
