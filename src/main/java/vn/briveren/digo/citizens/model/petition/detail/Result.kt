/*
 * Holds a petition result's content, date and agency, mapped from JSON by Gson through the
 * serialized names and passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel must agree on field order: content, date, an int flag, then the agency's own
 * fields only when the flag is nonzero.
 */
package vn.briveren.digo.citizens.model.petition.detail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Result(
        @Expose
        @SerializedName("content")
        var content: String? = null,
        @Expose
        @SerializedName("date")
        var date: String? = null,
        @Expose
        @SerializedName("agency")
        var agency: Agency? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(date)
        // presence flag, then the agency itself when set
        val agency = this.agency
        if (agency != null) {
            parcel.writeInt(1)
            agency.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            // Reads in write order; a zero flag gives a null agency and consumes no agency data.
            return Result(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) Agency.CREATOR.createFromParcel(parcel) as Agency else null)
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }
    }
}
