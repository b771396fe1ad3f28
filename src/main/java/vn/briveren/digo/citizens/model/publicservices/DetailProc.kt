/*
 * Holds one procedure's details. formatHtml turns an HTML string, or null, into plain text, so
 * nullable fields such as steps or requirement can be passed in directly.
 */
package vn.briveren.digo.citizens.model.publicservices

import android.os.Build
import android.text.Html

class DetailProc(
    val agencyAccept: String,
    val agencyCombination: String,
    val agencyId: Int,
    var fullAddress: FullAddress?,
    val applyMethod: String,
    val requirement: String?,
    val code: String,
    val dossierComponent: String?,
    val dossierQuantity: Int,
    val fee: String,
    val id: Int,
    val legalGrounds: String,
    val name: String,
    val processingTime: String,
    val results: String,
    val serviceFee: String,
    val steps: String?,
    val viewCount: Int
){
    fun formatHtml(text:String?):String{
        // Null input gives an empty string instead of failing.
        if (text==null) return ""
        // FROM_HTML_MODE_COMPACT exists only from API 24 (N). Older devices use the one-argument
        // overload instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // toString keeps only the text and drops the styling spans.
            Html.fromHtml(text,Html.FROM_HTML_MODE_COMPACT).toString()
        } else {
            Html.fromHtml(text).toString()
        }
    }
}
