/*
 * Same id as DossierReceivingKind, but the name is a list of Name entries.
 */
package vn.briveren.digo.citizens.model.publicservices

data class DossierReceivingKindDTO(
    val id: String,
    val name: List<Name>
)
