package vn.briveren.digo.citizens.network.base.responses.pagable

/**
 * One page of a list. Unlike model.common.PageableResponse it carries error, which the server
 * sets instead of a page when it refuses the request: the defaults read that answer as an empty
 * first and last page.
 */
data class PageableResponse<T>(
    val content: List<T> = emptyList(),
    val number: Int = 0,
    val numberOfElements: Int = 0,
    val first: Boolean = true,
    val last: Boolean = true,
    val error: String? = null
)
