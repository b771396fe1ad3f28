package vn.briveren.digo.citizens.model.petition

/**
 * An uploaded file as a request attaches it. The with* methods change this same instance and
 * return it for chaining. position is the index of the form the file belongs to.
 */
class File {
    var id: String? = null
    var name: String? = null
    var group: String? = null
    var updateDate: String? = null
    var position: Int? = null
    var size: Int? = null

    fun withId(id: String?) = apply { this.id = id }

    fun withName(name: String?) = apply { this.name = name }

    fun withGroup(group: String?) = apply { this.group = group }

    fun withUpdateDate(updateDate: String?) = apply { this.updateDate = updateDate }

    fun withPosition(position: Int?) = apply { this.position = position }

    fun withSize(size: Int?) = apply { this.size = size }
}
