/*
 * Immutable id and name pair; data class equality compares both fields.
 */
package vn.briveren.digo.citizens.model.publicservices

data class AgencyX(val id: String, val name: String)
