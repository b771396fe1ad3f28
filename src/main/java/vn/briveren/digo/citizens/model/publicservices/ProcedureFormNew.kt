/*
 * Holds one procedure form entry; file, fileUpload and the nullable dossierFormFile are var and
 * can be replaced after construction, while all other fields stay fixed.
 */
package vn.briveren.digo.citizens.model.publicservices

data class ProcedureFormNew(
    val case: Case,
    val defaultDirectly: Int,
    val defaultOnline: Int,
    val detail: List<Detail>,
    var file: ArrayList<File>,
    var fileUpload: ArrayList<File>,
    // Phiếu hẹn
    var dossierFormFile: DossierFormFile?,
    val form: FormX,
    val id: String,
    val procedure: ProcedureXXX,
    val procedureProcessDefinition: ProcedureXXX,
    val requirement: Int,
    val status: Int
)
