/*
 * Lets the user pick a location on a map and passes it, with its street address, back to the
 * fragment that opened it. onMapReady centres the map, then either starts a GoogleApiClient or
 * asks for fine location permission. Once connected, onConnected requests a single high-accuracy
 * fix, and that fix and any map tap both go through updateLocation. updateLocation moves the
 * marker, reverse-geocodes off the main thread and stores the result in mLastLocation, which the
 * save button needs before it will return anything. The bottom navigation bar is hidden during
 * setup and shown again on detach.
 */
package vn.briveren.digo.citizens.module.petition

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.model.petition.PetitionLocation
import vn.briveren.digo.smartangiang.R
import java.util.Locale

open class CitizenMapFragment : BaseFragment(), OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    LocationListener {

    companion object {

        /**
         * Request code matched in onRequestPermissionsResult; results carrying any other code are
         * ignored there.
         */
        val LOCATION_PERMISSION_REQUEST = 99

        /**
         * Bundle key under which the chosen PetitionLocation is passed back to the target
         * fragment.
         */
        val LOCATION_DATA_KEY = "location"
        fun getInstance(): CitizenMapFragment {
            return CitizenMapFragment()
        }
    }

    var mGoogleMap: GoogleMap? = null
    var mapFrag: SupportMapFragment? = null
    var mLocationRequest: LocationRequest? = null
    var mGoogleApiClient: GoogleApiClient? = null

    /**
     * Set only after a geocode that returns at least one address; while it is null, saving shows
     * an error instead of returning.
     */
    var mLastLocation: PetitionLocation? = null
    /**
     * Only one marker is kept: updateLocation removes the previous one before adding the next, and
     * the geocode callback compares against it to detect stale results.
     */
    var mCurrLocationMarker: Marker? = null

