/*
 * Pairs a label string with a value string; equality compares both fields.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class Province(
        val label: String,
        val value: String
)
