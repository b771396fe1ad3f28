/*
 * Language-tagged name used by the rating-round and rating-officer records.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.dotdanhgia

data class NameX(
    val languageId: Int,
    val name: String
)
