/*
 * Links a procedure form, case and detail to an order value and a reassignable File list.
 */
package vn.briveren.digo.citizens.model.publicservices

data class DossierFormFile(
    val case: CaseX,
    val detail: Detail,
    var file: List<File>,
    val order: Int,
    val procedureForm: ProcedureFormX
)
