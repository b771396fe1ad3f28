/*
 * Records one field change in a history entry, with its original and new values.
 */
package vn.briveren.digo.citizens.model.petition.history

data class Action(
    var fieldName: String?,
    var originalValue: String,
    var newValue: String?
)
