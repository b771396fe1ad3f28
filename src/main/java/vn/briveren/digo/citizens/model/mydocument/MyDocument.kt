/*
 * Holds one document record parsed by Gson from the JSON keys named in @SerializedName, with
 * status, agency and procedure all reusing BasicItem. Every field has a default, so any key absent
 * from the JSON leaves that field null.
 */
package vn.briveren.digo.citizens.model.mydocument

import com.google.gson.annotations.SerializedName

data class MyDocument(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("dossierStatus")
    val dossierStatus: BasicItem? = null,

    @SerializedName("applicant")
    val applicant: Applicant? = null,

    @SerializedName("agency")
    val agency: BasicItem? = null,

    @SerializedName("procedure")
    val procedure: BasicItem? = null,

    @SerializedName("returnedDate")
    val returnedDate: String? = null,

    @SerializedName("code")
    val code: String? = null,

    //Extra field
    val itemType: Int = ITEM_NORMAL
) {
    /**
     * Nested id and name pair for the applicant.
     */
    data class Applicant(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("name")
        val name: String? = null
    )

    companion object {
        const val ITEM_NORMAL = 1
    }
}
