/*
 * Holds a name with an integer logo id; equality compares both fields.
 */
package vn.briveren.digo.citizens.model.publicservices

data class NameAndLogoId(
    val logoId: Int,
    val name: String
)
