/*
 * Holds one bill's meter readings, dates and amounts, with getters that turn nullable fields into
 * display text: null gives an empty string, and readings get an m3 suffix.
 */
package vn.briveren.digo.citizens.model.electricitywater

import vn.briveren.digo.citizens.data.Constant

data class BillDetail(
    val billCode: String,
    val consumedAmount: Int?,
    val customerCode: String,
    val endDate: String?,
    val id: String,
    val meterNumber: String,
    val month: Int,
    val newIndex: Int?,
    val oldIndex: Int?,
    val paid: Boolean,
    val paymentAmount: Double?,
    val startDate: String?,
    val year: Int
) {
    /**
     * Formats oldIndex, so 120 gives "120 m3".
     */
    val newOldIndex: String
        get() = if (oldIndex == null) "" else "${oldIndex} m3"
    val newIndexFormat: String
        get() = if (newIndex == null) "" else "${newIndex} m3"
    /**
     * Date text goes through Constant.formatDate only when it is present.
     */
    val formatStartDate: String
        get() = if (startDate == null) "" else Constant.formatDate(
            startDate
        )
    val formatEndDate: String
        get() = if (endDate == null) "" else Constant.formatDate(
            endDate
        )
    val consumedCount: String
        get() = if (consumedAmount == null) "" else "${consumedAmount.toString()} m3"
}
