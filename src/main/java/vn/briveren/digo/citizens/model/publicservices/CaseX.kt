/*
 * Wraps only an id, so two instances are equal exactly when ids match.
 */
package vn.briveren.digo.citizens.model.publicservices

data class CaseX(val id: String)
