/*
 * Immutable value pairing a sector id with its list of NameXX entries.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class Sector (
    val id: String,
    val name: List<NameXX>
)
