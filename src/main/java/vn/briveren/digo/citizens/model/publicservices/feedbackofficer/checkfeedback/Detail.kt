/*
 * Pairs one Question with the list of Answer entries given for it.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback

data class Detail(
    val answer: List<Answer>,
    val question: Question
)
