/*
 * Holds a string id with a list of Name entries, each carrying a languageId.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class DossierReceivingKind(
        val id: String,
        val name: List<Name>
)
