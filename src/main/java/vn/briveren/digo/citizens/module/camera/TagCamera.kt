package vn.briveren.digo.citizens.module.camera

/**
 * A tag whose id fetchListImage sends to getListCameraByTag.
 */
data class TagCamera(
    val code: Any,
    val createdDate: String,
    val description: Any,
    val iconId: Any,
    val id: String,
    val name: String,
    val order: Int,
    val status: Int
)
