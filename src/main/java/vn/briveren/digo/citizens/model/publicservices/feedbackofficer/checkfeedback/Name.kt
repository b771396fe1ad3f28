/*
 * Holds a name string tagged with an integer language id.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback

data class Name(
    val languageId: Int,
    val name: String
)
