/*
 * Names a place by id and name; the type property is filled from the JSON key "typeId".
 */
package vn.briveren.digo.citizens.model.petition

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Place(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("typeId")
    val type: String?
)
