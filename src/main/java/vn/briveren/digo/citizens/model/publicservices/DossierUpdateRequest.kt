/*
 * Holds only the form-file list, set through a chainable withDossierFormFile that returns this
 * instance.
 */
package vn.briveren.digo.citizens.model.publicservices

class DossierUpdateRequest {
    var dossierFormFile: List<DossierFormFile>? = null

    fun withDossierFormFile(dossierFormFile: List<DossierFormFile>?) = this.apply { this.dossierFormFile = dossierFormFile }

}
