/*
 * Place id, address and full place text, Serializable for Java object serialization.
 */
package vn.briveren.digo.citizens.model.environment

import java.io.Serializable

data class BaPlace(val placeId : String, val address : String, val fullPlace : String) :
    Serializable {
}
