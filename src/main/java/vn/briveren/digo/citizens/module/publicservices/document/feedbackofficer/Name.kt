/*
 * Pairs an integer languageId with a name string; DossierReceivingKind keeps a list of these.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class Name(
        val languageId: Int,
        val name: String
)
