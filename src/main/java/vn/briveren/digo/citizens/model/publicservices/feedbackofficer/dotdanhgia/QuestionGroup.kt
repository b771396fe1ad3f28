/*
 * Groups a list of questions under a name and description; all fields read-only.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.dotdanhgia

data class QuestionGroup(
    val description: String,
    val name: String,
    val question: List<Question>
)
