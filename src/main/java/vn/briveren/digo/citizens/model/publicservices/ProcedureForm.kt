package vn.briveren.digo.citizens.model.publicservices

/**
 * Dữ liệu mẫu
 * */
data class ProcedureForm(
    val formFiles: ArrayList<FormFileX>,
    val formId: Int,
    val formName: String,
    val requirement: Int,
    // File upload khai báo
    var fileUpload: ArrayList<FormFileX>?
)
