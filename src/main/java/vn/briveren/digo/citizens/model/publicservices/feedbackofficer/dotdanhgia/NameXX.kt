/*
 * Same shape as Name and NameX, yet a distinct type that cannot stand in for either.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.dotdanhgia

data class NameXX(
    val languageId: Int,
    val name: String
)
