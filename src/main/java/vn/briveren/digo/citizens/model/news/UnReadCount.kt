package vn.briveren.digo.citizens.model.news

data class UnReadCount(
    val unreadCount: Int
)
