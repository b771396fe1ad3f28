/*
 * One listed entry, with publishedDate kept as a plain String and view and reaction counts as Int.
 */
package vn.briveren.digo.citizens.model.news

data class ContentC(
    val id: String,
    val imageId: String,
    val publishedDate: String,
    val reactionCount: Int,
    val summary: String,
    val title: String,
    val viewCount: Int
)
