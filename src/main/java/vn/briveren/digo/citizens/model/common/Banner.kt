/*
 * Pairs a list of image strings with one integer time value.
 */
package vn.briveren.digo.citizens.model.common

data class Banner(val images: List<String>,
val time: Int
)
