/*
 * Immutable record of one dossier: its dates, applicant, status, procedure and processing time,
 * plus optional task list and agency, with value-based equality and copy from the data class.
 */
package vn.briveren.digo.citizens.module.publicservices.document.feedbackofficer

import vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback.Agency

/**
 * Only task and agency are nullable, so readers must handle their absence; Agency comes from the
 * checkfeedback model package, not this one.
 */
data class SequenceDossier (
    val acceptedDate: String,
    val applicant: ApplicantX,
    val appliedDate: String,
    val appointmentDate: String,
    val createdDate: String,
    val dossierReceivingKind: DossierReceivingKind,
    val dossierStatus: DossierStatus,
    val id: String,
    val procedure: Procedure,
    val processingTime: Int,
    val processingTimeUnit: String,
    val code: String,
    val task: List<Task>?,
    val agency: Agency?
 )
