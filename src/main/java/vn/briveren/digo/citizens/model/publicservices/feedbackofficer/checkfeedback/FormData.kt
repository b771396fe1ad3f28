/*
 * All three fields are nullable, so identity number, participant name or profile number may be
 * absent.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback

data class FormData(
    val identityNumber: String?,
    val participantName: String?,
    val profileNumber: String?
)
