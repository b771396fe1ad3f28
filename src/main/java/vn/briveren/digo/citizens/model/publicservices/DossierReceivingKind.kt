/*
 * Pairs an id with one plain-text name, unlike the DTO form, which holds a Name list.
 */
package vn.briveren.digo.citizens.model.publicservices

data class DossierReceivingKind(
    val id: String,
    val name: String
)
