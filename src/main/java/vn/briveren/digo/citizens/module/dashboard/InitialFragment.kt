/*
 * Lets the user pick a province, either from a searchable list grouped under first-letter headers
 * or from the device's current location, and then opens HomeFragment. The province list arrives
 * through InitialViewModel's LiveData. createHeader turns it into header and item rows, which are
 * kept in list, and both the search box and storePlaceIdOf read those rows. Both ways of picking
 * write the province name under the "location" key in ShaPref, pass it to shareDataViewModel, and,
 * where one is found, store a placeId. requestLocation is set in setUpUI, and both the location
 * button and onDestroy rely on it.
 */
package vn.briveren.digo.citizens.module.dashboard

import android.location.Geocoder
import android.location.Location
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import java.io.IOException
import java.util.Locale
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.DataListProvincesAdapter
import vn.briveren.digo.citizens.base.FullScreenFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.RequestLocation
import vn.briveren.digo.citizens.helper.ShaPref
import vn.briveren.digo.citizens.model.dashboard.Province
import vn.briveren.digo.citizens.model.dashboard.Provinces

class InitialFragment : FullScreenFragment(), DataListProvincesAdapter.OnItemListener {
    override fun getRootLayoutId(): Int {
        return R.layout.fragment_initial
    }

    private lateinit var viewModel: InitialViewModel
    private lateinit var adapter: DataListProvincesAdapter


    override fun setUpUI(view: View) {
        // Assigned here because the click handler and onDestroy both use this lateinit field.
        requestLocation = RequestLocation.getInstance(requireActivity())
    }


