/*
 * A text name tagged with an integer language id, used by Agency.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.dotdanhgia

data class Name(
    val languageId: Int,
    val name: String
)
