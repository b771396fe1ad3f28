package vn.briveren.digo.citizens.model.news

data class Notification(
    val agency: Agency,
    val id: String,
    val imageId: List<String>,
    val publishedDate: String?,
    val title: String,
    var viewed: Int
)
