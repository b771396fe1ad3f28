package vn.briveren.digo.citizens.model.news

data class Tag(
    val id: String,
    val name: String
)
