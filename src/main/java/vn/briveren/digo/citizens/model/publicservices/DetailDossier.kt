/*
 * Holds the details of one dossier as a data class. Most fields are date strings, ID lists and
 * nested objects. It also builds one receiving-address string from two of its fields.
 */
package vn.briveren.digo.citizens.model.publicservices

data class DetailDossier(
    var acceptedDate: String?,
    val accepter: Any,
    val agency: Agency,
    val applicant: ApplicantX,
    var appliedDate: String?,
    val applyMethod: ApplyMethod,
    var appointmentDate: String?,
    val cancelledDate: String,
    val code: String,
    val completedDate: String,
    val createdDate: String,
    val dossierFeeId: List<String>,
    val dossierFormFileId: List<String>,
    val dossierPaymentId: List<String>,
    val dossierReceivingKind: DossierReceivingKind,
    val dossierStatus: DossierStatus,
    val lastedAddreqDate: String,
    val lastedImplDate: String,
    val procedure: ProcedureXX,
    val processingTime: String,
    val receivingAddress: String,
    val receivingPlace: ReceivingPlace,
    val returnedDate: String,
    val workflowId: Any
){
    /**
     * Joins receivingAddress and receivingPlace.fullAddress with a comma and space, so "12 A St"
     * and "District 1" give "12 A St, District 1". It is rebuilt on every read.
     */
    val address get() = receivingAddress+", "+receivingPlace.fullAddress
}
