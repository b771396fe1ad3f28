package vn.briveren.digo.citizens.model

import vn.briveren.digo.citizens.model.publicservices.File

/**
 * The File in this list is the publicservices one imported above, not model.File; the list can be
 * replaced.
 */
data class DossierFormFile (
    val case: String,
    var file: ArrayList<File>,
    val formName: String,
    val id: String,
    val procedureFormId: String,
    val requirement: Requirement,
    var isUpdate: Boolean = false
)
