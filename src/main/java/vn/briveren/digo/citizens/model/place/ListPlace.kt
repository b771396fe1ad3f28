/*
 * Holds one page of Place results together with its Pageable position, size, Sort, element count
 * and first, last and empty flags.
 */
package vn.briveren.digo.citizens.model.place

import java.util.ArrayList

class ListPlace(
    var content: ArrayList<Place>,
    var pageable: Pageable,
    var size: Int,
    var number: Int,
    var sort: Sort,
    var numberOfElements: Int,
    var first: Boolean,
    var last: Boolean,
    var empty: Boolean,
)
