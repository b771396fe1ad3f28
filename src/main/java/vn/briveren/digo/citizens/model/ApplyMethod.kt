/*
 * Value pairing an integer id with a name; equality compares both.
 */
package vn.briveren.digo.citizens.model

data class ApplyMethod(
    val id: Int,
    val name: String
)
