/*
 * Joins an Account with a full name and an id that may be null.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class Assignee(
    val account: Account,
    val fullname: String,
    val id: String?
)
