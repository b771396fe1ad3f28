/*
 * Immutable place record carrying its id, name, number, type and parent type.
 */
package vn.briveren.digo.citizens.model.publicservices

data class Place(val id: Int, val name: String, val no: Int, val parentTypeId: Int,
                 val typeId: Int, val typeName: String)
