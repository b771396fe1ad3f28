/*
 * Holds one page of bills in content, with position flags, counts, and the Pageable and Sort
 * details.
 */
package vn.briveren.digo.citizens.model.electricitywater

data class ListBill(
    val content: List<Bill>,
    val empty: Boolean,
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val pageable: Pageable,
    val size: Int,
    val sort: Sort
)
