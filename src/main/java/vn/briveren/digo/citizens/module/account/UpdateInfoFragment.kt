/*
 * Edits the signed-in user's profile: full name, ID number with its issue date and issuing place,
 * gender, birthday, street and a nation, province, district and village chain. setUpViewModel
 * prefills the form from shareDataViewModel.shareUser and seeds ids and dates into a
 * fragment-scoped UpdateInfoViewModel. setUpEvent then observes that model's place lists, and each
 * list re-points one shared ListPopupWindow through setUpPopupMenu, whose type code decides which
 * id a pick stores and which level loads next. The update button validates the fields, fills
 * unpicked values from the shared user and calls updateInfoUser, and isSuccess then closes the
 * screen. setUpEvent reads viewModel, so setUpViewModel must run before it.
 */
package vn.briveren.digo.citizens.module.account

import android.graphics.Point
import android.os.Bundle
import android.os.Parcel
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.textfield.TextInputEditText
import com.orhanobut.logger.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_update_info.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vn.briveren.digo.citizens.MessageEvent
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListPopupAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.databinding.FragmentUpdateInfoBinding
import vn.briveren.digo.citizens.helper.setSafeOnClickListener
import vn.briveren.digo.citizens.model.account.DtoUpdateUser
import vn.briveren.digo.citizens.model.account.Nation
import vn.briveren.digo.citizens.module.account.viewmodel.UpdateInfoViewModel
import vn.briveren.digo.citizens.module.dashboard.HomeFragment

class UpdateInfoFragment : BaseFragment() {

    /**
     * One popup serves every dropdown. Each setUpPopupMenu call replaces its anchor, adapter and
     * item listener, so show() displays whichever list last configured it. It is created in
     * setUpEvent before any observer is attached, because those observers call setUpPopupMenu.
     */
    private lateinit var listPopupWindow: ListPopupWindow

