/*
 * Records one fee line: its amount as text, paid value, quantity and ProcostX.
 */
package vn.briveren.digo.citizens.model.publicservices

data class DossierFee(
    val amount: String,
    val paid: Int,
    val procost: ProcostX,
    val quantity: Int
)
