package vn.briveren.digo.citizens.model.common

/**
 * The id a save returns; a null or empty id means nothing was saved.
 */
data class Result(val id: String?)
