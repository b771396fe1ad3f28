/*
 * Serializable record tying an applicant, procedure and dossier status to a code, with each date
 * kept as a nullable string.
 */
package vn.briveren.digo.citizens.model.publicservices

import java.io.Serializable

data class Content(val applicant: Applicant, val appointmentDate: String?, val cancelledDate: String?, val code: String, val completedDate: String?, val dossierStatus: DossierStatus, val id: String, val procedure: ProcedureX, val returnedDate: String?): Serializable
