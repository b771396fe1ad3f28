package vn.briveren.digo.citizens.network.base.responses.pagable

/**
 * One page of a list. Unlike model.common.PageableResponse it carries error, which the server
 * sets instead of a page when it refuses the request.
 */
data class PageableResponse<T>(
    val content: List<T>,
    val number: Int,
    val numberOfElements: Int,
    val first: Boolean,
    val last: Boolean,
    val error: String? = null
)
