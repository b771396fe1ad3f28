/*
 * Groups an identity number and date, both plain strings, with an InputAgency.
 */
package vn.briveren.digo.citizens.model.account

data class InputIdentity(
    val agency: InputAgency,
    val date: String,
    val number: String
)
