/*
 * Gson-mapped pair of a nullable integer id and a nullable name.
 */
package vn.briveren.digo.citizens.model.mydocument

import com.google.gson.annotations.SerializedName

data class BasicItem(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null
)
