/*
 * Record whose name is a list of Name values, not a single string.
 */
package vn.briveren.digo.citizens.model.publicservices

data class TypeX(
        val id: String,
        val name: List<Name>,
        val quantityEditable: Int,
        val type: Int
)
