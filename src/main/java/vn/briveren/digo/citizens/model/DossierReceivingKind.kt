/*
 * Pairs a string id with a list of NameX name entries.
 */
package vn.briveren.digo.citizens.model

data class DossierReceivingKind(
    val id: String,
    val name: List<NameX>
)
