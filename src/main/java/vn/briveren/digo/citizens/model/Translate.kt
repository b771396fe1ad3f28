/*
 * Holds a name string tagged with an integer language id, like Name.
 */
package vn.briveren.digo.citizens.model

data class Translate(
    val languageId: Int,
    val name: String
)
