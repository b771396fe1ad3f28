/*
 * Loads four option lists (organizations, fields, agency levels and procedure levels) when
 * created, and fetches pages of procedures on request. Each request is added to the shared
 * disposable, runs on an io thread and delivers results on the main thread, where it writes
 * LiveData and toggles the shared dataLoading flag. Procedure pages are collected in arrayListPro.
 * Page 0 resets that list and later pages are appended to it. The same list instance is placed
 * into each response published through listProc, so observers and the adapter read one growing
 * list.
 */
package vn.briveren.digo.citizens.module.publicservices

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vn.briveren.digo.citizens.adapter.DataListProcedureAdapter
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.account.Nation
import vn.briveren.digo.citizens.model.publicservices.ProcNew
import vn.briveren.digo.citizens.model.publicservices.Procedure
import vn.briveren.digo.citizens.network.Service

class ProcViewModel : BaseViewModel() {
    val listProc = MutableLiveData<Procedure>()
    /**
     * Holds every procedure page loaded so far. When an adapter is passed, the code treats a null
     * last entry as the loading placeholder.
     */
    internal val arrayListPro = ArrayList<ProcNew>()
    private val idProLevelData = MutableLiveData<String>()
    private val idAgencyLevelData = MutableLiveData<String>()
    private val idFieldData = MutableLiveData<String>()
    private val idOrganizationData = MutableLiveData<String>()
    val listAgencyLevel = MutableLiveData<MutableList<Nation>>()
    val listProLevel = MutableLiveData<MutableList<Nation>>()
    val listField = MutableLiveData<MutableList<Nation>>()
    val listOrganization = MutableLiveData<MutableList<Nation>>()


    /**
     * The four id properties are only stored and read here. Their setters write LiveData.value,
     * which must happen on the main thread.
     */
    var idProLevel: String?
        get() = idProLevelData.value
        set(id) {
            idProLevelData.value = id
        }
    var idAgencyLevel: String?
        get() = idAgencyLevelData.value
        set(id) {
            idAgencyLevelData.value = id
        }
    var idField: String?
        get() = idFieldData.value
        set(id) {
            idFieldData.value = id
        }
    var idOrganization: String?
        get() = idOrganizationData.value
        set(id) {
            idOrganizationData.value = id
        }

    /**
     * After this, getDataListField returns null until getListSector delivers a new result.
     */
    fun setListNullField() {
        listField.value = null
    }

    /**
     * Starts four independent requests at once, and each one sets dataLoading on its own. The
     * field list is requested with a null agency id.
     */
    init {
        getListOrgan()
        getListSector(null)
        getListAgencyLevel()
        getListProcedureLevel()
    }

    /**
     * The getDataList getters return the current snapshot, which is null until the matching
     * request succeeds.
     */
    fun getDataListAgencyLevel(): MutableList<Nation>? {
        return listAgencyLevel.value
    }

    fun getDataListProLevel(): MutableList<Nation>? {
        return listProLevel.value
    }

    fun getDataListField(): MutableList<Nation>? {
        return listField.value
    }

    fun getDataListOrganization(): MutableList<Nation>? {
        return listOrganization.value
    }

