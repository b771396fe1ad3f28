/*
 * Holds the detailed view of one record, parsed by Gson, plus a fee list that three totals read;
 * note that the id field is bound to the JSON key "workflowId". getTotalRemain calls
 * getTotalAmount and getTotalPaid, so all three reflect documentFees at call time, and
 * documentFees is a var that may be replaced after parsing. canDeleteDocument is true only when
 * the status id is 0 or 1, and false when the status is null.
 */
package vn.briveren.digo.citizens.model.mydocument

import com.google.gson.annotations.SerializedName

import vn.briveren.digo.citizens.model.documentfee.DocumentFee

data class MyDocumentDetail(
    @SerializedName("workflowId")
    val id: String? = null,

    @SerializedName("applyMethod")
    val applyMethod: BasicItem? = null,

    @SerializedName("dossierReceivingKind")
    val dossierReceivingKind: BasicItem? = null,

    @SerializedName("dossierStatus")
    val dossierStatus: BasicItem? = null,

    @SerializedName("applicant")
    val applicant: Applicant? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("procedure")
    val procedure: BasicItem? = null,

    @SerializedName("acceptedDate")
    val acceptedDate: String? = null,

    @SerializedName("appliedDate")
    val appliedDate: String? = null,

    @SerializedName("appoimentDate")
    val appoimentDate: String? = null,

    @SerializedName("completedDate")
    val completedDate: String? = null,

    var documentFees: ArrayList<DocumentFee> = ArrayList()
) {
    data class Applicant(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("name")
        val name: String? = null
    )

    /**
     * Adds each fee's amount and skips null amounts, since return@forEach moves on to the next
     * fee; an empty list gives 0. Example: amounts 100, null, 50 give 150.
     */
    fun getTotalAmount(): Int {
        var total = 0
        if (documentFees.isNotEmpty()) {
            documentFees.forEach {
                val valueInt = it.amount ?: return@forEach
                total += valueInt
            }
        }
        return total
    }

    /**
     * Sums the paid values the same way as getTotalAmount, skipping nulls.
     */
    fun getTotalPaid(): Int {
        var total = 0
        if (documentFees.isNotEmpty()) {
            documentFees.forEach {
                val valueInt = it.paid ?: return@forEach
                total += valueInt
            }
        }
        return total
    }

    /**
     * Amount minus paid, e.g. 300 - 120 = 180; the result is negative when paid exceeds amount.
     */
    fun getTotalRemain(): Int {
        return getTotalAmount() - getTotalPaid()
    }

    //Extra function
    fun canDeleteDocument() = dossierStatus?.id == 0 || dossierStatus?.id == 1
}
