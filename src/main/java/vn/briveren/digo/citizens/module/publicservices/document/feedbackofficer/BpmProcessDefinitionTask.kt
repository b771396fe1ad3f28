/*
 * Bundles a task's id, name, definition and variable with an Int processing time measured in
 * processingTimeUnit.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

data class BpmProcessDefinitionTask(
    val definitionTask: DefinitionTask,
    val id: String,
    val name: NameXXX,
    val processingTime: Int,
    val processingTimeUnit: String,
    val variable: Variable
)
