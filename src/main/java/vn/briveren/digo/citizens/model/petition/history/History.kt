/*
 * Describes a history entry with its user, type and list of actions, and gives display strings
 * that fall back to empty text.
 */
package vn.briveren.digo.citizens.model.petition.history

import vn.briveren.digo.citizens.model.account.InfoUser

data class History(
    var groupId: Int?,
    var itemId: String?,
    var affectedDate: String?,
    var user: InfoUser?,
    var action: List<Action>,
    var type: Int?
) {
    /**
     * Only the first action counts; an empty list or a null new value gives an empty string.
     */
    fun getNewAction(): String {
        var newValue = ""
        if (action.isNotEmpty() && action[0].newValue != null)
            newValue = action[0].newValue!!
        return newValue
    }

    fun getNewAffectedDate(): String {
        return if (affectedDate != null) {
            affectedDate!!
        } else {
            ""
        }
    }
}
