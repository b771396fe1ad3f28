/*
 * Same shape as Name; DossierStatus keeps its names as these.
 */
package vn.briveren.digo.citizens.model

data class NameXX(
    val languageId: Int,
    val name: String
)
