/*
 * A page of ContentX entries with the same counters, flags, Pageable and Sort as Category, but
 * with no id.
 */
package vn.briveren.digo.citizens.model.news

import vn.briveren.digo.citizens.model.dashboard.Pageable
import vn.briveren.digo.citizens.model.dashboard.Sort

/**
 * content and number are var; the other seven properties are fixed at construction.
 */
data class CategoryS(
    var content: ArrayList<ContentX>,
    val empty: Boolean,
    val first: Boolean,
    val last: Boolean,
    var number: Int,
    val numberOfElements: Int,
    val pageable: Pageable,
    val size: Int,
    val sort: Sort
)
