/*
 * Holds a definitionKey string paired with a name string, compared by value.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class DefinitionTask(
        val definitionKey: String,
        val name: String
)
