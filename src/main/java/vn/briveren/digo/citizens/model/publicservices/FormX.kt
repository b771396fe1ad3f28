/*
 * Holds a form reference as three strings: code, id and name.
 */
package vn.briveren.digo.citizens.model.publicservices

data class FormX(
    val code: String,
    val id: String,
    val name: String
)
