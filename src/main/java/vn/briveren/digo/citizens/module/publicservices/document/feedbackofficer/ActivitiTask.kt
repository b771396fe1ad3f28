/*
 * Pairs a task identifier with its status, both kept as plain strings.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class ActivitiTask(
    val id: String,
    val status: String
)
