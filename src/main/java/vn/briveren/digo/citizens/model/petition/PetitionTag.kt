package vn.briveren.digo.citizens.model.petition

import vn.briveren.digo.citizens.model.petition.detail.Tag

/**
 * The tag sent with a new petition has the same id and name as the tag a petition's detail returns.
 */
typealias PetitionTag = Tag
