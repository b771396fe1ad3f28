/*
 * Immutable pair of an officer's string id and name, compared by both.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback

data class Officer(
    val id: String,
    val name: String
)
