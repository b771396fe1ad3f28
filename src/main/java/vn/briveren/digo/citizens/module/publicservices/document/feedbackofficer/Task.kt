/*
 * Record of one workflow task on a dossier, carrying its assignee, process definition, dates and
 * current flag.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

/**
 * Only star and available can change after construction; available defaults to true, while star
 * must be passed and may be null.
 */
data class Task (
	val activitiTask: ActivitiTask,
	val assignee: Assignee,
	val bpmProcessDefinitionTask: BpmProcessDefinitionTask,
	val candidateGroup: List<Any>,
	val claimDate: String,
	val createdDate: String,
	val id: String,
	val isCurrent: Int,
	val processDefinition: ProcessDefinition,
	val updatedDate: String,
	var star: Int?,
	var available: Boolean = true
)
