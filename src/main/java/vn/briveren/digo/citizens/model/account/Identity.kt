/*
 * Groups an Agency with a date string and a number.
 */
package vn.briveren.digo.citizens.model.account

data class Identity(val agency: Agency, val date: String, val number: String)
