/*
 * Small immutable pair of a numeric languageId and a name string.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class Translate (
    val languageId: Int,
    val name: String
)
