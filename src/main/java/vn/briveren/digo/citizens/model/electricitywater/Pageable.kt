/*
 * Holds paging details: offset, page number and size, paged flags, and sort state.
 */
package vn.briveren.digo.citizens.model.electricitywater

data class Pageable(
	val offset: Int,
	val pageNumber: Int,
	val pageSize: Int,
	val paged: Boolean,
	val sort: Sort,
	val unpaged: Boolean
)
