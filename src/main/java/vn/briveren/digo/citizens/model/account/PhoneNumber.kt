/*
 * Wraps one phone string that may be null.
 */
package vn.briveren.digo.citizens.model.account

data class PhoneNumber(val value: String?)
