/*
 * Reporter holds the id, username and private fullname of the person who filed a petition. It is
 * parsed by Gson and nested into PetitionDetail's parcel through its own Parcelable code. The
 * reading constructor and writeToParcel must keep the order id, username, fullname.
 */
package vn.briveren.digo.citizens.model.petition.detail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Reporter(
    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("username")
    var username: String? = null,

    @Expose
    @SerializedName("fullname")
    private var fullname: String? = null
) : Parcelable {
    /**
     * Reads three strings positionally, so the private fullname is restored even though it has no
     * public accessor of its own.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(username)
        writeString(fullname)
    }

    /**
     * These getters return an empty string instead of null, so views can bind them directly.
     */
    val userName get() = username ?: ""

    val fullName get() = fullname ?: ""

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reporter> = object : Parcelable.Creator<Reporter> {
            override fun createFromParcel(source: Parcel): Reporter = Reporter(source)
            override fun newArray(size: Int): Array<Reporter?> = arrayOfNulls(size)
        }
    }
}
