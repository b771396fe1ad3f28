/*
 * Pairs a non-null integer quantity with a non-null Type.
 */
package vn.briveren.digo.citizens.model.publicservices

data class Detail(
    val quantity: Int,
    val type: Type
)
