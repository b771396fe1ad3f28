/*
 * Only cost and description are required; the other four fields default to null.
 */
package vn.briveren.digo.citizens.model.publicservices

data class CostNew(
    val cost: Int,
    val description: String,
    val id: String? = null,
    val monetaryUnit: String? = null,
    val quantity: Int? = null,
    val type: TypeX? = null
)
