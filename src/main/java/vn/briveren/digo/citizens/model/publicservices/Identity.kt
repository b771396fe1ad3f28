/*
 * Groups an identity number and date string with an AgencyIdentity record.
 */
package vn.briveren.digo.citizens.model.publicservices

data class Identity(
    val agency: AgencyIdentity,
    val number: String,
    val date: String
)
