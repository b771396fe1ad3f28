/*
 * Bundles a list of ContentC entries with the page number, size, element count, first/last/empty
 * flags, a Pageable and a Sort.
 */
package vn.briveren.digo.citizens.model.news

import vn.briveren.digo.citizens.model.dashboard.Pageable
import vn.briveren.digo.citizens.model.dashboard.Sort

/**
 * Only id is var, so it can be reassigned after construction.
 */
data class Category(
    var id: String,
    val content: ArrayList<ContentC>,
    val empty: Boolean,
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val pageable: Pageable,
    val size: Int,
    val sort: Sort
)
