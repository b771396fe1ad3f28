package vn.briveren.digo.citizens.model.news

import java.io.Serializable

data class ContentX(
    val id: String,
    val imageId: String,
    val name: String
) : Serializable
