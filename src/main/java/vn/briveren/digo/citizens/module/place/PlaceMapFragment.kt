/*
 * Shows places from the shared view model as markers on a Google map inside a child
 * SupportMapFragment, and opens a place's detail fragment when its marker info window is tapped.
 * setUpUI asks for the map asynchronously. onMapReady then observes the place list, redraws the
 * markers on each emission and centres the camera. The RequestLocation helper is fetched in
 * onStart and has its request removed in onStop. focusMapByGPSOrConfig reads that helper, so a
 * null helper only skips focusing on the device. onDestroy sets the shared list to null.
 */
package vn.briveren.digo.citizens.module.place

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.orhanobut.logger.Logger

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.adapter.CustomInfoWindowAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.RequestLocation
import vn.briveren.digo.smartangiang.R

class PlaceMapFragment : BaseFragment(), OnMapReadyCallback {

    private var mMap: GoogleMap? = null
    private var requestLocation: RequestLocation? = null

    override fun getRootLayoutId(): Int = vn.briveren.digo.citizens.R.layout.fragment_place_map

    override fun setUpUI(view: View) {
        // The map is looked up by id in childFragmentManager. If it is missing or not a
        // SupportMapFragment, the safe cast gives null and onMapReady is never called.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
    }

    override fun setUpEvent() {

    }

    override fun setUpViewModel() {

    }

    override fun getBackgroundColorId(): Int = vn.briveren.digo.citizens.R.color.white_f2

    override fun needShowToolBar(): Boolean = true

    override fun needShowBackButton(): Boolean = true

    override fun needShowAvatar(): Boolean = true

    override fun onStart() {
        super.onStart()
        // It is fetched again on each start because onStop removes its location request.
        requestLocation = RequestLocation.getInstance(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        if (requestLocation != null) {
            requestLocation?.removeRequest()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer in onMapReady ignores a null list, so this only resets the shared value for
        // later screens.
        shareDataViewModel.setListPlace(null)
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        // The map stays nullable, and every call below uses ?., so a null map turns them into
        // no-ops.
        mMap = googleMap

        // add đia điểm lên map
        shareDataViewModel.listPlace.observe(this, { listPlace ->
            if (listPlace != null) {
                // Each page is followed by the whole list so far: the markers are drawn afresh.
                mMap?.clear()
                // Null entries in content are skipped, and each remaining place adds exactly one
                // marker.
                listPlace.content.forEach {
                    it?.let {
                        val position = LatLng(it.location.latitude, it.location.longitude)
                        // The snippet is the place's address followed directly by its fullPlace
                        // text.
                        val address = it.baPlace.address + it.baPlace.fullPlace
                        // The same adapter type is set again for every place, so the one set last
                        // is the one in effect.
                        mMap?.setInfoWindowAdapter(
                            CustomInfoWindowAdapter(
                                requireActivity()
                            )
                        )
                        mMap?.addMarker(
                            MarkerOptions().position(position)
                                .title(it.name)
                                .snippet(address)
                                .icon(
                                    bitmapDescriptorFromVector(
                                        requireActivity(),
                                        vn.briveren.digo.citizens.R.drawable.ic_marker
                                    )
                                )
                        )
                    }
                }
                // The listener is replaced on each emission, so it always searches the latest
                // listPlace.
                mMap?.setOnInfoWindowClickListener { marker ->
                    var opened = false
                    listPlace.content.forEach {
                        it?.let {
                            // Markers are matched back to places by title and exact latitude and
                            // longitude equality, and only the first match adds its detail
                            // fragment.
                            if (!opened && marker.title == it.name && marker.position.latitude == it.location.latitude && marker.position.longitude == it.location.longitude) {
                                // Setting this flag stops a second place with the same title and
                                // coordinates from adding another detail fragment.
                                opened = true
                                mMainListener?.addFragment(
                                    PlaceDetailFragment.getInstance(it.id)
                                )
                            }
                        }
                    }
                }
            }

        })
        // end add

        focusMapByGPSOrConfig()

        // The my-location layer is turned on only when GPS is on and the permission is held. The
        // button enabled below is shown by the map only while that layer is on.
        if (Constant.isOnGPS(requireActivity()) && Constant.checkIfAlreadyHavePermission(
                requireActivity()
            )
        ) {
            mMap?.isMyLocationEnabled = true
        }
        mMap?.uiSettings?.isMyLocationButtonEnabled = true
    }

    /**
     * Rasterises a drawable at its intrinsic size into an ARGB_8888 bitmap for use as a marker
     * icon. It returns null when getDrawable yields null.
     */
    fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        return ContextCompat.getDrawable(context, vectorResId)?.run {
            // Drawable.draw paints within its bounds, which default to empty, so without this line
            // the bitmap would stay blank.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val bitmap =
                Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    // focus the map on the device location, or on the configured location
    // when location permission or GPS is unavailable
    private fun focusMapByGPSOrConfig() {

        // With no mMainListener, the permission and GPS checks are skipped and only the
        // last-location path runs.
        if (mMainListener != null) {
            if (!mMainListener!!.isHavePermissionLocation()) {

                // The camera moves to the configured point at zoom 12 right after this call,
                // whatever the permission result turns out to be.
                checkPermission()

                // If any link in the config chain is null, the fixed default coordinates are used
                // instead.
                val lat = CitizensApp.instance.configDeploy?.configuration?.focusLocation?.lat ?: 10.767634
                val lng = CitizensApp.instance.configDeploy?.configuration?.focusLocation?.lng ?: 106.401278

                mMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(lat, lng),
                        12f
                    )
                )

                return
            }
            // Permission is held but GPS is off, so the configured point is used the same way as
            // above.
            if (!Constant.isOnGPS(requireActivity())) {
                val lat = CitizensApp.instance.configDeploy?.configuration?.focusLocation?.lat ?: 10.767634
                val lng = CitizensApp.instance.configDeploy?.configuration?.focusLocation?.lng ?: 106.401278
                mMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(lat, lng),
                        12f
                    )
                )
                return
            }
        }

        //check lastLocation == null expression
        when (requestLocation?.lastLocation == null) {
            true -> {

                // With no last location yet, updates are started and checked once, 1000 ms later,
                // on the current thread's looper. If there is still no fix then, the camera does
                // not move and the request keeps running until onStop.
                requestLocation?.requestUpdate()

                Handler().postDelayed({
                    requestLocation?.lastLocation?.let {
                        Logger.e("$it")

                        // Updates are stopped as soon as one location has been used to centre the
                        // camera.
                        requestLocation?.removeRequest()

                        mMap?.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(it.latitude, it.longitude),
                                12f
                            )
                        )
                    }
                }, 1000)

            }

            else -> {
                // A location is already known, so the camera centres on it at once at zoom 12 and
                // the request is removed.
                requestLocation?.lastLocation?.let {
                    Logger.e("$it")

                    requestLocation?.removeRequest()

                    mMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(it.latitude, it.longitude),
                            12f
                        )
                    )
                }
            }
        }

    }
}
