/*
 * Pairs an agency id with its list of language-tagged names.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.dotdanhgia

data class Agency(
    val id: String,
    val name: List<Name>
)
