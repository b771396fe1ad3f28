/*
 * Status id and name; Serializable so instances can pass through Java serialization.
 */
package vn.briveren.digo.citizens.model.publicservices

import java.io.Serializable

data class DossierStatus(
    val id: Int,
    val name: String
): Serializable
