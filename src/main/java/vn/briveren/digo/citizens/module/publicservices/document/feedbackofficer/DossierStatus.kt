/*
 * Holds an integer id with a list of NameX entries, each carrying a languageId.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class DossierStatus(
        val id: Int,
        val name: List<NameX>
)
