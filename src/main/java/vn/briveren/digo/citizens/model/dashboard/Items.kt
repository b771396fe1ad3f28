package vn.briveren.digo.citizens.model.dashboard

import androidx.annotation.DrawableRes

/**
 * A home item built in code; image is both its icon and the key its click is dispatched on.
 */
data class Items(
    val name: String,
    @DrawableRes val image: Int
)
