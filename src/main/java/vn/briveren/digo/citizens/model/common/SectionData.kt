package vn.briveren.digo.citizens.model.common

import vn.briveren.digo.citizens.model.news.ContentC

/**
 * One subject row of the news list: its header and the articles shown under it.
 */
data class SectionData(
    val categoryId: String,
    val imageId: String,
    val headerTitle: String,
    val allItemsInSection: List<ContentC>?
)
