/*
 * Holds a question's content and id, plus integer multipleChoice and requiredChoice values.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback

data class Question(
    val content: String,
    val id: String,
    val multipleChoice: Int,
    val requiredChoice: Int
)
