/*
 * Collects the data for an online dossier submission: each with* method assigns one field inside
 * apply and returns this same instance, so calls chain in any order and a later call overwrites an
 * earlier one. Every field starts null except code, which starts empty; code, dossierPaymentId and
 * paymentData have no with* method and are set directly.
 */
package vn.briveren.digo.citizens.model.publicservices

class DossierOnlineRequest {
    var agency: AgencyDTO? = null
    var applicant: ApplicantNew? = null
    var code: String = ""
    var dossierFee: List<DossierFee>? = null
    var dossierFormFile: List<DossierFormFile>? = null
    var dossierPaymentId: List<String>? = null
    var dossierReceivingKind: DossierReceivingKindDTO? = null
    var paymentData: Any? = null
    var paymentMethod: PaymentMethod? = null
    var procedure: ProcedureDTO? = null

    fun withAgency(agency: AgencyDTO?) = this.apply { this.agency = agency }

    fun withProcedure(procedure: ProcedureDTO?) = this.apply { this.procedure = procedure }

    fun withApplicant(applicant: ApplicantNew?) = this.apply { this.applicant = applicant }

    fun withDossierFee(dossierFee: List<DossierFee>?) = this.apply { this.dossierFee = dossierFee }

    fun withDossierFormFile(dossierFormFile: List<DossierFormFile>?) = this.apply { this.dossierFormFile = dossierFormFile }

    fun withPaymentMethod(paymentMethod: PaymentMethod?) = this.apply { this.paymentMethod = paymentMethod }

    fun withDossierReceivingKind(dossierReceivingKind: DossierReceivingKindDTO?) = this.apply { this.dossierReceivingKind = dossierReceivingKind }
}
