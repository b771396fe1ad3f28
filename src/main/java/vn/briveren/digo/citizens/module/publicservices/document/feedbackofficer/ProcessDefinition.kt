/*
 * Wraps a single string id, so equality and hashing depend on that id alone.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class ProcessDefinition(
        val id: String
)
