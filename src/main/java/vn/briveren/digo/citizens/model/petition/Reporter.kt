/*
 * Describes the person filing a petition, filled from JSON through the annotated keys or built in
 * code with chained with-calls. Every field starts null, so the class has a no-argument
 * constructor and unset values stay null.
 */
package vn.briveren.digo.citizens.model.petition

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Reporter {

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("username")
    var username: String? = null

    @Expose
    @SerializedName("phone")
    var phone: String? = null

    @Expose
    @SerializedName("fullname")
    var fullname: String? = null

    @Expose
    @SerializedName("identityId")
    var identityId: String? = null

    /**
     * Numeric, unlike the other fields here; no range is checked.
     */
    @Expose
    @SerializedName("type")
    var type: Int? = null

    @Expose
    @SerializedName("address")
    var address: AddressReporter? = null

    /**
     * Each with-method sets one field on this same instance and returns it, so calls chain, as in
     * Reporter().withId(id).withPhone(phone). A later call on the same field overwrites the
     * earlier value.
     */
    fun withId(id: String?): Reporter {
        this.id = id
        return this
    }

    fun withUsername(username: String?): Reporter {
        this.username = username
        return this
    }

    fun withPhone(phone: String?): Reporter {
        this.phone = phone
        return this
    }

    fun withFullname(fullname: String?): Reporter {
        this.fullname = fullname
        return this
    }

    fun withIdentityId(identityId: String?): Reporter {
        this.identityId = identityId
        return this
    }

    fun withType(type: Int?): Reporter {
        this.type = type
        return this
    }

    /**
     * Stores the given reference itself; passing null clears the address.
     */
    fun withAddress(address: AddressReporter?): Reporter {
        this.address = address
        return this
    }
}
