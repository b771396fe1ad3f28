/*
 * Turns two click handlers into Unit events on SingleLiveData fields for an observer to react to.
 */
package vn.briveren.digo.citizens.module.electricitywater.viewmodel

import androidx.lifecycle.ViewModel
import vn.briveren.digo.citizens.utils.SingleLiveData

class CalendarViewModel : ViewModel() {

    val spaceClickEvent = SingleLiveData<Unit>()
    val selectDateClickEvent = SingleLiveData<Unit>()

    fun onSpaceClick() {
        spaceClickEvent.call()
    }

    fun onSelectDateClick() {
        selectDateClickEvent.call()
    }
}
