/*
 * One answer record with integer type, chosen and point values, content and id.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback

data class Answer(
    val answerType: Int,
    val chosen: Int,
    val content: String,
    val id: String,
    val point: Int
)
