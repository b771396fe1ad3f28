/*
 * Address entry linking its Type, Parent, ancestor chain and Nation.
 */
package vn.briveren.digo.citizens.model

import vn.briveren.digo.citizens.model.account.Nation

data class AddressNew(
    val id: String,
    val name: String,
    val type: Type,
    val parent: Parent,
    val ancestor: List<Ancestor>,
    val nation: Nation
)
