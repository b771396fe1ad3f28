package vn.briveren.digo.citizens.model.dashboard

/**
 * An article in a news list. summary holds HTML; publishedDate stays a raw string.
 */
data class ArticleHot(
    val id: String,
    val title: String?,
    val summary: String?,
    val publishedDate: String,
    val imageId: String?
)
