/*
 * Has the same two fields as Name; DossierStatus keeps a list of these.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class NameX(
        val languageId: Int,
        val name: String
)
