/*
 * Turns a station's attribute list into display strings. Each getter takes the first attribute
 * whose positionDisplay matches its slot, from 1 to 5. When no attribute matches, the getter
 * returns an empty string.
 */
package vn.briveren.digo.citizens.model.environment

import vn.briveren.digo.citizens.data.Constant

class DetailStation(
    val stationId : String,
    val data : List<Attribute>,
    var syncDate : String?
) {

    fun getIconWeatherId(): String {
        var result = ""
        // Slot 1 returns the value only, without its symbol; if two attributes share a slot, the
        // first in list order wins.
        val iconWeather = data.firstOrNull { it.positionDisplay == 1 }
        if (iconWeather != null) {
            result =iconWeather.value
        }
        return result
    }

    fun getTemp() : String{
        var result = ""
        val attribute = data.firstOrNull { it.positionDisplay == 2 }
        if (attribute != null) {
            // Value and symbol join with no space, so value 28 and symbol °C give 28°C.
            result = attribute.value  +attribute.attributeSymbol
        }
        return result
    }

    fun getStatusWeather() : String{
        var result = ""
        val attribute = data.firstOrNull { it.positionDisplay == 3 }
        if (attribute != null) {
            result =attribute.value
        }
        return result
    }

    fun getMeasureRain() : String{
        var result = ""
        val attribute = data.firstOrNull { it.positionDisplay == 4 }
        if (attribute != null) {
            result = attribute.value +attribute.attributeSymbol
        }
        return result
    }

    fun getHumidity() : String{
        var result = ""
        val attribute = data.firstOrNull { it.positionDisplay == 5 }
        if (attribute != null) {
            result = attribute.value  +attribute.attributeSymbol
        }
        return result
    }

    fun getNewDate() : String{
        // A null syncDate yields an empty string without calling Constant.formatDateDetail.
        return syncDate?.let { Constant.formatDateDetail(it) }?: ""
    }
}
