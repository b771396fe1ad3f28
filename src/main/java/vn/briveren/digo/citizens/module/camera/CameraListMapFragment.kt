/*
 * Shows camera entries from the shared view model as markers on a Google map, opens
 * CameraDetailFragment when a marker or its info window is tapped, and moves the camera to a
 * configured point or the device location. setUpUI requests the map asynchronously, and onMapReady
 * then attaches the list observer, the click handling and the initial focus. RequestLocation is
 * obtained in onStart and its updates are removed in onStop. A tapped entry reaches the detail
 * screen through setDetailTagCamera, and the shared list is cleared in onDestroy.
 */
package vn.briveren.digo.citizens.module.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.adapter.CustomInfoWindowAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.RequestLocation
import vn.briveren.digo.citizens.module.camera.model.Data
import vn.briveren.digo.smartangiang.R

class CameraListMapFragment : BaseFragment(), OnMapReadyCallback {

    /**
     * Null until onMapReady runs; every map call goes through a safe call, so calls made earlier
     * do nothing.
     */
    private var mMap: GoogleMap? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Assigned only in onStart, so it is null before the first onStart and the location path then
     * finds no fix.
     */
    private var requestLocation: RequestLocation? = null

    override fun getRootLayoutId(): Int {
        return vn.briveren.digo.citizens.R.layout.fragment_place_map
    }

