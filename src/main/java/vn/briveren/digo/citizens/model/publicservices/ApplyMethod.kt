/*
 * Immutable pairing of a numeric id with its name.
 */
package vn.briveren.digo.citizens.model.publicservices

data class ApplyMethod(val id: Int, val name: String)
