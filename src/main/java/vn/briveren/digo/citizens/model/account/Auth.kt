/*
 * Token model where Gson maps each snake_case JSON key onto its property through SerializedName.
 */
package vn.briveren.digo.citizens.model.account

import com.google.gson.annotations.SerializedName

data class Auth(
    @SerializedName("access_token")
    val access_token: String,
    @SerializedName("token_type")
    val token_type: String,
    @SerializedName("refresh_token")
    val refresh_token: String,
    @SerializedName("expires_in")
    val expires_in: Int,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("jti")
    val jti: String,
) {
    /**
     * Prefixes the raw token, so abc becomes "Bearer abc", ready for an Authorization header.
     */
    val accessToken: String
        get() = "Bearer $access_token"
}
