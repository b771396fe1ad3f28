/*
 * Immutable record of a rating entry: an Agency from this package, an id, names, user groups, and
 * start and end dates as unparsed strings.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback

import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.dotdanhgia.NameX
import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.dotdanhgia.UserGroup

data class RatingOfficer(
    val agency: Agency,
    val endDate: String,
    val id: String,
    val name: List<NameX>,
    val startDate: String,
    val userGroup: List<UserGroup>
)
