/*
 * Serializable applicant record, which Content, itself Serializable, holds as a field.
 */
package vn.briveren.digo.citizens.model.publicservices

import java.io.Serializable

data class Applicant (
    val id: String,
    val identityNumber: String,
    val name: String
):Serializable
