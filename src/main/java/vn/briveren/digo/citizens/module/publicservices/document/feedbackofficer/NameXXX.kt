/*
 * Pairs a string id with a name string, unlike the integer languageId in Name.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class NameXXX(
        val id: String,
        val name: String
)
