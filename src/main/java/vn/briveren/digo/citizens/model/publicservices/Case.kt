/*
 * Immutable case reference; data class equality compares both id and name.
 */
package vn.briveren.digo.citizens.model.publicservices

data class Case(val id: String, val name: String)
