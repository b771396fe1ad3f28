/*
 * Holds the input state of a customer-code lookup screen. checkValidInput records whether the
 * entered code is blank, and that flag drives enableSearch through a MediatorLiveData. The two
 * click methods only fire one-shot events for the view to handle. The two history loaders fetch
 * the current user's past searches into the shared listHisSearch, set dataLoading around the
 * request and post any failure to errorMessages.
 */
package vn.briveren.digo.citizens.module.electricitywater.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.common.Result
import vn.briveren.digo.citizens.model.electricitywater.Supplier
import vn.briveren.digo.citizens.network.Service
import vn.briveren.digo.citizens.utils.SingleLiveData

class ElecWaLookupInputViewModel : BaseViewModel() {

    val supplier = MutableLiveData<Supplier>()
    val calendarClickEvent = SingleLiveData<Unit>()
    val searchClickEvent = SingleLiveData<Unit>()
    val listHisSearch = MutableLiveData<List<Result>>()

    private val _isIncorrectUserCode = MutableLiveData<Boolean>()
    private val _isEnableMonth = MutableLiveData<Boolean>()

    val isIncorrectUserCode: MutableLiveData<Boolean> get() = _isIncorrectUserCode
    val isEnableMonth: MutableLiveData<Boolean> get() = _isEnableMonth


    /**
     * Starts false and stays false until checkValidInput first sets _isIncorrectUserCode; after
     * that it holds the negation of that flag, so a blank code disables search. As a
     * MediatorLiveData, it only follows its source while it has an active observer.
     */
    val enableSearch: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(_isIncorrectUserCode) {
            value = it == null || !it
        }
    }

    var isCustomerCodeBlank = true

    fun onCalendarClick() {
        calendarClickEvent.call()
    }

    fun onSearchClick() {
        searchClickEvent.call()
    }

    /**
     * The blank flag and _isIncorrectUserCode get the same result, and the return value is its
     * negation, read back from the value that was just assigned. For example, "  " returns false
     * and "PD01" returns true.
     */
    fun checkValidInput(customerCode: String?): Boolean {
        isCustomerCodeBlank = customerCode.isNullOrBlank()
        _isIncorrectUserCode.value = customerCode.isNullOrBlank()
        return !_isIncorrectUserCode.value!!
    }

    fun getListHisSearchWater() {
        // Does nothing, and shows no loading, when there is no logged-in user or the user has no
        // id.
        CitizensApp.instance.infoUser?.id?.let {
            disposable.add(
                Service.SERVICE_ELEC_WATER.getHistorySearchWaterByUser(it)
                    .compose(applySchedulers())
                    .doOnSubscribe {
                        dataLoading.value = true
                    }
                    .doOnTerminate {
                        // doOnTerminate runs on both success and error, so loading is cleared
                        // either way.
                        dataLoading.value = false
                    }
                    .subscribe(
                        { t ->
                            listHisSearch.value = t
                        },
                        { t ->
                            errorMessages.value = t.localizedMessage
                            t.printStackTrace()
                        })
            )
        }
    }

    /**
     * Same flow as getListHisSearchWater but calls the electricity history endpoint; both write to
     * listHisSearch, so whichever request completes last decides its content.
     */
    fun getListHisSearchElec() {
        CitizensApp.instance.infoUser?.id?.let {
            disposable.add(
                Service.SERVICE_ELEC_WATER.getHistorySearchElecByUser(it)
                    .compose(applySchedulers())
                    .doOnSubscribe {
                        dataLoading.value = true
                    }
                    .doOnTerminate {
                        dataLoading.value = false
                    }
                    .subscribe(
                        { t ->
                            listHisSearch.value = t
                        },
                        { t ->
                            errorMessages.value = t.localizedMessage
                            t.printStackTrace()
                        })
            )
        }
    }

}
