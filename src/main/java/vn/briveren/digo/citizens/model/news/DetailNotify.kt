package vn.briveren.digo.citizens.model.news

data class DetailNotify(
    val agency: Agency,
    val content: String,
    val imageId: List<String>,
    var publishedDate: String,
    val tag: List<Tag>,
    val title: String
)
