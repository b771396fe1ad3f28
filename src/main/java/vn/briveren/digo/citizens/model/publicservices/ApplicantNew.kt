/*
 * Serializable applicant where only id is required and reassignable; every other field is nullable
 * and defaults to null.
 */
package vn.briveren.digo.citizens.model.publicservices

import java.io.Serializable

data class ApplicantNew (
    var id: String,
    val identity: Identity? = null,
    val fullname: String? = null,
    val birthday: String? = null,
    val email:String? = null,
    val gender: Int? = null
): Serializable
