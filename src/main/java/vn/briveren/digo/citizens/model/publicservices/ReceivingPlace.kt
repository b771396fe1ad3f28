/*
 * Immutable place record; equality compares id, fullAddress and nationName together.
 */
package vn.briveren.digo.citizens.model.publicservices

data class ReceivingPlace(
        val id: String,
        val fullAddress: String,
        val nationName: String
)
