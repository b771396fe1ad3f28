/*
 * Applicant whose address and placeId are held untyped as Any.
 */
package vn.briveren.digo.citizens.model.publicservices

data class ApplicantX(val address: Any, val id: String, val identityNumber: String, val name: String, val placeId: Any)