    override fun setUpViewModel() {
        viewModel = ViewModelProvider(this)[InitialViewModel::class.java]
        // The fragment is the lifecycle owner here, and each emitted list rebuilds list and
        // installs a new adapter holding the full list with headers.
        viewModel.listProvinces.observe(this, Observer { it ->
            list = createHeader(it)
            requireView().findViewById<RecyclerView>(R.id.revListProvinces).layoutManager =
                LinearLayoutManager(requireActivity())
            adapter = DataListProvincesAdapter(this, list, requireActivity())
            requireView().findViewById<RecyclerView>(R.id.revListProvinces).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.revListProvinces).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.revListProvinces).isNestedScrollingEnabled = false
        })
    }

    // View type 1 is a letter header, 0 is a province item
    private fun createHeader(it: List<Province>): ArrayList<Provinces> {
        // Expects a non-empty list with non-empty names, ordered so that names with the same first
        // letter are adjacent, because it reads it[0] and name[0]. A header row is added before
        // the first name and wherever the next name starts with a different letter. For An Giang,
        // Bac Lieu, Ben Tre the rows are: header A, An Giang, header B, Bac Lieu, Ben Tre.
        val headLists = ArrayList<Provinces>()
        val head = Provinces()
        head.name = it[0].place.name[0].toString()
        head.viewType = 1
        headLists.add(head)
        var i = 0
        // Stops one short of the end because each pass compares item i with item i + 1.
        while (i < it.size -1) {
            val prove = Provinces()
            if (it[i].place.name[0] == it[i + 1].place.name[0]) {
                prove.viewType = 0
                prove.name = it[i].place.name
                prove.color = "#"+ it[i].place.primaryColor
                prove.imageId = it[i].place.logo
                prove.placeId = it[i].place.id
                headLists.add(prove)
            } else {
                // When the letter changes, the current item is added first and the next letter's
                // header after it, so each header sits directly above the first item of its group.
                headLists.add(Provinces(it[i].place.name,"#"+ it[i].place.primaryColor, 0,it[i].place.logo,it[i].place.id ))
                prove.viewType = 1
                prove.name = it[i+1].place.name[0].toString()
                headLists.add(prove)
            }
            i++
        }
        // After the loop i is size - 1, so this adds the final item, which the loop never adds.
        // For a one-item list the loop does not run and i stays 0.
        headLists.add(Provinces(it[i].place.name,"#"+ it[i].place.primaryColor, 0, it[i].place.logo,it[i].place.id ))
        return headLists
    }

    lateinit var list: ArrayList<Provinces>
    override fun setUpEvent() {
        requireView().findViewById<EditText>(R.id.fr_search_procedure_edt_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(sequence: Editable?) {
                // Nothing is filtered until the province list has loaded, since list and adapter
                // are lateinit and are assigned together in the observer.
                if (this@InitialFragment::list.isInitialized && list.isNotEmpty()) {
                    // A blank query restores the full list with its headers, while any other query
                    // shows only the matching items.
                    if(sequence.isNullOrBlank()){
                        adapter.filterList(list)
                    }else {
                        searchList(sequence.toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }


            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        requireView().findViewById<Button>(R.id.fr_initial_btn_get_location).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Both GPS and the location permission are required, and when GPS is off the toast
                // asks for GPS whatever the permission state.
                if (!(Constant.isOnGPS(requireActivity()) && Constant.checkIfAlreadyHavePermission(requireActivity()))) {
                    if (!Constant.isOnGPS(requireActivity())) {
                        Constant.showToast(requireActivity(),"Vui lòng bật GPS để tiếp tục")
                    } else {
                        Constant.showToast(requireActivity(),"Bạn chưa cho phép ứng dụng truy cập quyền vị trí!")
                    }
                } else {
                    // call location
                    if (requestLocation.lastLocation == null) {
                        // With no cached fix, updates are started and the address is read once,
                        // after 1000 ms. If no fix has arrived by then, the address is empty and
                        // updates are requested again, but nothing checks again until the button
                        // is pressed.
                        requestLocation.requestUpdate()
                        Handler().postDelayed(
                            {
                                // The callback can run after the fragment is detached, and
                                // requireActivity would throw then.
                                if (!isAdded) return@postDelayed
                                val address = getAddressFromLocation(requestLocation.lastLocation)
                                // A null address means the geocoder result had no adminArea, and
                                // in that case nothing is stored or opened.
                                if (address != null) {
                                    if(address.isNotEmpty()){
                                        // Updates are stopped once an address is found, before the
                                        // result is stored and HomeFragment is added.
                                        requestLocation.removeRequest()
                                        ShaPref.setShaPrefString(requireActivity(), "location", address)
                                        storePlaceIdOf(address)
                                        shareDataViewModel.setLocationInitial(address)
                                        mMainListener?.addFragment(HomeFragment())
                                    }else{
                                        requestLocation.requestUpdate()
                                    }
                                }
                            },1000
                        )
                    } else {
                        // Handles a cached fix the same way as the delayed branch, but straight
                        // away.
                        val address = getAddressFromLocation(requestLocation.lastLocation)
                        if (address != null) {
                            if(address.isNotEmpty()){
                                requestLocation.removeRequest()
                                ShaPref.setShaPrefString(requireActivity(), "location", address)
                                storePlaceIdOf(address)
                                shareDataViewModel.setLocationInitial(address)
                                mMainListener?.addFragment(HomeFragment())
                            }else{
                                requestLocation.requestUpdate()
                            }
                        }
                    }
                }
            }
        })
    }

    lateinit var requestLocation: RequestLocation

    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates that the button may have left running, for example after an empty
        // address.
        requestLocation.removeRequest()
    }

    override fun getBackgroundColorId(): Int {
        return R.color.transparent
    }


    override fun needShowToolBar(): Boolean {
        return true
    }


    override fun needShowAvatar(): Boolean {
        return false
    }


    override fun needShowBackButton(): Boolean {
        return false
    }

    /** Stores the placeId of the listed province named by the located address, as a pick from the list does. */
    private fun storePlaceIdOf(address: String) {
        // Matches item rows against the geocoder's adminArea, ignoring case. If no province name
        // matches, the stored placeId keeps its previous value.
        if (::list.isInitialized) list.find { it.viewType == 0 && it.name.equals(address, true) }?.placeId?.let { ShaPref.setShaPrefInt(requireActivity(), "placeId", it) }
    }

    /**
     * Returns an empty string when there is no location, no geocoder result or an IOException;
     * otherwise it returns the first result's adminArea, which may be null. The click handler
     * retries on empty and does nothing on null.
     */
    fun getAddressFromLocation(location: Location?): String? {
        var result: String? = ""
        if (location != null) {
            val geocoder = Geocoder(requireActivity(), Locale.getDefault())
            try {
                val list = geocoder.getFromLocation(
                    location.latitude, location.longitude, 1
                )
                if (!list.isEmpty()) {
                    val address = list[0]
                    result = address.adminArea
                    Logger.e(list.toString())
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    private fun searchList(charText: String){
        val temp: ArrayList<Provinces> = ArrayList<Provinces>()
        for (model in list){
            // Does a case-insensitive substring match and drops header rows, so results show
            // without letter groups. For the query "an", An Giang stays and header A is dropped.
            if (model.name!!.toLowerCase().contains(charText.toLowerCase()) && model.viewType == 0){
                temp.add(model)
            }
        }
        adapter.filterList(temp)
    }
    // click item
    override fun onItemClick(provinces: Provinces) {
        // Writes the same "location" and "placeId" keys that the location button writes, so both
        // ways of picking leave the same stored values.
        mMainListener?.replaceFragment(HomeFragment(), false)
        ShaPref.setShaPrefString(requireActivity(), "location", provinces.name ?: "")
        ShaPref.setShaPrefInt(requireActivity(), "placeId", provinces.placeId ?: 46)
        shareDataViewModel.setLocationInitial(provinces.name?: "")
    }
}
