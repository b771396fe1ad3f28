/*
 * Pairs a non-null string id with a name; equality compares both.
 */
package vn.briveren.digo.citizens.model.account

data class Nation(
    val id : String,
    val name : String
)
