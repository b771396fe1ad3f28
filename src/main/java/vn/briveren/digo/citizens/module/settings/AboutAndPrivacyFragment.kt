/*
 * Drives one settings screen picked by an integer "type" argument: version info, privacy text, a
 * language picker or a province picker. Each lifecycle hook re-reads that argument and runs only
 * the work for its own type. For provinces, a view model supplies the list, createHeader groups it
 * under letter headers for the adapter, the search box filters those rows, and the location button
 * reverse-geocodes the device position to a region name. Picking a province, by tap or by
 * location, stores its name and id in preferences, goes back, and publishes the name through the
 * activity-shared view model.
 */
package vn.briveren.digo.citizens.module.settings

import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import java.io.IOException
import java.util.Locale
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListProvincesAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.RequestLocation
import vn.briveren.digo.citizens.helper.ShaPref
import vn.briveren.digo.citizens.model.dashboard.Province
import vn.briveren.digo.citizens.model.dashboard.Provinces
import vn.briveren.digo.citizens.module.ShareDataViewModel
import vn.briveren.digo.citizens.module.dashboard.InitialViewModel
import vn.briveren.digo.citizens.module.main.MainActivity
import vn.briveren.digo.citizens.utils.visibility

class AboutAndPrivacyFragment : BaseFragment(), DataListProvincesAdapter.OnItemListener {

    private lateinit var viewModel: InitialViewModel
    private lateinit var adapter: DataListProvincesAdapter
    /**
     * Adapter rows including header rows. It is lateinit and set only when the province list
     * arrives, so the search watcher checks isInitialized before touching it.
     */
    private lateinit var list: ArrayList<Provinces>
    private var requestLocation: RequestLocation? = null
    val model: ShareDataViewModel by activityViewModels()
    /**
     * Raw provinces kept for matching the geocoded region name. It is created only for the
     * province type and gains every emitted list.
     */
    private var listProvince: ArrayList<Province>? = null

    override fun getRootLayoutId(): Int {
        // Bundle.getInt returns 0 for a missing key, so a bundle without "type" opens the version
        // layout. Null arguments fall to the language layout.
        return when(arguments?.getInt("type")) {
            TYPE_ABOUT -> R.layout.fragment_version
            TYPE_PRIVACY -> R.layout.fragment_privacy
            TYPE_PROVINCES -> R.layout.fragment_provinces
            else -> R.layout.fragment_language
        }
    }

    override fun needShowToolBar(): Boolean = true

    override fun needShowAvatar(): Boolean = false

    override fun needShowBackButton(): Boolean = true

    override fun setUpUI(view: View) {
        if (arguments?.getInt("type") == TYPE_PROVINCES)
        {
            // Only the province screen gets a location helper. Elsewhere it stays null, so the
            // requestLocation?. calls do nothing.
            requestLocation = RequestLocation.getInstance(requireActivity())
            requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
        }
        if (arguments?.getInt("type") == TYPE_LANGUAGE)
        {
            // If no config or language list is present, the radio buttons keep their layout
            // visibility.
            val supportLanguages = CitizensApp.instance.configDeploy?.configuration?.supportLanguages
            supportLanguages?.let {
                requireView().findViewById<RadioButton>(R.id.radioButton_vn)?.visibility("vi" in it)
                requireView().findViewById<RadioButton>(R.id.radioButton_en)?.visibility("en" in it)
                // The divider follows the Vietnamese option, so it is hidden together with that
                // button.
                requireView().findViewById<LinearLayout>(R.id.underline_bw_radio)?.visibility("vi" in it)
            }
        }
        if (arguments?.getInt("type") == TYPE_ABOUT) {
            mMainListener?.setVersionName(requireView().findViewById(R.id.txt_ver_name))
        }
    }

    override fun getMarginTop(): Int {
        var marginTop = 0
        // Example: a 56 px toolbar and a 24 px status bar give 80 for the other types, while the
        // province screen returns 0.
        if (arguments?.getInt("type") != TYPE_PROVINCES)
            marginTop = (mMainListener?.getToolBarHeight() ?: 0) + getStatusBarHeight()
        return marginTop
    }

    override fun setUpViewModel() {
        if (arguments?.getInt("type") == TYPE_PROVINCES)
        {
            if (listProvince == null)
                listProvince = ArrayList()
            viewModel = ViewModelProvider(this).get(InitialViewModel::class.java)
            // Every emission rebuilds the header list and installs a fresh adapter, so the search
            // filter always works on the latest data.
            viewModel.listProvinces.observe(this, Observer { ls ->
                list = createHeader(ls)
                listProvince?.addAll(ls)
                requireView().findViewById<RecyclerView>(R.id.revListPro)?.layoutManager = LinearLayoutManager(requireActivity())
                adapter = DataListProvincesAdapter(this@AboutAndPrivacyFragment, list, requireActivity())
                requireView().findViewById<RecyclerView>(R.id.revListPro)?.adapter = adapter
                requireView().findViewById<RecyclerView>(R.id.revListPro)?.setHasFixedSize(true)
                requireView().findViewById<RecyclerView>(R.id.revListPro)?.isNestedScrollingEnabled = false
            })

            viewModel.errorMessages.observe(viewLifecycleOwner, Observer {
                // The emitted value is ignored: any error shows the same fixed popup.
                showPopupError("Không thể tải danh sách tỉnh/thành", true)
            })
        }
    }

