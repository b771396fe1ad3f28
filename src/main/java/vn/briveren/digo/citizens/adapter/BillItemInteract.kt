/*
 * Callback for a tap on a bill row, with the row's position.
 */
package vn.briveren.digo.citizens.adapter

import vn.briveren.digo.citizens.model.electricitywater.Bill

interface BillItemInteract {
    fun onBillClick(item: Bill, position: Int)
}
