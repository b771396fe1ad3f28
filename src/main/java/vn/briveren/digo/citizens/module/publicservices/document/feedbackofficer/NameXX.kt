/*
 * Has the same languageId and name fields as Name, but is declared as its own type.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class NameXX(
        val languageId: Int,
        val name: String
)
