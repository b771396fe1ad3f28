/*
 * Pairs an integer id, unlike DossierReceivingKind's string id, with NameXX entries.
 */
package vn.briveren.digo.citizens.model

data class DossierStatus(
    val id: Int,
    val name: List<NameXX>
)
