/*
 * List-item form of a petition, holding several dashboard tags, a location with string coordinates
 * and a status description. It derives the same two display strings from takePlaceOn. It does not
 * extend Petition, so its conversions are kept separately.
 */
package vn.briveren.digo.citizens.model.petition

import java.util.TimeZone

import vn.briveren.digo.citizens.utils.changeDateFormat

open class PetitionList(
    val id: String,
    val status: Int,
    val tag: List<vn.briveren.digo.citizens.model.dashboard.Tag>,
    val takePlaceAt: PetitionLocationList?,
    val title: String,
    val description: String,
    val takePlaceOn: String?,
    val thumbnailId: String?,
    val statusDescription: String?
) {
    /**
     * Evaluated on each access: a null takePlaceOn short-circuits to null, and otherwise
     * changeDateFormat gets the ISO-style pattern, a date-and-time pattern and GMT.
     */
    val createdAt: String?
        get() = takePlaceOn?.changeDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "dd/MM/yyyy HH:mm",
            TimeZone.getTimeZone("GMT")
        )

    /**
     * Date-only variant of createdAt.
     */
    val createdDate: String?
        get() = takePlaceOn?.changeDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "dd/MM/yyyy",
            TimeZone.getTimeZone("GMT")
        )
}