    /**
     * Scoped to this fragment, so the picked ids and dates last only as long as this screen. The
     * user record itself lives in shareDataViewModel.
     */
    private lateinit var viewModel: UpdateInfoViewModel
    /**
     * Kept from onCreateView so setUpViewModel can bind dtoUser and setUpEvent can reach the two
     * date fields.
     */
    private lateinit var updateInfoBinding: FragmentUpdateInfoBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        moveUpViewOnKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's container attaches the returned root
        // itself.
        updateInfoBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false)
        return updateInfoBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop, so onMessageEvent only fires while
        // the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread for any MessageEvent posted while registered. It ignores the event's
     * content and always adds HomeFragment.getInstance(true).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        Logger.e("wake from update info")
        mMainListener?.addFragment(HomeFragment.getInstance(true), false, true)
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_update_info
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return false
    }

    override fun setUpViewModel() {
        // ViewModelProvider(this) keys the model to this fragment, so it survives configuration
        // changes but not leaving this screen.
        viewModel = ViewModelProvider(this).get(UpdateInfoViewModel::class.java)
        // Each emission of the shared user re-fills the labels, the binding and the stored ids. A
        // later reload therefore overwrites picks the user has not yet saved.
        shareDataViewModel.shareUser.observe(this@UpdateInfoFragment, { currentUser ->
            currentUser?.place?.let { place ->
                fr_update_info_tvSp_Country?.text = place.nation.name
                // Stored so the province and district picks in setUpPopupMenu can pass it as
                // nationId. It also lets the nation pick tell a real change from a repeat pick.
                viewModel.setNationId(place.nation.id)
                // The last ancestor is used as the province. With no ancestor the province,
                // district and village are not prefilled.
                place.ancestor.lastOrNull()?.also {
                    fr_update_info_tvSp_Provinces?.text = it.name
                    // The level 1 call gives the province dropdown its entries. The level 2 call,
                    // keyed by the prefilled province, gives the district dropdown its entries.
                    viewModel.getListPlace(level = 1)
                    viewModel.getListPlace(
                        placeId = null,
                        parentId = it.id,
                        level = 2
                    )
                    // parentId holds the province id, as a province pick sets it. parentIdXa then
                    // holds the village id.
                    viewModel.setParentId(parentId = it.id)

                    // place.parent is taken as the district and place itself as the village. The
                    // village list is loaded under that district, so the village dropdown can open
                    // at once.
                    place.parent.also { currentDistrict ->
                        fr_update_info_tvSp_District?.text = currentDistrict.name
                        viewModel.getListPlace(
                            placeId = null,
                            parentId = currentDistrict.id,
                            level = 3
                        )
                        place.also {village ->
                            fr_update_info_tvSp_Village?.text = village.name
                            // parentIdXa is what updateInfoUser sends as placeId. Prefilling it
                            // with the current village lets the user save without picking a new
                            // place.
                            viewModel.setParentIdXa(parentId = village.id)
                        }
                    }
                }
            }

            // Data binding copies the user's fields into the layout, for example the name and ID
            // number that the update button later reads back.
            updateInfoBinding.dtoUser = DtoUpdateUser(currentUser)
            // Seeding these lets getTime compare a newly picked date against the stored one. It
            // also gives the update button a value even when the user picks no date.
            currentUser.birthday?.let { viewModel.setBirthday(it) }
            currentUser.identity?.date?.let { viewModel.setCmndDate(it) }
        })
    }

    override fun setUpUI(view: View) {

    }

    override fun setUpEvent() {
        // Must be built before the observers below, since a list that already holds a value is
        // delivered to its observer as soon as it is observed.
        listPopupWindow = ListPopupWindow(requireActivity())
        updateInfoBinding.frUpdateInfoEdtDateCmnd.setOnClickListener {
            // The boolean tells getTime which field it edits: true means the ID issue date and
            // false means the birthday. That choice decides which stored value the pick is checked
            // against.
            getTime(requireView().findViewById(R.id.fr_update_info_edt_date_cmnd), true)
        }
        updateInfoBinding.frUpdateInfoEdtBirthDay.setOnClickListener {
            getTime(requireView().findViewById(R.id.fr_update_info_edt_birthDay), false)
        }
        // Inside apply, bare names such as listProvinces and spCountry resolve to view model
        // members first, then to the fragment's synthetic views.
        viewModel.apply {
            // Each list observer re-points the shared popup with a type code: 0 nation, 1
            // province, 2 district, 3 village, 4 ID issuing place. For these types setUpPopupMenu
            // does not show the popup; the click handlers below do.
            viewModel.listNation.observe(this@UpdateInfoFragment, { nations ->
                spCountry.also { country ->
                    val tvSpCountry = fr_update_info_tvSp_Country
                    val imgSpCountry = fr_update_info_imgSp_Country
                    setUpPopupMenu(
                        country,
                        listCountry = nations,
                        listGender = null,
                        tvSpCountry,
                        imgSpCountry,
                        type = 0
                    )
                }
            })
            listProvinces.observe(this@UpdateInfoFragment, { provinces ->
                spProvinces.also { provincesView ->
                    val tvProvinces = fr_update_info_tvSp_Provinces
                    val imgProvinces = fr_update_info_imgSp_Provinces
                    setUpPopupMenu(
                        provincesView,
                        listCountry = provinces,
                        listGender = null,
                        tvProvinces,
                        imgProvinces,
                        type = 1
                    )
                }
            })
            listDistrict.observe(this@UpdateInfoFragment, { districts ->
                spDistrict.also { districtsView ->
                    val tvDistrict = fr_update_info_tvSp_District
                    val imgDistrict = fr_update_info_imgSp_District
                    setUpPopupMenu(
                        districtsView,
                        listCountry = districts,
                        listGender = null,
                        tvDistrict,
                        imgDistrict,
                        type = 2
                    )
                }
            })
            listVillages.observe(this@UpdateInfoFragment, { villages ->
                spVillage.also { villagesView ->
                    val tvVillage = fr_update_info_tvSp_Village
                    val imgVillage = fr_update_info_imgSp_Village
                    setUpPopupMenu(
                        villagesView,
                        listCountry = villages,
                        listGender = null,
                        tvVillage,
                        imgVillage,
                        type = 3
                    )
                }
            })
            listProvincesCmnd.observe(this@UpdateInfoFragment, { provincesCmnd ->
                spAddressCmnd.also { mSpAddressCmnd ->
                    val mTvAddressCmnd = fr_update_info_tvSpinnerAddressCmnd
                    val imgAddressCmnd = fr_update_info_imgSpinnerAddressCmnd
                    setUpPopupMenu(
                        mSpAddressCmnd,
                        listCountry = provincesCmnd,
                        listGender = null,
                        mTvAddressCmnd,
                        imgAddressCmnd,
                        type = 4
                    )
                }
            })
            // Calls the view model's load method and then shows the popup right away, with
            // whatever adapter the popup holds at that moment. The arrow turns up here and turns
            // back down when setUpPopupMenu handles a pick.
            spAddressCmnd.setOnClickListener {
                viewModel.loadCurrentProvincesCmnd()
                listPopupWindow.show()
                fr_update_info_imgSpinnerAddressCmnd.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp)
            }
            spCountry.setOnClickListener {
                viewModel.loadCurrentNation()
                listPopupWindow.show()
                fr_update_info_imgSp_Country.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp)
            }
            spProvinces.setOnClickListener {
                // Province, district and village open only once their list holds a value. A
                // province change sets listVillages to null, so the village dropdown stays shut
                // until a district is picked.
                if (listProvinces.value != null) {
                    viewModel.loadCurrentProvinces()
                    fr_update_info_imgSp_Provinces.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp)
                    listPopupWindow.show()
                }
            }
            spDistrict.setOnClickListener {
                if (listDistrict.value != null) {
                    viewModel.loadCurrentDistrict()
                    fr_update_info_imgSp_District.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp)
                    listPopupWindow.show()
                }
            }
            spVillage.setOnClickListener {
                if (listVillages.value != null) {
                    viewModel.loadCurrentVillages()
                    fr_update_info_imgSp_Village.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp)
                    listPopupWindow.show()
                }
            }
        }
        // Unlike the place dropdowns, gender rebuilds the popup on every click with type -1. With
        // that type setUpPopupMenu shows the popup itself.
        spinnerGender.also { spinnerGenderView ->
            spinnerGenderView.setSafeOnClickListener {
                val listGender = resources.getStringArray(R.array.gender)
                val tvSpinnerGender = fr_update_info_tvSpinnerSex
                val imgSpinnerGender = fr_update_info_imgSpinnerSex
                setUpPopupMenu(
                    spinnerGenderView,
                    listCountry = null,
                    listGender = listGender,
                    tvSpinnerGender,
                    imgSpinnerGender,
                    type = -1
                )
            }
        }
        fr_update_info_btn_update.also { btnUpdate ->
            btnUpdate.setOnClickListener {
                // These are local functions rather than values, so each check below re-reads the
                // current view text.
                fun getCurrentTextFullName(): String = fr_update_info_edt_fullName.text.toString().trim()
                fun getCurrentCmndNumber(): String = fr_update_info_edt_cmnd.text.toString().trim()
                fun getCurrentDateCmnd(): String = fr_update_info_edt_date_cmnd.text.toString()
                fun getCurrentCmndAddress(): String = fr_update_info_tvSpinnerAddressCmnd.text.toString()
                fun getCurrentSex(): CharSequence = fr_update_info_tvSpinnerSex.text
                fun getCurrentDateOfBirth(): String = fr_update_info_edt_birthDay.text.toString()
                fun getCurrentVillage(): CharSequence = fr_update_info_tvSp_Village.text.trim()
                fun getCurrentStreet(): String = fr_update_info_edt_soNha_Duong.text.toString().trim()
                fun getCurrentCheck(): Boolean = fr_update_info_check_note.isChecked

                // A field counts as set when its text is non-blank, or, for a dropdown label, when
                // it differs from its placeholder string. The ID number must have exactly 9 or 12
                // characters, so 8 or 10 characters fail. Both date layouts must carry no error
                // left by getTime, and the terms checkbox must be ticked.
                if (getCurrentTextFullName().isNotEmpty() &&
                    getCurrentCmndNumber().isNotEmpty() &&
                    (getCurrentCmndNumber().length == 9 || getCurrentCmndNumber().length == 12) &&
                    getCurrentDateCmnd().isNotEmpty() &&
                    getCurrentCmndAddress() != getString(R.string.fr_update_info_add_cmnd) &&
                    getCurrentSex() != getString(R.string.fr_update_info_gender) &&
                    getCurrentDateOfBirth().isNotEmpty() &&
                    getCurrentVillage() != getString(R.string.string_hint_choose_villages) &&
                    getCurrentStreet().isNotEmpty() &&
                    etDateCmndLayout?.error == null &&
                    etBirthDayLayout.error == null &&
                    getCurrentCheck()
                ) {
                    Logger.e("userId${shareDataViewModel.shareUser.value?.id}")
                    Logger.e(
                        "${getCurrentTextFullName()} ${getCurrentCmndNumber()} ${viewModel.cmndDate.value} ${viewModel.addressCmnd.value} " +
                                "${viewModel.idSex.value} ${getCurrentDateOfBirth()} ${getCurrentVillage()} ${viewModel.parentIdXa.value}"
                    )

                    // A value picked in this session wins, and otherwise the shared user's stored
                    // value is used. The dates are usually already set because setUpViewModel
                    // seeds them.
                    val newCmndDate = viewModel.cmndDate.value ?: shareDataViewModel.shareUser.value?.identity?.date
                    val newBirthDay = viewModel.birthday.value ?: shareDataViewModel.shareUser.value?.birthday
                    val newSex = viewModel.idSex.value ?: shareDataViewModel.shareUser.value?.gender
                    var newCmndAddressId = viewModel.addressCmnd.value?.id
                    var newCmndAddressName = viewModel.addressCmnd.value?.name

                    // The issuing place falls back to the stored agency only when neither its id
                    // nor its name was picked. Each agency field is then copied only if it is
                    // non-null.
                    if (newCmndAddressId == null && newCmndAddressName == null){
                        shareDataViewModel.shareUser.value?.identity?.agency?.let { identity ->
                            identity.id?.let { newCmndAddressId = it }
                            identity.name?.let { newCmndAddressName = it }
                        }
                    }

                    // Each !! needs its value to be non-null here. The id comes from the shared
                    // user. placeId is the village id held in parentIdXa, from the prefill or from
                    // a village pick, while the street goes separately as addressStr.
                    viewModel.updateInfoUser(
                        id = shareDataViewModel.shareUser.value?.id!!,
                        name = getCurrentTextFullName(),
                        identity_number = getCurrentCmndNumber(),
                        identity_date = newCmndDate!!,
                        identity_agency_id = newCmndAddressId!!,
                        identity_agency_name = newCmndAddressName!!,
                        gender = newSex!!,
                        birthday = newBirthDay!!,
                        addressStr = getCurrentStreet(),
                        placeId = viewModel.parentIdXa.value!!
                    )
                } else {
                    // Only the first failing check, in this order, shows a message. The order
                    // differs from the condition above: street is checked before gender and
                    // village.
                    when {
                        getCurrentTextFullName().isBlank() -> {
                            etFullNameLayout.error = getString(R.string.string_warning_empty_fullname)
                            etFullNameLayout.requestFocus()
                        }
                        getCurrentCmndNumber().isBlank() -> {
                            etCmndLayout.error = getString(R.string.string_input_identification)
                            etCmndLayout.requestFocus()
                        }
                        // Reached only with a non-blank number. A length of 10 gives true and
                        // shows the illegal-number error, while 9 or 12 falls through.
                        getCurrentCmndNumber().let { it.length != 9 && it.length != 12 } -> {
                            Logger.e(" res ${getCurrentCmndNumber().length}${getCurrentCmndNumber().length != 9}")
                            etCmndLayout.error = getString(R.string.string_illegal_identification)
                            etCmndLayout.requestFocus()
                        }
                        getCurrentDateCmnd().isBlank() -> {
                            etDateCmndLayout.error = getString(R.string.string_input_date_identification)
                            etDateCmndLayout.requestFocus()
                        }
                        getCurrentCmndAddress() == getString(R.string.fr_update_info_add_cmnd) -> {
                            tv_warning_address_cmnd.text = getString(R.string.string_input_address_identification)
                            tv_warning_address_cmnd.requestFocus()
                        }
                        getCurrentDateOfBirth().isBlank() -> {
                            etBirthDayLayout.error = getString(R.string.string_input_date_of_birth)
                            etBirthDayLayout.requestFocus()
                        }
                        getCurrentStreet().isBlank() -> {
                            etAddressLayout.error = getString(R.string.string_input_street)
                            etAddressLayout.requestFocus()
                        }
                        getCurrentSex() == getString(R.string.fr_update_info_gender) -> {
                            tv_warning_gender.text = getString(R.string.string_input_sex)
                            tv_warning_gender.requestFocus()
                        }
                        getCurrentVillage() == getString(R.string.string_hint_choose_villages) -> {
                            tv_warning_village.text = getString(R.string.string_input_agency)
                            tv_warning_village.requestFocus()
                        }
                        // Reached when every field is filled but getTime left an order error on a
                        // date layout. Focus moves there without a new message.
                        etDateCmndLayout?.error != null -> {
                            etDateCmndLayout.requestFocus()
                        }
                        etBirthDayLayout.error != null -> {
                            etBirthDayLayout.requestFocus()
                        }
                        else -> {
                            // Every other check passed, so only the unticked terms checkbox
                            // remains.
                            showWarningMessage("Vui lòng tích chọn điều khoản sử dụng")
                        }
                    }
                }
            }
        }
        // On success the screen goes back and the shared model is asked to reload the user, so
        // other screens see the new data. On failure the form stays as it is and an error popup
        // appears.
        viewModel.isSuccess.observe(this, {
            if (it){
                Logger.e("update tc")
                mMainListener?.onBackPress()
                shareDataViewModel.setLoadInfoUser(true)
            } else {
                Logger.e("update no")
                showPopupError(getString(R.string.string_warning_update_info_user_unsuccessfully))
            }
        })

        // A single loading dialog, shown and hidden by dataLoading, covers every request the view
        // model makes.
        val dialog = Constant.showDialog(requireActivity())
        viewModel.dataLoading.observe(this, {
            if (it) dialog.show() else dialog.dismiss()
        })
        // Observed with viewLifecycleOwner, unlike the fragment-owned observers above. Any
        // emission shows the same fixed popup about failing to load administrative units, whatever
        // the message holds.
        viewModel.errorMessages.observe(viewLifecycleOwner) {
            showPopupError("Không thể tải đơn vị hành chính", true)
        }

        // These watchers only clear an error once their field becomes non-blank. Errors are set by
        // the update button and by getTime.
        fr_update_info_edt_fullName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (s.isNotBlank()) etFullNameLayout.error = null
                }
            }
        })
        fr_update_info_edt_cmnd?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (s.isNotBlank()) etCmndLayout.error = null
                }
            }
        })
        fr_update_info_edt_date_cmnd?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (s.isNotBlank()) etDateCmndLayout.error = null
                }
            }
        })
        fr_update_info_edt_address_cmnd?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (s.isNotBlank()) etAddressCmndLayout.error = null
                }
            }
        })
        fr_update_info_edt_soNha_Duong?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (s.isNotBlank()) etAddressLayout.error = null
                }
            }
        })
        fr_update_info_edt_birthDay?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (s.isNotBlank()) {
                        etBirthDayLayout.error = null
                    }
                }
            }
        })

        fr_update_info_btn_cancel?.setOnClickListener {
            mMainListener?.onBackPress()
        }
    }

    /**
     * Configures the shared popup for one dropdown. The adapter is built from the gender array
     * when type is -1 and from the place list otherwise. The popup is anchored under
     * listCountryView and sized to the display width minus 40 pixels, so a 1080-pixel display
     * gives 1040. Then an item listener is installed for the type.
     */
    private fun setUpPopupMenu(
        listCountryView: View,
        listCountry: List<Nation>?,
        listGender: Array<String>?,
        tvView: TextView,
        imageView: ImageView,
        type: Int
    ) {
        hideKeyboard()
        val adapter = if (type == -1)
            DataListPopupAdapter(listGender, null, requireActivity())
        else
            DataListPopupAdapter(null, listCountry, requireActivity())
        listPopupWindow.apply {
            setForceIgnoreOutsideTouch(true)
            // An open popup is dismissed before re-anchoring, so a list update that arrives while
            // another list is showing replaces it.
            if (isShowing) {
                dismiss()
            }
            anchorView = listCountryView
            setAdapter(adapter)

            val windowManager = activity?.windowManager
            val display = windowManager?.defaultDisplay
            val size = Point()
            display?.getSize(size)
            width = size.x - 40
        }
        // The place listener and the gender listener are separate: gender picks store a list
        // index, while place picks store ids from the Nation entries.
        if (type != -1) {
            listPopupWindow.setOnItemClickListener { _, _, position, _ ->
                when (type) {
                    0 -> {
                        listCountry?.let {
                            // Provinces are reloaded only when no nation is stored yet or the
                            // picked id differs. Picking the same nation again changes nothing but
                            // the label.
                            if (viewModel.nationId.value == null) {
                                viewModel.getListPlace(
                                    nationId = it[position].id,
                                    level = 1
                                )
                                viewModel.setNationId(it[position].id)
                            } else {
                                if (viewModel.nationId.value.toString() != it[position].id) {
                                    viewModel.getListPlace(
                                        nationId = it[position].id,
                                        level = 1
                                    )
                                    viewModel.setNationId(it[position].id)
                                }
                            }
                        }
                    }
                    // A province pick loads its districts. The province id is passed as parentId
                    // at level 2, matching the prefill call above.
                    1 -> {
                        listCountry?.let {
                            // The first province pick only loads its districts. A different
                            // province also resets the district and village labels to their
                            // placeholders and clears the village list. The reset village label
                            // then blocks the update until a new village is picked.
                            if (viewModel.parentId.value == null) {
                                viewModel.getListPlace(
                                    nationId = viewModel.nationId.value.toString(),
                                    placeId = null,
                                    parentId = it[position].id,
                                    2
                                )
                                viewModel.setParentId(it[position].id)
                            } else {
                                if (viewModel.parentId.value.toString() != it[position].id) {
                                    viewModel.getListPlace(
                                        nationId = viewModel.nationId.value.toString(),
                                        placeId = null,
                                        parentId = it[position].id,
                                        2
                                    )
                                    viewModel.setParentId(it[position].id)
                                    fr_update_info_tvSp_District?.text =
                                        getString(R.string.string_hint_choose_district)
                                    fr_update_info_tvSp_Village?.text =
                                        getString(R.string.string_hint_choose_villages)
                                    viewModel.listVillages.value = null
                                }
                            }
                        }
                    }
                    2 -> {
                        listCountry?.let {
                            // parentIdXa is set to the district id here, and a village pick later
                            // replaces it with the village id. Resetting the village label after a
                            // change means validation rejects the form until that village pick
                            // happens.
                            if (viewModel.parentIdXa.value == null) {
                                viewModel.getListPlace(
                                    nationId = viewModel.nationId.value.toString(),
                                    placeId = null,
                                    parentId = it[position].id,
                                    3
                                )
                                viewModel.setParentIdXa(it[position].id)
                            } else {
                                if (viewModel.parentIdXa.value.toString() != it[position].id) {
                                    viewModel.getListPlace(
                                        nationId = viewModel.nationId.value.toString(),
                                        placeId = null,
                                        parentId = it[position].id,
                                        3
                                    )
                                    viewModel.setParentIdXa(it[position].id)
                                    fr_update_info_tvSp_Village.text =
                                        getString(R.string.string_hint_choose_villages)
                                }
                            }
                        }
                    }
                    3 -> {
                        listCountry?.let {
                            // Stores the village id that updateInfoUser sends as placeId, and
                            // clears the warning set when validation found no village.
                            viewModel.setParentIdXa(it[position].id)
                            requireView().findViewById<TextView>(R.id.tv_warning_village).setText(
                                ""
                            )
                        }
                    }
                    4 -> {
                        listCountry?.let {
                            // The whole Nation entry is stored, so the update reads both its id
                            // and its name as the issuing agency.
                            viewModel.setNationCmnd(it[position])
                            requireView().findViewById<TextView>(R.id.tv_warning_address_cmnd).setText(
                                ""
                            )
                        }
                    }
                }
                // Runs for every place type after its branch, including repeat picks that change
                // no id, so the label always shows the picked name.
                tvView.text = listCountry!![position].name
                imageView.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp)
                listPopupWindow.dismiss()
            }
        } else {
            listPopupWindow.setOnItemClickListener { _, _, position, _ ->
                tvView.text = listGender!![position]
                // Gender is stored as the index within the gender array, so the second entry gives
                // 1.
                viewModel.setIdSex(position)
                imageView.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp)
                listPopupWindow.dismiss()
                requireView().findViewById<TextView>(R.id.tv_warning_gender).setText("")
            }
            listPopupWindow.show()
        }
    }

    /**
     * Opens a date picker that starts on today and allows no later day. Confirming shows the date
     * as dd/MM/yyyy in the field and stores it in the view model as yyyy-MM-dd'T'HH:mm:ss.SSSZ.
     * The stored string is compared with the other date so that the birthday comes strictly before
     * the ID issue date.
     */
    fun getTime(edt: TextInputEditText?, isCheck: Boolean) {
        val c = Calendar.getInstance()
        // A missing field ends the call before any picker is built.
        edt ?: return

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
            .setTitleText(getString(R.string.string_title_material_date_picker))
            .setCalendarConstraints(setupConstraintsBuilder().build())
            .build()

        datePicker.addOnPositiveButtonClickListener(object :
            MaterialPickerOnPositiveButtonClickListener<Long> {
            override fun onPositiveButtonClick(selection: Long) {
                c.timeInMillis = selection
                val simpleFormat = SimpleDateFormat("dd/MM/yyyy")
                val simpleFormat2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                edt.setText(simpleFormat.format(c.time))
                try {
                    if (!isCheck) {
                        viewModel.cmndDate.value?.let {
                            // A stored date in another pattern throws ParseException here. That
                            // skips the order check; the catch below still stores the new date.
                            val maxDate = simpleFormat2.parse(it)
                            when {
                                // A birthday on or after the ID date sets an error on the birthday
                                // layout, which the update button then rejects. A valid pick
                                // clears both layouts, since it also resolves an earlier error on
                                // the ID date.
                                c.time.after(maxDate) || c.time == maxDate -> {
                                    etBirthDayLayout?.error =
                                        "Ngày sinh phải trước ngày cấp CMND"
                                }
                                else -> {
                                    etBirthDayLayout?.error = null
                                    etDateCmndLayout?.error = null
                                }
                            }
                        }
                        // The new birthday is stored even when it failed the order check. The
                        // error on the layout is what blocks the update.
                        viewModel.setBirthday(simpleFormat2.format(c.time))
                    } else {
                        viewModel.birthday.value?.let {
                            val minDate = simpleFormat2.parse(it)
                            when {
                                // This mirrors the birthday check: an ID date on or before the
                                // birthday marks the ID date layout, and a later one clears both
                                // layouts.
                                c.time.before(minDate) || c.time == minDate -> {
                                    etDateCmndLayout?.error =
                                        "Ngày cấp CMND phải sau ngày sinh"
                                }
                                else -> {
                                    etBirthDayLayout?.error = null
                                    etDateCmndLayout?.error = null
                                }
                            }
                        }
                        viewModel.setCmndDate(simpleFormat2.format(c.time))
                    }
                    Logger.e(simpleFormat.format(c.time))
                } catch (e: ParseException) {
                    e.printStackTrace()
                    if (!isCheck) viewModel.setBirthday(simpleFormat2.format(c.time))
                    else viewModel.setCmndDate(simpleFormat2.format(c.time))
                }
            }
        })
        datePicker.show(childFragmentManager, null)
    }

    /**
     * Returns an unbuilt builder, and getTime calls build() on it when creating the picker.
     */
    private fun setupConstraintsBuilder(): CalendarConstraints.Builder {
        val calendarConstraintBuilder = CalendarConstraints.Builder()
        // Only today and earlier days can be picked
        calendarConstraintBuilder.setValidator(object : CalendarConstraints.DateValidator {
            override fun isValid(date: Long): Boolean =
                date <= MaterialDatePicker.todayInUtcMilliseconds()

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
            }
        })
        return calendarConstraintBuilder
    }

    /**
     * hideLoading is called on the main listener, and the popup is dismissed only if setUpEvent
     * created it. The isInitialized check avoids touching the lateinit field when setUpEvent never
     * ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMainListener?.hideLoading()
        if (this::listPopupWindow.isInitialized) {
            if (listPopupWindow.isShowing) {
                listPopupWindow.dismiss()
            }
        }
    }
}
