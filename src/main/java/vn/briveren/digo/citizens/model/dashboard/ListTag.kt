package vn.briveren.digo.citizens.model.dashboard

/**
 * The tags of one category.
 */
data class ListTag(
    val content: List<TagX>?
)
