/*
 * Pairs an integer quantity with a TypeXXX value, and equality compares both fields.
 */
package vn.briveren.digo.citizens.model.publicservices

data class DetailX(
    val quantity: Int,
    val type: TypeXXX
)
