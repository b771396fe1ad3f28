/*
 * Holds one page of Content items with paging flags, page number, counts and sort; only content
 * and number can be reassigned.
 */
package vn.briveren.digo.citizens.model.publicservices

import vn.briveren.digo.citizens.model.dashboard.Pageable
import vn.briveren.digo.citizens.model.dashboard.Sort

data class Dossier(
    var content: ArrayList<Content>?,
    val empty: Boolean,
    val first: Boolean,
    val last: Boolean,
    var number: Int,
    val numberOfElements: Int,
    val pageable: Pageable,
    val size: Int,
    val sort: Sort
)
