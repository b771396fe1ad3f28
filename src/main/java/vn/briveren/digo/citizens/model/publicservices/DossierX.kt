/*
 * Refers to a dossier by its id string alone.
 */
package vn.briveren.digo.citizens.model.publicservices

data class DossierX(
    val id: String
)
