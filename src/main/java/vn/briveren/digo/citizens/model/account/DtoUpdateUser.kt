/*
 * Wraps an InfoUser under a single user field.
 */
package vn.briveren.digo.citizens.model.account

data class DtoUpdateUser (
    val user: InfoUser
)
