/*
 * Shows a paged list of places beside a Google Map with one marker per place, both driven by the
 * view model's listPlace LiveData. setUpViewModel requests page 0 and observes that LiveData, and
 * the first emission builds the RecyclerView adapter. Load-more appends a null loading row,
 * increments page and asks the view model for the next page, passing the adapter. onMapReady
 * observes the same LiveData and redraws every marker on each emission; tapping a marker's info
 * window or a list item opens DetailEnvFragment. The camera goes to the device's last location
 * when permission and GPS allow it, otherwise to the configured focus point, and location updates
 * are removed in onStop.
 */
package vn.briveren.digo.citizens.module.environment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.orhanobut.logger.Logger

import kotlinx.android.synthetic.main.fragment_enviroment.view.*

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.CustomInfoWindowAdapter
import vn.briveren.digo.citizens.adapter.DataListPlaceAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.RequestLocation
import vn.briveren.digo.citizens.model.place.ListPlace
import vn.briveren.digo.citizens.model.place.Place

class EnvironmentFragment : BaseFragment(), OnMapReadyCallback, DataListPlaceAdapter.OnItemListener {

    lateinit var viewModel: EnvViewModel
    var mMap: GoogleMap? = null
    lateinit var adapter: DataListPlaceAdapter
    private var requestLocation: RequestLocation? = null

    /**
     * Zero-based page index sent to getListPlace; it only grows, one step per load-more, and is
     * never reset here.
     */
    var page = 0

    override fun onStart() {
        super.onStart()
        // Fetched on every start because onStop removes the location request.
        requestLocation = RequestLocation.getInstance(requireActivity())
    }

    override fun setUpViewModel() {
        viewModel = ViewModelProvider(this).get(EnvViewModel::class.java)
        registerLiveData()
        viewModel.dataLoading.observe(this, Observer { isLoading ->
            run {
                // Exactly one of the progress bar and the list is visible at a time; view!!
                // assumes the view exists whenever dataLoading emits.
                if (isLoading) {
                    view!!.fr_environment_progressBar.visibility = View.VISIBLE
                    view!!.fr_environment_revListStation.visibility = View.GONE
                } else {
                    view!!.fr_environment_progressBar.visibility = View.GONE
                    view!!.fr_environment_revListStation.visibility = View.VISIBLE
                }
            }
        })

        viewModel.errorMessages.observe(viewLifecycleOwner, Observer {
            // Any error emission shows the same fixed message, whatever value the LiveData
            // carries.
            showPopupError(
                "Không thể tải danh sách trạm",
                true
            )
        })
    }

    override fun setUpUI(view: View) {
        // The map fragment is looked up with an id from another package's R class; the safe cast
        // means getMapAsync is simply skipped if no SupportMapFragment has that id.
        val fr = childFragmentManager.findFragmentById(vn.briveren.digo.smartangiang.R.id.map) as? SupportMapFragment
        fr?.getMapAsync(this)
    }

    private fun registerLiveData() {
        // The first page is requested before the observer is attached, so the result is delivered
        // whenever LiveData emits after observation starts.
        viewModel.getListPlace(page, null)
        viewModel.listPlace.observe(this, Observer {
            setUpListStation(it)
            // When the page reports last, load-more is switched off so no request is made beyond
            // the final page.
            if (it.last) {
                adapter.disableLoadMore()
            }
        })
    }

    override fun setUpEvent() {

    }

    override fun onMapReady(googleMap: GoogleMap?) {
        mMap = googleMap
        googleMap?.setInfoWindowAdapter(CustomInfoWindowAdapter(activity))
        // A second observer on listPlace: each emission clears the map and adds one marker per
        // place in content, so 20 places give 20 markers.
        viewModel.listPlace.observe(this, Observer {
            mMap?.clear()
            for (item in it.content) {
                val latLng = item!!.location
                val point =
                    LatLng(latLng.latitude, latLng.longitude)
                mMap?.addMarker(
                    MarkerOptions().position(point).title(item.name)
                        .snippet(item.baPlace.fullPlace).icon(
                            bitmapDescriptorFromVector(requireActivity(), R.drawable.ic_marker)
                        )
                )

                // The listener is reassigned on every loop pass, and the one left covers the whole
                // content list. A marker is matched to places by exact equality of both
                // coordinates, and every matching place opens its own detail fragment.
                mMap?.setOnInfoWindowClickListener { marker ->
                    for (itemLocation in it.content) {
                        if (itemLocation != null && marker.position.latitude == itemLocation.location.latitude && marker.position.longitude == itemLocation.location.longitude) {
                            mMainListener?.addFragment(
                                DetailEnvFragment.getInstance(
                                    itemLocation
                                )
                            )
                        }
                    }
                }
            }
        })

        focusMapByGPSOrConfig()

        // The my-location layer is turned on only when GPS is on and permission is granted, while
        // the button setting below is applied either way.
        if (Constant.isOnGPS(requireActivity()) && Constant.checkIfAlreadyHavePermission(
                requireActivity()
            )
        ) {
            mMap?.isMyLocationEnabled = true
        }
        mMap?.uiSettings?.isMyLocationButtonEnabled = true
    }


