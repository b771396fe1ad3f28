package vn.briveren.digo.citizens.model.dashboard

import android.graphics.Bitmap

/**
 * image is the only mutable field and counts toward equals and hashCode.
 */
data class Place(
    val id: Int,
    val logo: String,
    var image: Bitmap?,
    val name: String,
    val primaryColor: String,
)
