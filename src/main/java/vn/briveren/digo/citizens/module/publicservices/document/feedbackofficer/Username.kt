/*
 * Wraps one string in a data class, so two instances are equal exactly when their strings match.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class Username(
    val value: String
)
