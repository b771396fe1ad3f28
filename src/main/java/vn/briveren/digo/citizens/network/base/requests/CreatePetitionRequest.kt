/*
 * Holds a new petition's body as nullable fields that Gson turns into JSON, filled through chained
 * setters before AppApi.createNewPetition sends it.
 */
package vn.briveren.digo.citizens.network.base.requests

import com.google.gson.annotations.SerializedName

import vn.briveren.digo.citizens.model.petition.File
import vn.briveren.digo.citizens.model.petition.PetitionLocation
import vn.briveren.digo.citizens.model.petition.PetitionTag
import vn.briveren.digo.citizens.model.petition.Reporter

/**
 * Body of a new petition. The with* methods change this same instance and return it for chaining;
 * a field never set is left out of the JSON.
 */
class CreatePetitionRequest {
    var title: String? = null
    var description: String? = null
    var file: List<File>? = null
    var tag: PetitionTag? = null
    var takePlaceAt: PetitionLocation? = null
    var reporterLocation: PetitionLocation? = null
    var reporter: Reporter? = null
    /**
     * The Kotlin name differs from the JSON key, so Gson writes this field as isAnonymous.
     */
    @SerializedName("isAnonymous")
    var anonymous: Boolean? = null
    /**
     * public maps to the key isPublic the same way.
     */
    @SerializedName("isPublic")
    var public: Boolean? = null
    var takePlaceOn: String? = null
    var thumbnailId: String? = null

    /**
     * The title, description and date setters take non-null text, while the other setters accept
     * null and so can clear a value set earlier.
     */
    fun withTitle(title: String) = this.apply { this.title = title }
    fun withDescription(description: String) = this.apply { this.description = description }
    fun withFile(file: List<File>?) = this.apply { this.file = file }
    fun withTag(tag: PetitionTag?) = this.apply { this.tag = tag }
    fun withTakePlaceAt(takePlaceAt: PetitionLocation?) = this.apply { this.takePlaceAt = takePlaceAt }
    fun withReporterLocation(location: PetitionLocation?) = this.apply { this.reporterLocation = location }
    fun withReporter(reporter: Reporter?) = this.apply { this.reporter = reporter }
    /**
     * These two are named after the JSON keys rather than with*, and take a plain Boolean, so once
     * either is called its flag is written.
     */
    fun isAnonymous(anonymous: Boolean) = this.apply { this.anonymous = anonymous }
    fun isPublic(public: Boolean) = this.apply { this.public = public }
    fun withTakePlaceOn(takePlaceOn: String) = this.apply { this.takePlaceOn = takePlaceOn }
    fun withThumbnailId(thumbnailId: String?) = this.apply { this.thumbnailId = thumbnailId }
}
