/*
 * Carries nineteen Int fields whose names start with "can" or "must", plus one free-text
 * processComments string.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

/**
 * No field has a default value and nothing checks the Int values, so callers must supply all
 * twenty arguments. The generated equals, hashCode and copy cover every field.
 */
data class Variable(
    val canCancelDosssier: Int,
    val canChoiceNextStep: Int,
    val canDeleteDossier: Int,
    val canIncreaseDue: Int,
    val canPaused: Int,
    val canPrintDossiersCostReport: Int,
    val canPrintReceiptTicket: Int,
    val canResendDossierToPriviousStep: Int,
    val canUpdateApplicant: Int,
    val canUpdateDossierComp: Int,
    val canUpdateDosssierDetail: Int,
    val canUploadResult: Int,
    val canUseDigitalSign: Int,
    val mustAttachResultsFile: Int,
    val mustChooseAssignee: Int,
    val mustConfirm: Int,
    val mustPublishInvoice: Int,
    val mustRatingOfficials: Int,
    val mustSendSMSToApplicant: Int,
    val processComments: String
)
