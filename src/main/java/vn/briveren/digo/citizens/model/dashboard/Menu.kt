package vn.briveren.digo.citizens.model.dashboard

/**
 * One entry of the configured menu. code picks the screen and the icon; an entry whose isShow is
 * exactly 0 is hidden.
 */
data class Menu(
    val code: String?,
    val isShow: Int?,
    val name: String?
)
