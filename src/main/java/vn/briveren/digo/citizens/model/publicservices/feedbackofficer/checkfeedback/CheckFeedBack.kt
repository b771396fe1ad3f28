/*
 * One feedback record: creation date, deployment id, per-question details, form data, officer and
 * RatingOfficer, all non-null.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback

data class CheckFeedBack(
    val createdDate: String,
    val deploymentId: String,
    val detail: List<Detail>,
    val formData: FormData,
    val id: String,
    val officer: Officer,
    val ratingOfficer: RatingOfficer
)
