/*
 * Holds a full name and an identifier string as one immutable value.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class Applicant(
    val fullname: String,
    val id: String
)
