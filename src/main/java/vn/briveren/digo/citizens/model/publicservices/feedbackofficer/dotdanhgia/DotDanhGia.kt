/*
 * Snapshot of a rating round with agencies, question groups, user groups, a status code, and all
 * dates as unparsed strings.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.dotdanhgia

data class DotDanhGia(
    val agency: List<Agency>,
    val createdDate: String,
    val deploymentId: String,
    val endDate: String,
    val id: String,
    val name: List<NameX>,
    val questionGroup: List<QuestionGroup>,
    val startDate: String,
    val status: Int,
    val updatedDate: String,
    val userGroup: List<UserGroup>
)