    override fun setUpViewModel() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is a child fragment of this layout, so it is looked up in childFragmentManager;
        // if it is absent, onMapReady never runs.
        mapFrag = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFrag?.getMapAsync(this)
    }

    override fun getRootLayoutId(): Int {
        return vn.briveren.digo.citizens.R.layout.fragment_citizen_map
    }

    override fun needShowAvatar(): Boolean {
        return false
    }

    override fun setUpEvent() {
        requireView().findViewById<Button>(vn.briveren.digo.citizens.R.id.btnSave).setOnClickListener {
            if (mLastLocation == null) {
                showErrorMessage(getString(vn.briveren.digo.citizens.R.string.petition_pick_location_error))
            } else {
                // Pops this fragment first, then delivers the result by calling the target
                // fragment's onActivityResult directly with PetitionFragment's request code and
                // RESULT_OK.
                requireActivity().onBackPressed()
                val intent = Intent()
                val bundle = Bundle()
                bundle.putParcelable(LOCATION_DATA_KEY, mLastLocation)
                intent.putExtras(bundle)
                targetFragment?.onActivityResult(PetitionFragment.LOCATION_REQ_CODE, Activity.RESULT_OK, intent)
            }
        }
    }

    override fun setUpUI(view: View) {
        mMainListener?.showBottomNavBar(false)
    }

    override fun onPause() {
        super.onPause()

        mGoogleApiClient?.let {
            // Updates are removed only while the client is connected.
            if (it.isConnected) LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
        }
    }

    override fun onDetach() {
        mMainListener?.showBottomNavBar(true)
        super.onDetach()
    }

    override fun onDestroyView() {
        mGoogleApiClient?.disconnect()
        // Clearing the reference lets a later onMapReady or permission result build a fresh
        // client.
        mGoogleApiClient = null
        super.onDestroyView()
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        mGoogleMap = googleMap
        mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL

        // Before Android M, permissions are granted at install, so the client is started without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                //Location Permission already granted
                buildGoogleApiClient()
                // The my-location layer needs the location permission, so it is switched on only
                // on granted paths, here and in onRequestPermissionsResult.
                mGoogleMap?.isMyLocationEnabled = true
            } else {
                //Request Location Permission
                checkLocationPermission()
            }
        } else {
            buildGoogleApiClient()
            mGoogleMap?.isMyLocationEnabled = true
        }

        // The initial view is a fixed coordinate at zoom 13; a later fix or tap moves the camera
        // in to zoom 16.
        mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(10.35321, 106.366369), 13F))
        // Tapping the map picks that point the same way a device fix does.
        mGoogleMap?.setOnMapClickListener {
            updateLocation(it)
        }
    }

    @Synchronized
    protected fun buildGoogleApiClient() {
        // Callbacks go to this fragment: onConnected on success, or onConnectionFailed, which does
        // nothing.
        mGoogleApiClient = GoogleApiClient.Builder(requireContext())
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API).build()
        mGoogleApiClient?.connect()
    }

    override fun onConnected(bundle: Bundle?) {
        mLocationRequest = LocationRequest()
        // A single fix is requested, so the device location places the marker once and later taps
        // are not overwritten by further fixes.
        mLocationRequest?.numUpdates = 1
            mLocationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Without the permission no fix is requested, and the user can still pick a point by
        // tapping.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this
            )
        }
    }

    override fun onConnectionSuspended(cause: Int) {

    }

    override fun onLocationChanged(location: Location) {
        updateLocation(LatLng(location.latitude, location.longitude))
    }

    /**
     * Moves the marker and camera, then reverse-geocodes a single result on a background thread.
     */
    private fun updateLocation(latLng: LatLng) {
        mCurrLocationMarker?.remove()
        if (mGoogleMap != null) {
            val markerOptions = MarkerOptions()
            markerOptions.position(latLng)
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
            mCurrLocationMarker = mGoogleMap?.addMarker(markerOptions)
            mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16F))

            val context = requireActivity()
            // The marker is captured so the background callback can tell whether a newer
            // updateLocation call has replaced it.
            val marker = mCurrLocationMarker
            Thread {
                try {
                    // Geocoder does blocking work, so it runs on this plain thread; asking for one
                    // result means only the first address line of the first match is used.
                    val geocoder = Geocoder(context, Locale.getDefault())
                    val listAddress = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
                    context.runOnUiThread {
                        // Drops the result if the view is gone or another point was picked
                        // meanwhile; for example, after tapping A then B before A's lookup
                        // returns, A's address is discarded so mLastLocation matches the visible
                        // marker.
                        if (view == null || mCurrLocationMarker !== marker) return@runOnUiThread
                        listAddress?.let {
                            if (it.isNotEmpty()) {
                                val address =
                                    it[0].getAddressLine(0)
                                requireView().findViewById<TextView>(vn.briveren.digo.citizens.R.id.tvAddress).text =
                                    getString(vn.briveren.digo.citizens.R.string.petition_location, address)
                                // mLastLocation is written only here, so saving returns the last
                                // point whose address lookup succeeded.
                                mLastLocation = PetitionLocation(latLng.latitude, latLng.longitude, address)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // Any exception from the lookup shows an error on the UI thread and leaves
                    // mLastLocation unchanged.
                    context.runOnUiThread {
                        if (view != null) showErrorMessage(getString(vn.briveren.digo.citizens.R.string.cannot_get_location))
                    }
                }
            }.start()
        }
    }

    override fun onConnectionFailed(result: ConnectionResult) {}

    @RequiresApi(Build.VERSION_CODES.M)
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(vn.briveren.digo.citizens.R.string.petition_permission_req_title))
                    .setMessage(getString(vn.briveren.digo.citizens.R.string.petition_permission_req_content, "vị trí"))
                    .setPositiveButton(
                        getString(vn.briveren.digo.citizens.R.string.ok),
                        DialogInterface.OnClickListener { dialogInterface, i ->
                            requestPermissions(
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                LOCATION_PERMISSION_REQUEST
                            )
                        })
                    .create()
                    .show()
            } else {
                // No explanation needed, we can request the permission.
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    LOCATION_PERMISSION_REQUEST
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // Only the first result is read since exactly one permission was requested; an empty
            // array, as from a cancelled request, is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                // permission was granted
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {

                    // Avoids building a second client when one already exists from an earlier
                    // grant.
                    if (mGoogleApiClient == null) {
                        buildGoogleApiClient()
                    }
                    mGoogleMap?.isMyLocationEnabled = true
                }

            } else {
                // permission denied, warn the user
                showWarningMessage(getString(vn.briveren.digo.citizens.R.string.string_warning_deny_gps))
            }
            return
        }
    }
}