    override fun getBackgroundColorId(): Int {
        return vn.briveren.digo.citizens.R.color.white_f2
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun setUpViewModel() {

    }

    override fun onStart() {
        super.onStart()
        requestLocation = RequestLocation.getInstance(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        if (requestLocation != null) {
            // Stops any updates started by focusMapByGPSOrConfig while the fragment is not
            // visible.
            requestLocation?.removeRequest()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the shared marker list so a later screen does not start from this one's entries.
        shareDataViewModel.setListDetailTagCamera(null)
    }

    override fun setUpUI(view: View) {
        // The cast is safe, so if R.id.map is not a SupportMapFragment, onMapReady never runs and
        // no markers appear.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
    }

    override fun setUpEvent() {

    }

    override fun onMapReady(googleMap: GoogleMap?) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        mMap = googleMap

        googleMap?.setInfoWindowAdapter(CustomInfoWindowAdapter(activity))

        // Bound to this fragment's lifecycle; each emitted list adds its markers to those already
        // on the map, and none are removed here.
        shareDataViewModel.listDetailTagCamera.observe(this, Observer { marks ->

            marks?.forEach {

                // The click handlers rebuild this LatLng from the same fields, and finding the
                // tapped entry depends on that conversion giving an identical value.
                val place = LatLng(it.camera.lat.toDouble(), it.camera.lng.toDouble())

                // The title and snippet are what CustomInfoWindowAdapter receives; the icon bitmap
                // is rebuilt for every marker.
                mMap?.addMarker(MarkerOptions().position(place)
                    .title(it.name).snippet(it.camera.location.name)
                    .icon(bitmapDescriptorFromVector(requireActivity(), vn.briveren.digo.citizens.R.drawable.ic_marker)))
            }
        })

        // When the flag is 1, tapping the marker itself opens the detail screen; for any other
        // value, only a tap on its info window does.
        if (Constant.quickViewCameraEnable == 1) {
            mMap?.setOnMarkerClickListener { p0 ->

                val markerPosition = p0!!.position

                var lookUp: Data? = null

                if (shareDataViewModel.listDetailTagCamera.value != null) {
                    // Matches on exact LatLng equality, so if two entries share coordinates the
                    // first one in the list is always the one opened.
                    lookUp = shareDataViewModel.listDetailTagCamera.value!!.firstOrNull { camera ->
                        LatLng(camera.camera.lat.toDouble(), camera.camera.lng.toDouble()) == markerPosition
                    }
                }

                if (lookUp != null) {
                    shareDataViewModel.setDetailTagCamera(lookUp)

                    if (mMainListener != null) {
                        mMainListener?.addFragment(CameraDetailFragment())
                    }
                }

                // Returning false keeps the map's default tap behaviour, which centres on the
                // marker and shows its info window, in addition to opening the detail screen.
                return@setOnMarkerClickListener false
            }
        } else {
            mMap?.setOnInfoWindowClickListener { p0 ->

                val markerPosition = p0.position

                var lookUp: Data? = null

                if (shareDataViewModel.listDetailTagCamera.value != null) {
                    lookUp =
                        shareDataViewModel.listDetailTagCamera.value!!.firstOrNull { camera ->
                            LatLng(
                                camera.camera.lat.toDouble(),
                                camera.camera.lng.toDouble()
                            ) == markerPosition
                        }
                }

                if (lookUp != null) {
                    shareDataViewModel.setDetailTagCamera(lookUp!!)

                    if (mMainListener != null) {
                        mMainListener?.addFragment(CameraDetailFragment())
                    }
                }
            }
        }

        // Runs after the listeners are attached, so taps work even while the camera is still
        // moving.
        focusMapByGPSOrConfig()

        // The my-location layer needs location permission, so it is turned on only when GPS is on
        // and permission is already held.
        if (Constant.isOnGPS(requireActivity()) && Constant.checkIfAlreadyHavePermission(
                requireActivity()
            )
        ) {
            mMap?.isMyLocationEnabled = true
        }

        mMap?.uiSettings?.isMyLocationButtonEnabled = true
    }

    /**
     * With no location permission, it asks for permission and shows the configured focus point at
     * zoom 9. With GPS off, it shows the same point without asking. Otherwise it zooms to the last
     * device fix at zoom 12. If mMainListener is null, both checks are skipped and it goes
     * straight to the device fix.
     */
    private fun focusMapByGPSOrConfig() {
        val mainListener = mMainListener
        if (mainListener != null) {
            val isHavePermissionLocation: Boolean = mainListener.isHavePermissionLocation()

            if (!isHavePermissionLocation) {
                // These fallback coordinates are used whenever the deployment config or its focus
                // location is missing.
                val lat: Double = CitizensApp.instance.configDeploy?.configuration?.focusLocation?.lat
                        ?: 10.767634
                val lng: Double = CitizensApp.instance.configDeploy?.configuration?.focusLocation?.lng
                        ?: 106.401278

                // The permission result is not awaited; the map stays on the configured point
                // until the screen is focused again.
                checkPermission()
                mMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(lat, lng), 9.0f
                    )
                )

                return
            }

            if (!Constant.isOnGPS(requireActivity())) {
                val lat: Double = CitizensApp.instance.configDeploy?.configuration?.focusLocation?.lat
                        ?: 10.767634
                val lng: Double = CitizensApp.instance.configDeploy?.configuration?.focusLocation?.lng
                        ?: 106.401278

                mMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(lat, lng), 9.0f
                    )
                )

                return
            }
        }

        // Created on the thread running onMapReady, which is the main thread, so the delayed block
        // runs there too.
        val handler = Handler()

        val lastLocation = requestLocation?.lastLocation

        // With no cached fix, it starts updates and checks once after 1000 ms. If there is still
        // no fix, the camera stays where it is and updates continue until onStop.
        if (lastLocation == null) {
            if (requestLocation != null) {
                requestLocation?.requestUpdate()
            }

            // Give the location request a moment to deliver a fix before focusing the map
            handler.postDelayed({
                val lastLocation1 = requestLocation?.lastLocation

                if (lastLocation1 == null) {
                    return@postDelayed
                }

                if (requestLocation != null) {
                    // Once a fix has been used, updates are no longer needed.
                    requestLocation?.removeRequest()
                }

                mMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            lastLocation1.latitude,
                            lastLocation1.longitude
                        ), 12.0f
                    )
                )
            }, 1000)

            return
        }

        if (requestLocation != null) {
            requestLocation?.removeRequest()
        }

        mMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    lastLocation.latitude,
                    lastLocation.longitude
                ), 12.0f
            )
        )
    }

    /**
     * Marker icons take bitmaps, so the vector is drawn at its intrinsic size into an ARGB_8888
     * bitmap. It returns null if the resource has no drawable, and the map then uses its default
     * marker.
     */
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId) ?: return null
        // Bounds must be set before drawing; with empty bounds, the drawable would paint nothing
        // into the bitmap.
        vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
