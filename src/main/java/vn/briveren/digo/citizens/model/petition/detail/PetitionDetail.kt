/*
 * PetitionDetail is the JSON model of a single petition, with nested place, tag, files, reporter
 * and result objects. It is also a Parcelable, so it can be passed between Android components.
 * Open getters turn the raw fields into display values: reformatted dates, View visibility flags,
 * empty strings for missing text, and file subsets chosen by group code. The Parcel constructor
 * and writeToParcel share one strict field order. Each nullable object or Int is preceded by a
 * presence flag of 1 or 0.
 */
package vn.briveren.digo.citizens.model.petition.detail

import android.os.Parcel
import android.os.Parcelable
import android.view.View

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.TimeZone

import vn.briveren.digo.citizens.utils.changeDateFormat

open class PetitionDetail(
        @Expose
        @SerializedName("title")
        var title: String? = null,

        @Expose
        @SerializedName("description")
        var description: String? = null,

        @Expose
        @SerializedName("takePlaceAt")
        var takePlaceAt: TakePlaceAt? = null,

        @Expose
        @SerializedName("takePlaceOn")
        var takePlaceOn: String? = null,

        @Expose
        @SerializedName("status")
        var status: Int? = null,

        @Expose
        @SerializedName("tag")
        var tag: Tag? = null,

        @Expose
        @SerializedName("file")
        var file: List<File>? = null,

        @Expose
        @SerializedName("reporter")
        var reporter: Reporter?,

        @Expose
        @SerializedName("result")
        var result: Result? = null,

        @Expose
        @SerializedName("createdDate")
        var createdDate: String? = null,

        @Expose
        @SerializedName("isPublic")
        var isPublic: String? = null,

        @Expose
        @SerializedName("statusDescription")
        val statusDescription: String? = null
) : Parcelable {
        /**
         * Each argument reads the parcel in sequence. A nullable nested value first reads an int
         * flag, and only a non-zero flag makes it read the value itself. For example, a null
         * status writes only 0, so nothing else is consumed for it and the next read is the tag
         * flag.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) TakePlaceAt.CREATOR.createFromParcel(source) else null,
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) Tag.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) {
                        // The file list is written as a presence flag, then a count, then each
                        // File's own parcel data. An empty non-null list therefore comes back as
                        // an empty list rather than null.
                        val numberOfFiles = source.readInt()
                        val list = arrayListOf<File>()
                        repeat(numberOfFiles) {
                                list.add(File.CREATOR.createFromParcel(source))
                        }
                        list
                } else null,
                if (source.readInt() != 0) Reporter.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) Result.CREATOR.createFromParcel(source) else null,
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun describeContents() = 0

        /**
         * Any field added, removed or reordered here must be changed identically in the Parcel
         * constructor. Otherwise every later read lands on the wrong data.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(title)
                writeString(description)
                if (takePlaceAt != null) {
                        writeInt(1)
                        takePlaceAt!!.writeToParcel(this, 0)
                } else {
                        writeInt(0)
                }
                writeString(takePlaceOn)
                if (status != null) {
                        writeInt(1)
                        writeInt(status!!)
                } else {
                        writeInt(0)
                }
                if (tag != null) {
                        writeInt(1)
                        tag!!.writeToParcel(this, 0)
                } else {
                        writeInt(0)
                }
                if (file != null) {
                        writeInt(1)
                        // The null branch is already excluded by the check above, so the size
                        // written here is the real list size.
                        writeInt(file?.size ?: 0)
                        file?.forEach { it.writeToParcel(dest, 0) }
                } else {
                        writeInt(0)
                }
                if (reporter != null) {
                        writeInt(1)
                        reporter!!.writeToParcel(this, 0)
                } else {
                        writeInt(0)
                }
                if (result != null) {
                        writeInt(1)
                        result!!.writeToParcel(this, 0)
                } else {
                        writeInt(0)
                }
                writeString(createdDate)
                writeString(isPublic)
                writeString(statusDescription)
        }

        /**
         * Parses the ISO-style timestamp with a GMT zone and asks for day/month/year output. A
         * missing createdDate gives an empty string.
         */
        open val createdAt get() = createdDate?.changeDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd/MM/yyyy", TimeZone.getTimeZone("GMT")) ?: ""

        open val happenedAt get() = takePlaceOn?.changeDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd/MM/yyyy", TimeZone.getTimeZone("GMT")) ?: ""

        /**
         * Shows the agency name view only when the result, its agency and that agency's name are
         * all present.
         */
        open val visibleAgencyName get() = if (result?.agency?.name != null) View.VISIBLE else View.GONE

        /**
         * Visibility depends only on result.date being non-null, independent of the agency check
         * above.
         */
        open val visibleDate get() = if (result?.date != null) View.VISIBLE else View.GONE

        open val agencyName get() = result?.agency?.name ?: ""

        open val resultDate get() = result?.date?.changeDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd/MM/yyyy", TimeZone.getTimeZone("GMT")) ?: ""

        open val resultContent get() = result?.content ?: ""

        open val reporterName get() = reporter?.username ?: ""

        /**
         * Keeps files whose group list contains 3. The result is null when there are no files at
         * all, and empty when none match.
         */
        open val feedbackResultFile get() = file?.filter { it.group.contains(3) }

        /**
         * Collects the id of each file once for every 1 in its group list. A file whose groups are
         * [1, 1] therefore adds its id twice, and files without a 1 add nothing.
         */
        open val thumbnailIds get() =
                arrayListOf<String>().apply {
                        file?.forEach {
                                it.group.forEach { group ->
                                        if (group == 1) {
                                                add(it.id)
                                        }
                                }
                        }
                }

        open val tagNames get() = tag?.name ?: ""

        /**
         * Computes the same value as happenedAt from takePlaceOn with identical patterns and zone.
         */
        open val timeHappened get() = takePlaceOn?.changeDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd/MM/yyyy", TimeZone.getTimeZone("GMT")) ?: ""

        open val petitionStatus get() = statusDescription ?: ""

        /**
         * This is true whenever a result object is present, even if all its fields are empty.
         */
        open val hasResult get() = result != null

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PetitionDetail> =
                        object : Parcelable.Creator<PetitionDetail> {
                                override fun createFromParcel(source: Parcel): PetitionDetail =
                                        PetitionDetail(source)

                                override fun newArray(size: Int): Array<PetitionDetail?> = arrayOfNulls(size)
                        }
        }
}
