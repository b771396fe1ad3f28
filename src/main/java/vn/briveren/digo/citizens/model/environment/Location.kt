package vn.briveren.digo.citizens.model.environment

import java.io.Serializable

/**
 * Coordinates of a place or station. Serializable because Place travels in a Bundle.
 */
data class Location(val latitude: Double, val longitude: Double) : Serializable
