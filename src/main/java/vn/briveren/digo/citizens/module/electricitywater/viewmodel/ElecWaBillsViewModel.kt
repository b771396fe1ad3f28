/*
 * Builds a paged list of a customer's bills from BillsDataSource, with pages of 15 and no
 * placeholders, optionally filtered by a "month/year" search. initBillsLiveData must run before
 * getBills, and it must be called again for a new search month to apply, because month and year
 * are fixed when the builder is made. The customer code and the water mode are read again each
 * time the factory creates a data source. The data source reports back through a callback that
 * fills errorMessages and hasDataBills. updateInfoCustomer separately sends the current user's id
 * and customer code to the water or electricity endpoint.
 */
package vn.briveren.digo.citizens.module.electricitywater.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.orhanobut.logger.Logger
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.model.electricitywater.Bill
import vn.briveren.digo.citizens.module.electricitywater.BillsDataSource
import vn.briveren.digo.citizens.network.Service

class ElecWaBillsViewModel : BaseViewModel() {
    /**
     * lateinit: calling getBills before initBillsLiveData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billsLiveData: LiveData<PagedList<Bill>>
    val isWaterMode = MutableLiveData(true)
    val searchMonth = MutableLiveData("")
    val customerCode = MutableLiveData("")
    /**
     * Starts false and, once observed, follows searchMonth: a blank search gives true, and
     * "05/2021" gives false.
     */
    val enableMultipleSearch = MediatorLiveData<Boolean>().also {
        it.value = false
        it.addSource(searchMonth) { searchMonth ->
            it.value = searchMonth.isNullOrBlank()
        }
    }
    val hasDataBills = MutableLiveData<Boolean>()

    fun getBills(): LiveData<PagedList<Bill>> = billsLiveData

    fun currentCustomerCode(): String {
        return customerCode.value ?: ""
    }

    /**
     * Each call replaces billsLiveData with a new LiveData, so observers must fetch it again
     * through getBills.
     */
    fun initBillsLiveData() {
        val config = getPageListConfig()
        val liveDataBuilder = initializedPagedListBuilder(config)
        billsLiveData = liveDataBuilder.build()
    }

    private fun getPageListConfig(): PagedList.Config {
        return PagedList.Config.Builder()
            .setPageSize(15)
            .setEnablePlaceholders(false)
            .build()
    }

    private fun initializedPagedListBuilder(config: PagedList.Config): LivePagedListBuilder<String, Bill> {
        var month: String? = null
        var year: String? = null
        // For "05/2021" the split gives month "05" and year "2021". Text without "/" fails at
        // index 1 after month is already set, so month keeps the whole text and year stays null.
        if (!searchMonth.value.isNullOrBlank()) {
            try {
                // searchMonth holds "month/year"
                searchMonth.value?.let {
                    Logger.e(it)
                    val searchMonths = it.split("/")
                    month = searchMonths[0]
                    year = searchMonths[1]
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // month and year are captured values fixed at this point, but currentCustomerCode() and
        // isWaterMode.value are read on every create().
        val dataSourceFactory = object : DataSource.Factory<String, Bill>() {
            override fun create(): DataSource<String, Bill> {
                return BillsDataSource(
                    compositeDisposable,
                    currentCustomerCode(),
                    month,
                    year,
                    isWaterMode.value
                ) { hasData, errorMessage ->
                    errorMessage?.let { errorMessages.value = it }
                    // Null arguments are skipped, so the previous error or hasDataBills value
                    // stays in place.
                    hasData?.let { hasDataBills.value = it }
                }
            }
        }
        return LivePagedListBuilder(dataSourceFactory, config)
    }

    fun updateInfoCustomer() {
        // Nothing is sent unless a user with an id is present and isWaterMode is non-null. On
        // success only the response id is logged, and on failure the localized message goes to
        // toastMessage.
        CitizensApp.getInstance().infoUser?.id?.let {
            isWaterMode.value?.let { waterMode ->
                if (waterMode) {
                    disposable.add(
                        Service.SERVICE_ELEC_WATER.updateInfoCustomerWater(it, currentCustomerCode())
                            .compose(applySchedulers())
                            .subscribe({
                                Logger.d(it.id)
                            }, {
                                it.printStackTrace()
                                toastMessage.value = it.localizedMessage
                            })
                    )
                } else {
                    disposable.add(
                        Service.SERVICE_ELEC_WATER.updateInfoCustomerElec(it, currentCustomerCode())
                            .compose(applySchedulers())
                            .subscribe({
                                Logger.d(it.id)
                            }, {
                                it.printStackTrace()
                                toastMessage.value = it.localizedMessage
                            })
                    )
                }
            }
        }
    }
}
