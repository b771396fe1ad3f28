/*
 * Three immutable flags: empty, sorted and unsorted, compared by value.
 */
package vn.briveren.digo.citizens.model.dashboard

data class Sort(
    val empty: Boolean,
    val sorted: Boolean,
    val unsorted: Boolean
)
