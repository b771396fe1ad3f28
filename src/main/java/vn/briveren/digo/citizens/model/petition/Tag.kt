/*
 * Petition-package tag, separate from the dashboard Tag used by Petition; only status is mutable.
 */
package vn.briveren.digo.citizens.model.petition

data class Tag(
    val id: String,
    val name: String,
    val parentId: Int,
    val orderNumber: Int,
    var status: Int,
    val description: String
)
