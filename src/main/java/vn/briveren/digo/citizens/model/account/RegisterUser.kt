/*
 * Carries registration fields; accountId is var, settable after construction, and, like password,
 * defaults to null.
 */
package vn.briveren.digo.citizens.model.account

data class RegisterUser(
    val fullName: String,
    val username: String,
    var accountId: String? = null,
    val password: String? = null
)
