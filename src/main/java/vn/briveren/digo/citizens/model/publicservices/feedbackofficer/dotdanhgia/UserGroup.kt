/*
 * Pairs a string id with a list of NameXX entries, read-only.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.dotdanhgia

data class UserGroup(
    val id: String,
    val name: List<NameXX>
)
