/*
 * Models one page of a paged JSON result for Gson. The page's items are in content, and the page
 * metadata sits beside them: an index, an element count, first and last flags, and optional size
 * and empty values. The nested Pageable and Sort objects may be absent, so they default to null.
 */
package vn.briveren.digo.citizens.model.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import vn.briveren.digo.citizens.network.base.responses.pagable.Pageable
import vn.briveren.digo.citizens.network.base.responses.pagable.Sort

/**
 * The class is generic, so Gson can fill content with T items only when it is given the full
 * parameterized type, for example through a TypeToken.
 */
data class PageableResponse<T>(
    // 1 - List of content
    @SerializedName("content")
    @Expose
    var content: ArrayList<T>,

    // 2 - Pageable
    @SerializedName("pageable")
    @Expose
    var pageable: Pageable? = null,

    // 3 - Sort info
    @Expose
    @SerializedName("sort")
    var sort: Sort? = null,

    // 4 - Order of this page
    @SerializedName("number")
    @Expose
    var number: Int,

    @SerializedName("numberOfElements")
    @Expose
    var numberOfElements: Int,

    @SerializedName("first")
    @Expose
    var first: Boolean,

    @SerializedName("last")
    @Expose
    var last: Boolean,

    @SerializedName("size")
    @Expose
    var size: Int? = null,

    @Expose
    @SerializedName("empty")
    var empty: Boolean? = null,

)
