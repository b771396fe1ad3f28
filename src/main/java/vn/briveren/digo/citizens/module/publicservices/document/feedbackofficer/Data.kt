/*
 * Collects a person's identity, contact and location details as one immutable record, with gender
 * stored as an Int code.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

/**
 * Birthday and identityDate are plain strings, so nothing here checks their date format.
 */
data class Data(
    val address: String,
    val agency: String,
    val birthday: String,
    val district: District,
    val fullname: String,
    val gender: Int,
    val identityAgency: IdentityAgency,
    val identityDate: String,
    val identityNumber: String,
    val nation: Nation,
    val phoneNumber: String,
    val province: Province,
    val village: Village
)
