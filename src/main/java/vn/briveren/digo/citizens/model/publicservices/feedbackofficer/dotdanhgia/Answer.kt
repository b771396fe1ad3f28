/*
 * One answer option: text, id, a numeric point value and two integer codes.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.dotdanhgia

data class Answer(
    val answerType: Int,
    val content: String,
    val id: String,
    val point: Double,
    val replyType: Int
)
