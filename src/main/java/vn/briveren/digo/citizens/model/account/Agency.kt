/*
 * Immutable id and name pair, used as the agency inside Identity.
 */
package vn.briveren.digo.citizens.model.account

data class Agency(val id: String,val name: String)
