/*
 * Three sort flags, nested inside Pageable as its sort field.
 */
package vn.briveren.digo.citizens.model.electricitywater

data class Sort(
	val empty: Boolean,
	val sorted: Boolean,
	val unsorted: Boolean
)
