/*
 * Holds one cost entry whose describe field accepts a value of any type.
 */
package vn.briveren.digo.citizens.model.publicservices

data class Cost(
    val cost: Int,
    val describe: Any,
    val procostId: Int,
    val type: Int,
    val typeName: String
)
