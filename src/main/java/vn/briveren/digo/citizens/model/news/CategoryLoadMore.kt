/*
 * Has the same fields as Category, but content and number are var, so a holder can replace the
 * list and the page number in place.
 */
package vn.briveren.digo.citizens.model.news

import vn.briveren.digo.citizens.model.dashboard.Pageable
import vn.briveren.digo.citizens.model.dashboard.Sort

/**
 * Data-class equality and hashCode include content and number, so reassigning either changes both.
 */
data class CategoryLoadMore(
    var id: String,
    var content: ArrayList<ContentC>,
    val empty: Boolean,
    val first: Boolean,
    val last: Boolean,
    var number: Int,
    val numberOfElements: Int,
    val pageable: Pageable,
    val size: Int,
    val sort: Sort
)
