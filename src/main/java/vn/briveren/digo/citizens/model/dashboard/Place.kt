package vn.briveren.digo.citizens.model.dashboard

import android.graphics.Bitmap

/**
 * image is the only mutable field and counts toward equals and hashCode. It is never in the server's JSON, so
 * Gson leaves it out (@Transient).
 */
data class Place(
    val id: Int,
    val logo: String,
    @Transient var image: Bitmap?,
    val name: String,
    val primaryColor: String,
)
