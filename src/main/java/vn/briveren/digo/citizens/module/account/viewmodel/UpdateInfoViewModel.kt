/*
 * Holds the state of a form that edits a user's personal details: sex, dates, selected nation and
 * place ids, and the nation, place and agency lists loaded from the account service. Creating the
 * model starts two requests that fill listNation and listProvincesCmnd. getListPlace fills
 * provinces, districts or villages depending on level. updateInfoUser sends the edited fields,
 * toggles dataLoading around the call and reports the result through isSuccess, while load
 * failures go to errorMessages. Every subscription is added to disposable, and the setters assign
 * LiveData values directly, so they must be called on the main thread.
 */
package vn.briveren.digo.citizens.module.account.viewmodel

import androidx.lifecycle.MutableLiveData
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vn.briveren.digo.citizens.base.BaseViewModel
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.account.InputAddress
import vn.briveren.digo.citizens.model.account.InputAgency
import vn.briveren.digo.citizens.model.account.InputIdentity
import vn.briveren.digo.citizens.model.account.Nation
import vn.briveren.digo.citizens.network.Service

class UpdateInfoViewModel : BaseViewModel() {

    val listNation = MutableLiveData<MutableList<Nation>>()
    val listProvinces = MutableLiveData<MutableList<Nation>>()
    val listProvincesCmnd = MutableLiveData<MutableList<Nation>>()
    val listDistrict = MutableLiveData<MutableList<Nation>>()
    val listVillages = MutableLiveData<MutableList<Nation>>()

    val nationId = MutableLiveData<String>()
    val parentId = MutableLiveData<String>()
    val birthday = MutableLiveData<String>()
    val cmndDate = MutableLiveData<String>()
    val parentIdXa = MutableLiveData<String>()

    val addressCmnd = MutableLiveData<Nation>()

    val idSex = MutableLiveData<Int>()
    val isSuccess = MutableLiveData<Boolean>()

    /**
     * Both loads start as soon as the model exists, often before any observer attaches; LiveData
     * still hands each observer the latest value when it attaches.
     */
    init {
        getListNation()
        getListAgencyIdentity()
    }

    fun setIdSex(int: Int) {
        idSex.value = int
    }

    fun setBirthday(birthday: String) {
        this.birthday.value = birthday
    }

    fun setCmndDate(ngayCapCMND: String) {
        this.cmndDate.value = ngayCapCMND
    }

    /**
     * Reassigning the current list emits it again, so a screen can refill its picker without a new
     * request; a list that was never loaded is emitted as null.
     */
    fun loadCurrentNation() {
        listNation.value = listNation.value
    }

    fun loadCurrentProvinces() {
        listProvinces.value = listProvinces.value
    }

    fun loadCurrentProvincesCmnd() {
        listProvincesCmnd.value = listProvincesCmnd.value
    }

    fun loadCurrentDistrict() {
        listDistrict.value = listDistrict.value
    }

    fun loadCurrentVillages() {
        listVillages.value = listVillages.value
    }

    fun setNationId(nationId: String) {
        this.nationId.value = nationId
    }

    fun setNationCmnd(nation: Nation) {
        this.addressCmnd.value = nation
    }

    fun setParentId(parentId: String) {
        this.parentId.value = parentId
    }

    fun setParentIdXa(parentId: String) {
        this.parentIdXa.value = parentId
    }

    fun getListNation() {
        disposable.add(Service.SERVICE_ACCOUNT.getNation()
            .compose(applySchedulers())
            .subscribe(
                {
                    // The whole list is replaced on success; on failure listNation keeps its
                    // previous value.
                    listNation.value = it
                },
                {
                    Logger.e(Constant.getBodyError(it))
                    this@UpdateInfoViewModel.errorMessages.value = it.localizedMessage
                }
            ))
    }

    fun updateInfoUser(
        id: String,
        name: String,
        identity_number: String,
        identity_date: String,
        identity_agency_id: String,
        identity_agency_name: String,
        gender: Int,
        birthday: String,
        addressStr: String,
        placeId: String
    ) {
        // The agency goes into the identity object by id only.
        val identity =
            InputIdentity(InputAgency(identity_agency_id), identity_date, identity_number)
        val addressList = arrayListOf<InputAddress>()
        // The address list always holds exactly one entry, created with the number 1 as its third
        // argument.
        addressList.add(InputAddress(addressStr, placeId, 1))

        // id is not put in the map; it travels separately as the first argument of updateUser.
        val map: MutableMap<String, Any> = hashMapOf()
        map["fullname"] = name
        map["identity"] = identity
        map["gender"] = gender
        map["birthday"] = birthday
        map["address"] = addressList

        Logger.e(map.toString())
        disposable.add(
            Service.SERVICE_ACCOUNT.updateUser(id, map)
                .compose(applySchedulers())
                .doOnSubscribe {
                    // Set on subscribe and cleared in doOnTerminate, so the loading flag drops
                    // after both success and error.
                    dataLoading.value = true
                }
                .doOnTerminate {
                    dataLoading.value = false
                }
                .subscribe(
                    {
                        try {
                            // Success means exactly one affected row, so 0 or 2 rows both give
                            // false.
                            isSuccess.value = it.affectedRows == 1
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, {
                        // A failed request also gives false, so observers see the same value for a
                        // wrong row count and for an error.
                        isSuccess.value = false
                        Logger.e(it.message.toString())
                        Logger.e(Constant.getBodyError(it))
                    }
                )
        )
    }

    // level picks the target list: 1 = provinces, 2 = districts, 3 = villages
    fun getListPlace(
        nationId: String = "5f39f4a95224cf235e134c5c",
        placeId: String? = "5ee304423167922ac55bea01",
        parentId: String? = null,
        level: Int = 0
    ) {
        Logger.e("nationId: $nationId, parentId: $parentId, placeId: $placeId, type: $level")
        // parentId defaults to null and is passed through unchanged, so the first level can be
        // requested without a parent.
        disposable.add(Service.SERVICE_ACCOUNT.getListPlace(nationId, placeId, parentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // For example, level 2 stores the result in listDistrict, while the default level
                // 0 or any value outside 1–3 discards the result silently.
                when (level) {
                    1 -> listProvinces.value = it
                    2 -> listDistrict.value = it
                    3 -> listVillages.value = it
                }
            }, {
                Logger.e(Constant.getBodyError(it))
                errorMessages.value = it.localizedMessage
            })
        )
    }

    /**
     * Called only from init. The response's content, not the response itself, fills
     * listProvincesCmnd.
     */
    private fun getListAgencyIdentity(tagId: String = "0000591c4e1bd312a6f00002") {
        disposable.add(Service.SERVICE_ACCOUNT.getListAgencyIdentify(tagId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                listProvincesCmnd.value = it.content
            }, {
                Logger.e(it.message.toString())
                errorMessages.value = it.localizedMessage
            })
        )
    }
}