    // Builds the display list: a header entry (first letter) before each group of provinces sharing that letter
    private fun createHeader(list: List<Province>): ArrayList<Provinces>
    {
        val arranged: ArrayList<Provinces> = arrayListOf()
        try {
            val provinces = Provinces()
            // An empty list makes list[0] throw. The catch below then returns an empty list. A
            // null name throws too and leaves only the rows built so far.
            provinces.name = list[0].place.name!![0].toString()
            provinces.viewType = 1
            arranged.add(provinces)
            // Example: "An Giang", "Bac Lieu", "Ben Tre". At i=0 the letters A and B differ, so it
            // adds An Giang and then header "B". At i=1 both names start with B, so it adds Bac
            // Lieu. The result is [A, An Giang, B, Bac Lieu, Ben Tre].
            for(i in 0 until list.size - 1)
            {
                val provinces = Provinces()
                if(list[i].place.name!![0] == list[i+1].place.name!![0])
                {
                    provinces.viewType = 0
                    provinces.name = list[i].place.name
                    provinces.color = "#" + list[i].place.primaryColor
                    provinces.imageId = list[i].place.logo
                    provinces.placeId = list[i].place.id
                    arranged.add(provinces)
                } else {
                    arranged.add(
                        Provinces(
                            list[i].place.name,
                            "#" + list[i].place.primaryColor,
                            0,
                            list[i].place.logo,
                            list[i].place.id
                        )
                    )
                    val headerProvinces = Provinces()
                    headerProvinces.viewType = 1
                    headerProvinces.name = list[i + 1].place.name!![0].toString()
                    arranged.add(headerProvinces)
                }
            }
            // The loop stops one short, so the last province is always appended here as an item
            // row. A one-element list yields header plus item.
            arranged.add(
                Provinces(
                    list[list.size - 1].place.name,
                    "#" + list[list.size - 1].place.primaryColor,
                    0,
                    list[list.size - 1].place.logo,
                    list[list.size - 1].place.id
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return arranged
    }

    override fun setUpEvent() {
        if (arguments?.getInt("type") == TYPE_LANGUAGE)
        {
            requireView().findViewById<RadioGroup>(R.id.radioGroup_language)?.setOnCheckedChangeListener { _, checkedId ->
                if (requireView().findViewById<RadioGroup>(R.id.radioGroup_language)?.tag == null)
                    (activity as? MainActivity)?.let {
                        // Any checked id other than the Vietnamese button selects English and
                        // stores "en_US". The other branch stores "vn" and calls setLocale with no
                        // argument. Both reload the app and restart MainActivity.
                        if (checkedId != vn.briveren.digo.smartangiang.R.id.radioButton_vn) {
                            it.setLocale("en")
                            ShaPref.setShaPrefString(it, "language", "en_US")
                            CitizensApp.instance.reloadApplication()
                            val intent = Intent(it, MainActivity::class.java)
                            startActivity(intent)
                            it.finish()
                        } else {
                            it.setLocale()
                            ShaPref.setShaPrefString(it, "language", "vn")
                            CitizensApp.instance.reloadApplication()
                            val intent = Intent(it, MainActivity::class.java)
                            startActivity(intent)
                            it.finish()
                        }
                    }
            }
        }
        if (arguments?.getInt("type") == TYPE_PROVINCES)
        {
            requireView().findViewById<EditText>(R.id.fr_search_pro_edt_search)?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Typing before the list has loaded does nothing. Blank text restores every
                    // row, headers included.
                    if (::list.isInitialized && list.isNotEmpty())
                        when {
                            editable.isNullOrBlank() -> adapter.filterList(list)
                            else -> searchList(editable.toString())
                        }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // A missing permission or GPS turned off stops the click after a prompt. With no
            // listener attached, both checks are skipped.
            requireView().findViewById<Button>(R.id.fr_initial_btn_get_location)?.setOnClickListener {
                mMainListener?.let { listener ->
                    if (!listener.isHavePermissionLocation()) {
                        checkPermission()
                        return@setOnClickListener
                    }
                    if (!Constant.isOnGPS(requireActivity())) {
                        showWarningMessage(getString(R.string.string_warning_gps_off))
                        return@setOnClickListener
                    }
                }
                // With no cached fix, it asks for updates and looks again one second later.
                if (requestLocation?.getLastLocation() == null)
                {
                    requestLocation?.requestUpdate()
                    Handler().postDelayed({
                        // The delayed check may run after the fragment is gone. requireActivity
                        // would then throw, so it returns early.
                        if (!isAdded) return@postDelayed
                        val location = getAddressFromLocation(requestLocation?.getLastLocation())
                        when {
                            // No region name yet means updates are requested again but no later
                            // check is scheduled, so the user must press again.
                            location.isEmpty() -> requestLocation?.requestUpdate()
                            else -> {
                                requestLocation?.removeRequest()
                                // The match is an exact, case-insensitive comparison of the
                                // province name with the geocoder's admin area.
                                val value = listProvince?.find { it.place.name!!.toLowerCase() == location.toLowerCase() }
                                when {
                                    value != null -> {
                                        // The stored pair "location"/"placeId" is the same one
                                        // onItemClick writes, so both selection paths leave
                                        // identical state.
                                        ShaPref.setShaPrefString(requireActivity(), "location", location)
                                        ShaPref.setShaPrefInt(requireActivity(), "placeId", value.place.id ?: 0)
                                        mMainListener?.onBackPress()
                                        model.setLocation(location)
                                    }
                                    else -> Constant.showToast(requireActivity(), getString(R.string.string_warning_GPS))
                                }
                            }
                        }
                    }, 1000)
                }
                else
                {
                    val location = getAddressFromLocation(requestLocation?.getLastLocation())
                    when {
                        location.isEmpty() -> requestLocation?.requestUpdate()
                        else -> {
                            requestLocation?.removeRequest()
                            val value = listProvince?.find { it.place.name!!.toLowerCase() == location.toLowerCase() }
                            when {
                                value != null -> {
                                    ShaPref.setShaPrefString(requireActivity(), "location", location)
                                    ShaPref.setShaPrefInt(requireActivity(), "placeId", value.place.id ?: 0)
                                    mMainListener?.onBackPress()
                                    model.setLocation(location)
                                }
                                else -> Constant.showToast(requireActivity(), "Vị trí hiện tại không có trong danh sách")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the admin area of the first reverse-geocoded address. It gives "" for a null
     * location, no results, a null admin area or an IOException.
     */
    fun getAddressFromLocation(location: Location?): String
    {
        var data = ""
        location?.let {
            val geocoder = Geocoder(activity, Locale.getDefault())
            try {
                // Requests at most one address, so only index 0 is ever read.
                val addressList = geocoder.getFromLocation(
                    it.latitude,
                    it.longitude, 1
                )
                if (addressList.isNotEmpty())
                {
                    data = addressList[0].adminArea ?: ""
                    Logger.e(addressList.toString())
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return data
    }

    /**
     * Only the province screen is transparent; every other type gets the white_f2 background.
     */
    override fun getBackgroundColorId(): Int = if(arguments?.getInt("type") == TYPE_PROVINCES) R.color.transparent else R.color.white_f2

    override fun onStart() {
        super.onStart()
        if (arguments?.getInt("type") == TYPE_LANGUAGE) {
            // The tag keeps the change listener from reacting to this programmatic check
            requireView().findViewById<RadioGroup>(R.id.radioGroup_language)?.tag =
                "ignore"
            // Each start selects the button of the stored language.
            requireView().findViewById<RadioGroup>(R.id.radioGroup_language)?.check(
                if (ShaPref.getShaPrefString(requireActivity(), "language") == "en_US") vn.briveren.digo.smartangiang.R.id.radioButton_en
                else vn.briveren.digo.smartangiang.R.id.radioButton_vn)
            // Clearing the tag after the programmatic check lets later taps reach the change
            // listener again.
            requireView().findViewById<RadioGroup>(R.id.radioGroup_language)?.tag = null
        }
    }

    /**
     * Case-insensitive substring search. For example, "gi" keeps "An Giang".
     */
    private fun searchList(charText: String)
    {
        val newList = arrayListOf<Provinces>()
        for (item in list)
        {
            val name = item.name!!.toLowerCase()
            // Requiring viewType 0 drops header rows, so results show no letter headers.
            if (name.contains(charText.toLowerCase()) && item.viewType == 0)
            {
                newList.add(item)
            }
        }
        // Filtering swaps the adapter's rows but keeps the full list, so clearing the text can
        // restore it.
        adapter.filterList(newList)
    }

    /**
     * A tapped province is stored, the screen closes, and the shared model gets the name. A null
     * id is stored as 0 and a null name as "".
     */
    override fun onItemClick(provinces: Provinces) {
        ShaPref.setShaPrefString(requireActivity(), "location", provinces.name ?: "")
        ShaPref.setShaPrefInt(requireActivity(), "placeId", provinces.placeId ?: 0)
        mMainListener?.onBackPress()
        model.setLocation(provinces.name ?: "")
    }

    override fun onDetach() {
        super.onDetach()
        if (arguments?.getInt("type") == TYPE_PROVINCES)
            // Stops location updates that the button may have started, whether or not a province
            // was chosen.
            requestLocation?.removeRequest()
    }

    companion object {
        const val TYPE_ABOUT = 0
        const val TYPE_PRIVACY = 1
        const val TYPE_LANGUAGE = 2
        const val TYPE_PROVINCES = 3
        /**
         * The type written into arguments here is the only value every method above branches on.
         */
        fun newInstance(type: Int): AboutAndPrivacyFragment {
            return AboutAndPrivacyFragment().apply {
                arguments = Bundle(1).apply {
                    putInt("type", type)
                }
            }
        }
    }
}
