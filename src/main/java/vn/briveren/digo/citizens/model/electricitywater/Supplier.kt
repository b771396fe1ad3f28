/*
 * Supplier name and image string, Parcelable via @Parcelize for Android bundles.
 */
package vn.briveren.digo.citizens.model.electricitywater

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Supplier(
    val name: String,
    val image: String
) : Parcelable
