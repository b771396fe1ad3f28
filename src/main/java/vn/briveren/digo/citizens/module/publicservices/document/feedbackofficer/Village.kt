/*
 * Pairs a label string with a value string, and equality compares both of them.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class Village(
    val label: String,
    val value: String
)
