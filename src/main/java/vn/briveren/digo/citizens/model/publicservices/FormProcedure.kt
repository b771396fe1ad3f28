/*
 * Mutable record of an Int id, three name strings and an Int agency id.
 */
package vn.briveren.digo.citizens.model.publicservices

class FormProcedure(var id: Int, var name: String, var procedureLeverName: String, var agencyId: Int, var sectorName: String)
