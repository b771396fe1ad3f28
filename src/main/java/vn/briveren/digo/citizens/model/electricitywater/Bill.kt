/*
 * Holds one utility bill for a month and year and carries it between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field order and types,
 * because parcels are read back by position. clone returns a shallow copy, whose var
 * isBillSelected can then change without touching the original.
 */
package vn.briveren.digo.citizens.model.electricitywater

import android.os.Parcel
import android.os.Parcelable
import vn.briveren.digo.citizens.utils.formatMoney

data class Bill(
    val id: String,
    val month: Int,
    val consume: String,
    var isBillSelected: Boolean = false,
    val consumedAmount: Int,
    val paid: Boolean,
    val paymentAmount: Double,
    val year: Int
) : Parcelable, Cloneable {
    /**
     * Passes paymentAmount as both arguments to formatMoney and is recomputed on every access.
     */
    val paymentMoney: String get() = formatMoney(paymentAmount, paymentAmount)

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(month)
        parcel.writeString(consume)
        // Booleans are written as 1 or 0, and createFromParcel reads any nonzero int as true.
        parcel.writeInt(if (isBillSelected) 1 else 0)
        parcel.writeInt(consumedAmount)
        parcel.writeInt(if (paid) 1 else 0)
        parcel.writeDouble(paymentAmount)
        parcel.writeInt(year)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bill> {
        override fun createFromParcel(parcel: Parcel): Bill {
            // Reads fields in exactly the write order, and readString()!! throws if a null string
            // comes back.
            return Bill(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Bill?> {
            return arrayOfNulls(size)
        }
    }
}
