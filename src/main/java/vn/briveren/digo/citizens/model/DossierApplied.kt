/*
 * One applied dossier, nesting agency, procedure, status, form files and processing time.
 */
package vn.briveren.digo.citizens.model

/**
 * Dates stay plain Strings; processingTime pairs with processingTimeUnit.
 */
data class DossierApplied(
    val agency: Agency,
    val appliedDate: String,
    val applyMethod: ApplyMethod,
    val code: String,
    val createdDate: String,
    val dossierFormFile: ArrayList<DossierFormFile>,
    val dossierReceivingKind: DossierReceivingKind,
    val dossierStatus: DossierStatus,
    val id: String,
    val procedure: Procedure,
    val processingTime: Int,
    val processingTimeUnit: String
)
