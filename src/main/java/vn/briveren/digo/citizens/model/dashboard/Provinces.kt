/*
 * Mutable record of name, color, view type, image id and place id; the no-arg constructor leaves
 * these null and viewType 0.
 */
package vn.briveren.digo.citizens.model.dashboard

class Provinces() {

    var name: String? = null
    var color: String? = null
    var viewType: Int = 0
    var imageId: String? = null
    var placeId: Int? = null

    constructor(name: String, color: String, viewType: Int, image: String?, placeId: Int) : this() {
        this.name = name
        this.color = color
        this.viewType = viewType
        this.imageId = image
        this.placeId = placeId
    }

    /**
     * A null name prints as an empty string.
     */
    override fun toString(): String {
        return name ?: ""
    }
}
