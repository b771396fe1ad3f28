/*
 * Holds a code and id with a list of Translate entries.
 */
package vn.briveren.digo.citizens.model

data class Procedure(
    val code: String,
    val id: String,
    val translate: List<Translate>
)
