/*
 * Describes a petition with one dashboard tag and a location whose coordinates are doubles. It
 * also derives two display strings from takePlaceOn.
 */
package vn.briveren.digo.citizens.model.petition

import java.util.TimeZone

import vn.briveren.digo.citizens.utils.changeDateFormat

open class Petition(
    val id: String,
    val status: Int,
    val tag: vn.briveren.digo.citizens.model.dashboard.Tag,
    val takePlaceAt: PetitionLocation?,
    val title: String,
    val description: String,
    val takePlaceOn: String?,
    val thumbnailId: String?
) {
    /**
     * Recomputed on every read: takePlaceOn goes to changeDateFormat with the ISO-style source
     * pattern, a day/month/year hour:minute pattern and GMT, and a null takePlaceOn gives null.
     */
    val createdAt: String?
        get() = takePlaceOn?.changeDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "dd/MM/yyyy HH:mm",
            TimeZone.getTimeZone("GMT")
        )

    /**
     * Same conversion as createdAt, but with the date only.
     */
    val createdDate: String?
        get() = takePlaceOn?.changeDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "dd/MM/yyyy",
            TimeZone.getTimeZone("GMT")
        )
}
