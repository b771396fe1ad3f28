/*
 * Holds a latitude and longitude pair in which either coordinate may be null.
 */
package vn.briveren.digo.citizens.model.common

data class FocusLocation(val lat: Double?, val lng: Double?)
