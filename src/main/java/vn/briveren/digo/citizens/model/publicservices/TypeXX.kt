/*
 * Same as TypeX without the name list: an id plus two Int fields.
 */
package vn.briveren.digo.citizens.model.publicservices

data class TypeXX(
        val id: String,
        val quantityEditable: Int,
        val type: Int
)
