/*
 * Holds only an agency's string id, so equality compares that id alone.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback

data class Agency(
    val id: String
)
