/*
 * Same shape as Name; DossierReceivingKind keeps its names as these.
 */
package vn.briveren.digo.citizens.model

data class NameX(
    val languageId: Int,
    val name: String
)
