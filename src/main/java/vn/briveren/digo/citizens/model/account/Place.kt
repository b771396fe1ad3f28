/*
 * Describes a place by int id, name, no, typeId, parentTypeId and typeName.
 */
package vn.briveren.digo.citizens.model.account

data class Place(
    val id : Int,
    val name : String,
    val no : Int,
    val parentTypeId : Int,
    val typeId : Int,
    val typeName : String
)
