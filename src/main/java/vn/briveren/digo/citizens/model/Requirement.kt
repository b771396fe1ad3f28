/*
 * Holds an Int quantity with a type id and name; DossierFormFile carries one.
 */
package vn.briveren.digo.citizens.model

data class Requirement(
    val quantity: Int,
    val typeId: String,
    val typeName: String
)
