/*
 * Gson maps the JSON keys amount and paid onto this nullable fee record.
 */
package vn.briveren.digo.citizens.model.documentfee

import com.google.gson.annotations.SerializedName

data class DocumentFee(
    @SerializedName("amount") val amount: Int? = null,
    @SerializedName("paid") val paid: Int? = null
)
