package vn.briveren.digo.citizens.model.news

import vn.briveren.digo.citizens.CitizensApp

class DetailNews(
    val id: String,
    val imageId: String,
    var publishedDate: String,
    val reaction: Int,
    val reactionCount: Int?,
    val viewCount: Int?,
    val webPageUrl: String
) {
    val newViewCount: String
        get() {
            return if (viewCount != null) viewCount.toString() else ""
        }

    val newReactionCount: String
        get() {
            return if (reactionCount != null) reactionCount.toString() else ""
        }

    val URLWebPageWithScale: String

        get() = webPageUrl + CitizensApp.getInstance().scaleTypeWebPage

}
