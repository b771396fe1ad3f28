/*
 * Record whose code is typed Any, so readers must check its runtime type.
 */
package vn.briveren.digo.citizens.model.publicservices

data class Sector(
        val code: Any,
        val id: String,
        val name: String
)
