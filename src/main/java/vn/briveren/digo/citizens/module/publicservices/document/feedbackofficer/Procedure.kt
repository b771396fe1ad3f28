/*
 * Groups a code string and an id string with a Sector and a list of Translate entries.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class Procedure(
        val code: String,
        val id: String,
        val sector: Sector,
        val translate: List<Translate>
)