    fun getListOrgan(tagId: String = "5f7dade4b80e603d5300dcc4") {
        disposable.add(
            Service.SERVICE_PUB_SER.getOrgan(tagId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doOnSubscribe {
                    dataLoading.value = true
                }.doOnTerminate {
                    dataLoading.value = false
                }.subscribe({
                    listOrganization.value = it.content
                }, {
                    it.printStackTrace()
                    Logger.e(it.message.toString())
                })
        )
    }

    /**
     * Calling this again with an agency id replaces listField with that agency's fields.
     */
    fun getListSector(agencyId: String?) {
        disposable.add(
            Service.SERVICE_PUB_SER.getField(agencyId = agencyId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doOnSubscribe {
                    dataLoading.value = true
                }.doOnTerminate {
                    dataLoading.value = false
                }.subscribe({
                    listField.value = it.content
                }, {
                    it.printStackTrace()
                    Logger.e(it.message.toString())
                })
        )
    }

    private fun getListAgencyLevel() {
        disposable.add(
            Service.SERVICE_PUB_SER.getAgencyLevel().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doOnSubscribe {
                    dataLoading.value = true
                }.doOnTerminate {
                    dataLoading.value = false
                }.subscribe({
                    listAgencyLevel.value = it.content
                }, {
                    it.printStackTrace()
                    Logger.e(it.message.toString())
                })
        )
    }

    private fun getListProcedureLevel() {
        disposable.add(
            Service.SERVICE_PUB_SER.getProcedureLevel().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doOnSubscribe {
                    dataLoading.value = true
                }.doOnTerminate {
                    dataLoading.value = false
                }.subscribe({
                    listProLevel.value = it.content
                }, {
                    it.printStackTrace()
                    Logger.e(it.message.toString())
                })
        )
    }

    /**
     * page selects the mode: 0 resets the collected list and higher pages append to it. Passing an
     * adapter switches on the placeholder handling and RecyclerView notifications.
     */
    fun getListProc(
        agencyId: String? = null,
        sectorId: String? = null,
        agencyLevelId: String? = null,
        procedureLevelId: String? = null,
        keyword: String? = null,
        page: Int = 0,
        adapter: DataListProcedureAdapter? = null
    ) {
        disposable.add(
            Service.SERVICE_PUB_SER
                .getListProcedure(
                    page,
                    agencyId,
                    sectorId,
                    agencyLevelId,
                    procedureLevelId,
                    keyword
                ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    dataLoading.value = true
                }.subscribe({ it ->
                    try {
                        // Without an adapter, pages are merged at once. For example, page 0 with
                        // 10 items followed by page 1 with 10 items publishes 20.
                        if (adapter == null) {
                            if (page == 0) {
                                arrayListPro.clear()
                            }
                            arrayListPro.addAll(it.content)
                            // Replaces the response's own page with the accumulated list, so
                            // listProc always carries every page so far.
                            it.content = arrayListPro
                            listProc.value = it
                        } else {
                            if (page == 0) {
                                if (arrayListPro.isNotEmpty()) {
                                    arrayListPro.clear()
                                }
                                arrayListPro.addAll(it.content)
                                it.content = arrayListPro
                                listProc.value = it
                                adapter.notifyDataSetChanged()
                            } else {
                                // Handler() binds to the current thread's looper. Because of
                                // observeOn this is the main looper, and the block runs there
                                // after 1000 ms. It runs outside the surrounding try.
                                Handler().postDelayed({
                                    //remove loading item
                                    arrayListPro.apply {
                                        // size is read before removal, so size - 1 is the removed
                                        // position. For example, 20 items plus a placeholder gives
                                        // size 21, and index 20 is removed and notified.
                                        val size = this.size
                                        removeAt(size - 1)
                                        adapter.notifyItemRemoved(size - 1)
                                        // Clears the adapter's loading state before the new page
                                        // is appended.
                                        adapter.setLoaded()
                                        addAll(it.content)
                                        it.content = arrayListPro
                                        listProc.value = it
                                        adapter.notifyDataSetChanged()
                                    }
                                }, 1000)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, {
                    Logger.e("domain ${Constant.domainBase}")
                    Logger.e(it.message.toString())
                    dataLoading.value = false
                    // Cleanup applies only to later pages shown through an adapter. The last entry
                    // is removed only when it is null, so a real procedure is never dropped.
                    if (adapter != null && page > 0 && arrayListPro.isNotEmpty()) {
                        val last = arrayListPro.size - 1
                        if (arrayListPro[last] == null) {
                            arrayListPro.removeAt(last)
                            adapter.notifyItemRemoved(last)
                        }
                        adapter.setLoaded()
                    }
                    it.printStackTrace()
                    // The error text is passed to the UI through toastMessage.
                    toastMessage.value = it.localizedMessage
                })
        )
    }


}
