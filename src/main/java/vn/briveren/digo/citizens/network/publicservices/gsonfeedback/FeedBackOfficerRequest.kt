package vn.briveren.digo.citizens.network.publicservices.gsonfeedback

import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback.FormData
import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback.Officer
import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback.RatingOfficer

/**
 * A citizen's rating of the officer who handled a dossier; checkfeedback.CheckFeedBack is the
 * stored form the server returns. The with* methods change this same instance and return it.
 */
class FeedBackOfficerRequest {
    var formData: FormData? = null
    var detail: List<Detail>? = null
    var officer: Officer? = null
    var ratingOfficer: RatingOfficer? = null

    fun withFormData(formData: FormData?) = this.apply { this.formData = formData }
    fun withDetail(detail: List<Detail>?) = this.apply { this.detail = detail }
    fun withOfficer(officer: Officer?) = this.apply { this.officer = officer }
    fun withRatingOfficer(ratingOfficer: RatingOfficer?) = this.apply { this.ratingOfficer = ratingOfficer }
}
