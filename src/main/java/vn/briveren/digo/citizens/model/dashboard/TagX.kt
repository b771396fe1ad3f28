/*
 * An immutable tag record with order, status, creation date text and icon id.
 */
package vn.briveren.digo.citizens.model.dashboard

data class TagX(
    val id: String,
    val order: Int,
    val status: Int,
    val createdDate: String,
    val name: String,
    val description: String,
    val iconId: String
)
