/*
 * Wraps a Data record together with two string identifiers, eformId and userId.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class ApplicantX(
    val `data`: Data,
    val eformId: String,
    val userId: String
)