    /**
     * With a listener present and no location permission, it asks for permission and zooms to the
     * focus point at level 11. With permission but GPS off, it zooms to the same point. Otherwise,
     * or when mMainListener is null, it uses the last known device location.
     */
    private fun focusMapByGPSOrConfig() {
        // without location permission or GPS, focus on the configured location
        if (mMainListener != null) {
            val isHavePermission = mMainListener!!.isHavePermissionLocation()
            // Each coordinate falls back on its own, so a config with only lat still takes the
            // built-in longitude.
            val lat = CitizensApp.instance.configDeploy?.configuration?.focusLocation?.lat
                ?: 10.767634
            val lng = CitizensApp.instance.configDeploy?.configuration?.focusLocation?.lng
                ?: 106.401278
            if (!isHavePermission) {
                checkPermission()
                mMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            lat,
                            lng
                        ), 11f
                    )
                )
                return
            }
            if (!Constant.isOnGPS(requireActivity())) {
                mMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            lat,
                            lng
                        ), 11f
                    )
                )
                return
            }
        }
        // With no cached location, updates start and the location is checked once after 1000 ms.
        // If it is still null, the camera stays put and updates keep running until onStop.
        if (requestLocation?.lastLocation == null) {
            requestLocation?.requestUpdate()
            Handler().postDelayed({
                val lastLocation = requestLocation?.lastLocation
                lastLocation?.let {
                    Logger.e(lastLocation.toString())
                    requestLocation?.removeRequest()
                    mMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                lastLocation.latitude,
                                lastLocation.longitude
                            ), 11f
                        )
                    )
                }
            }, 1000)
        } else {
            val lastLocation = requestLocation?.lastLocation
            lastLocation?.let {
                Logger.e(lastLocation.toString())
                requestLocation?.removeRequest()
                mMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            lastLocation.latitude,
                            lastLocation.longitude
                        ), 11f
                    )
                )
            }
        }
    }

    private fun setUpListStation(list: ListPlace) {
        // Only the first emission builds the adapter, and later pages do not touch it here.
        if (!this::adapter.isInitialized) {
            view!!.fr_environment_revListStation.setHasFixedSize(true)
            view!!.fr_environment_revListStation.layoutManager =
                LinearLayoutManager(requireActivity())
            adapter = DataListPlaceAdapter(
                requireActivity(), this, list,
                view!!.fr_environment_revListStation
            )
            view!!.fr_environment_revListStation.adapter = this@EnvironmentFragment.adapter
            adapter.setOnLoadMoreListener(object : DataListPlaceAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    // null item shows the loading row
                    view!!.fr_environment_revListStation.post {
                        (list.content as ArrayList<Place?>).add(null)
                        adapter.notifyItemInserted((list.content.size - 1))
                    }
                    // Incremented before the request, so the first load-more asks for page 1.
                    page++
                    viewModel.getListPlace(page, adapter)
                }
            })
        }
    }


    /**
     * Renders a drawable resource at its intrinsic size into a bitmap for a marker icon, and
     * returns null if the resource cannot be loaded. Bounds must be set before draw or nothing is
     * painted, and ARGB_8888 keeps transparent pixels.
     */
    fun bitmapDescriptorFromVector(
        context: Context,
        @DrawableRes vectorResId: Int
    ): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId) ?: return null
        vectorDrawable.setBounds(
            0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight
        )
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_enviroment
    }

    override fun onStop() {
        super.onStop()
        // Ends location updates, including those started by the delayed check in
        // focusMapByGPSOrConfig.
        requestLocation?.removeRequest()
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    /**
     * A list item opens the same detail screen as a marker's info window.
     */
    override fun onItemClick(place: Place) {
        mMainListener?.addFragment(DetailEnvFragment.getInstance(place))
    }

    override fun isBelowToolBar() = true


}
