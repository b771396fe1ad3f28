/*
 * Lists the two failure kinds carried by NetworkEvent.publish to consumers.
 */
package vn.briveren.digo.citizens.network

enum class NetworkState {
    SERVER_ERROR,
    NO_RESPONSE
}
