/*
 * Carries an integer code and a text message. Gson maps them from the JSON keys code and message,
 * and Android can pass them between components through a Parcel.
 */
package vn.briveren.digo.citizens.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Message(@Expose @SerializedName("code") val code: Int,
@Expose @SerializedName("message") val message: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes code before message, and createFromParcel reads them back in that same order; any
     * change to one order must be matched in the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
    }

    /**
     * Naming the companion CREATOR gives Message the static CREATOR field that Android looks up to
     * rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }
}
