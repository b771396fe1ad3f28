/*
 * Pages a customer's water or electricity bills for the Paging library, picking the water or
 * electricity endpoint from isWaterMode and filtering by the optional month and year. Each request
 * runs on the io scheduler, delivers on the main thread and is added to the shared
 * CompositeDisposable, so whoever clears that container cancels pending loads. The first load's
 * outcome and any load failure are reported through onCheckData.
 */
package vn.briveren.digo.citizens.module.electricitywater

import androidx.paging.PageKeyedDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import vn.briveren.digo.citizens.model.electricitywater.Bill
import vn.briveren.digo.citizens.network.Service

/**
 * Page keys are page numbers held as strings; onCheckData gets whether the first page held bills,
 * or null plus an error message.
 */
class BillsDataSource(
    private val compositeDisposable: CompositeDisposable,
    private val customerId: String,
    private val month: String?,
    private val year: String?,
    private val isWaterMode: Boolean?,
    private val onCheckData: (Boolean?, String?) -> Unit
) : PageKeyedDataSource<String, Bill>() {
    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, Bill>
    ) {
        // Both branches differ only in the endpoint called and handle results identically, so a
        // change to one usually belongs in both.
        when (isWaterMode) {
            true -> {
                compositeDisposable.add(
                    Service.SERVICE_ELEC_WATER
                        .getListBillsWater(
                            id = customerId,
                            month = month,
                            year = year
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Keys come from the returned page: for page number 2 that is neither
                            // first nor last, the previous key is "1" and the next is "3". A first
                            // page gets no previous key and a last page no next key, which ends
                            // paging that way.
                            callback.onResult(
                                it.content,
                                if (it.first) null else (it.number - 1).toString(),
                                if (it.last) null else (it.number + 1).toString()
                            )
                            // Called after the page is handed to paging; an empty first page
                            // reports false with no message.
                            onCheckData(it.content.isNotEmpty(), null)
                        }, {
                            // On failure the paging callback gets no result; the caller learns of
                            // it only through onCheckData with a null flag and the throwable's
                            // message.
                            it.printStackTrace()
                            onCheckData(null, it.localizedMessage)
                        })
                )
            }
            false -> {
                compositeDisposable.add(
                    Service.SERVICE_ELEC_WATER
                        .getListBillsElec(
                            id = customerId,
                            month = month,
                            year = year
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            callback.onResult(
                                it.content,
                                if (it.first) null else (it.number - 1).toString(),
                                if (it.last) null else (it.number + 1).toString()
                            )
                            onCheckData(it.content.isNotEmpty(), null)
                        }, {
                            it.printStackTrace()
                            onCheckData(null, it.localizedMessage)
                        })
                )
            }
            // A null mode throws before any request is made, so callers must pass true or false.
            null -> throw NullPointerException()
        }
    }

    /**
     * The key is the nextKey from the previous load, so "3" is parsed to 3 and sent as the page
     * argument; only a new next key is returned.
     */
    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, Bill>) {
        when (isWaterMode) {
            true -> {
                compositeDisposable.add(
                    Service.SERVICE_ELEC_WATER.getListBillsWater(
                        customerId,
                        params.key.toInt(),
                        month = month,
                        year = year
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Success here does not call onCheckData, so the data flag reflects
                            // only the first page.
                            callback.onResult(
                                it.content, if (it.last) null else (it.number + 1).toString()
                            )
                        }, {
                            it.printStackTrace()
                            onCheckData(null, it.localizedMessage)
                        })
                )
            }
            false -> {
                compositeDisposable.add(
                    Service.SERVICE_ELEC_WATER.getListBillsElec(
                        customerId,
                        params.key.toInt(),
                        month = month,
                        year = year
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            callback.onResult(
                                it.content, if (it.last) null else (it.number + 1).toString()
                            )
                        }, {
                            it.printStackTrace()
                            onCheckData(null, it.localizedMessage)
                        })
                )
            }
            null -> throw NullPointerException()
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, Bill>) {}
}
