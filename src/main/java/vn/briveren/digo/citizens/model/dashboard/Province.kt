/*
 * Pairs a Place with an integer order, compared by value.
 */
package vn.briveren.digo.citizens.model.dashboard

data class Province(
    val order: Int,
    val place: Place
)
