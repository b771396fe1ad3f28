/*
 * Holds an account identifier string together with a list of Username values.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class Account(
    val id: String,
    val username: List<Username>
)
