/*
 * Shows one place fetched by id. The id given to getInstance is read in setUpViewModel, which
 * creates PlaceDetailViewModel and starts the request. The view model's place LiveData then feeds
 * three observers: one fills the text, phone row and image carousel; one adds a marker and moves
 * the camera once the map is ready; and one is registered per call click to open the dialer.
 * Loading and error LiveData drive the host's spinner and an error popup. Because viewModel is
 * lateinit, setUpViewModel must run before setUpUI, onMapReady or a click touches it.
 */
package vn.briveren.digo.citizens.module.place

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import com.synnapps.carouselview.CarouselView

import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.CustomInfoWindowAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.place.PlaceDetail
import vn.briveren.digo.citizens.utils.loadImageFromId
import vn.briveren.digo.citizens.utils.visibility

class PlaceDetailFragment : BaseFragment(), OnMapReadyCallback {
    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_place_detail
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowAvatar(): Boolean {
        return true
    }

    override fun setUpEvent() {
        // Looked up through this.view, so nothing is attached if this runs before the fragment's
        // view exists.
        val callView = this.view?.findViewById<Button>(R.id.tv_util_call)
        callView?.setOnClickListener { callToPhone() }
    }

    override fun setUpViewModel() {
        // A missing bundle or key falls back to the empty string, which is still sent to
        // getDetailPlaceById.
        val idPlace = arguments?.getString(KEY_PLACE_ID, "") ?: ""
        viewModel = ViewModelProvider(this).get(PlaceDetailViewModel::class.java)
        viewModel.getDetailPlaceById(idPlace)
        // Every error emission shows the same fixed popup text; the message value itself is never
        // displayed.
        viewModel.errorMessages.observe(this@PlaceDetailFragment.viewLifecycleOwner, Observer {
            showPopupError("Không thể tải chi tiết tiện ích", true)
        })
        // Maps dataLoading onto the host's loading indicator; when mMainListener is null nothing
        // is shown.
        this.viewModel.dataLoading.observe(this, Observer {
            if (it) {
                this.mMainListener?.showLoading()
            } else {
                this.mMainListener?.hideLoading()
            }
        })
    }

    override fun setUpUI(view: View) {
        // Runs for every new place value, so a reload rewrites the text, phone row and carousel in
        // place.
        viewModel.place.observe(this, Observer { placeDetail ->
            view.findViewById<TextView>(R.id.tv_util_name_header)?.text = placeDetail.name
            view.findViewById<TextView>(R.id.tv_util_name_detail)?.text = placeDetail.name
            // Two leading spaces, then address and fullPlace joined by one space; for example "12
            // Main" and "Ward 1" give "  12 Main Ward 1".
            view.findViewById<TextView>(R.id.tv_util_detail)?.text =
                    "  ${placeDetail.baPlace.address} ${placeDetail.baPlace.fullPlace}"
            // The phone row is shown only for a non-null, non-empty number and hidden otherwise,
            // so a place without a phone never shows an empty row.
            if (placeDetail.phoneNumber != "" && placeDetail.phoneNumber != null) {
                this.view?.findViewById<LinearLayout>(R.id.tv_util_phone_layout)?.let {
                    visibility(it, true)
                }
                view.findViewById<TextView>(R.id.tv_util_phone)?.text =
                        "   ${placeDetail.phoneNumber}"
            } else {
                this.view?.findViewById<LinearLayout>(R.id.tv_util_phone_layout)
                        ?.let { visibility(it, false) }
            }
            // Every media entry must be a String. Any other type throws ClassCastException when
            // that page is built.
            view.findViewById<CarouselView>(R.id.carouselView_detail_place)?.setViewListener { position ->
                val customView = layoutInflater.inflate(R.layout.carousel_place_detail, null)
                val imageView =
                        customView.findViewById<ImageView>(R.id.iv_image_slider_place_detail)
                imageView.adjustViewBounds = true
                imageView.loadImageFromId(placeDetail.media[position])
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                return@setViewListener customView
            }
            // Set after the listener so the pages it builds read this place's media; an empty list
            // gives zero pages.
            view.findViewById<CarouselView>(R.id.carouselView_detail_place)?.pageCount =
                    placeDetail.media.size
            // The content block becomes visible only once a place has loaded.
            this.view?.findViewById<LinearLayout>(R.id.lil_place_detail)?.let {
                visibility(it, true)
            }
        })

        // Map setup starts here, but the marker waits for both the map callback and a loaded
        // place.
        val mapFragment = childFragmentManager.findFragmentById(vn.briveren.digo.smartangiang.R.id.map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Observing after the map is ready still receives a place loaded earlier, because LiveData
        // hands its current value to a newly active observer; each later value adds another
        // marker.
        viewModel.place.observe(this, Observer { placeDetail ->
            val location = LatLng(placeDetail.location.latitude, placeDetail.location.longitude)
            // Unlike the detail text, address and fullPlace are joined with no separator for the
            // info window snippet.
            val address = "${placeDetail.baPlace.address}${placeDetail.baPlace.fullPlace}"
            mMap?.setInfoWindowAdapter(CustomInfoWindowAdapter((activity as Activity)))
            mMap?.run {
                this.addMarker(
                        MarkerOptions()
                                .position(location)
                                .title(placeDetail.name)
                                .snippet(address)
                                .icon(bitmapDescriptorFromVector(requireActivity(), R.drawable.ic_marker))
                )
            }
            mMap?.run {
                // Animates to zoom level 13 centred on the place instead of jumping there.
                this.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        location,
                        13f
                ))
            }

            // The my-location layer is enabled only when both Constant checks pass; the button
            // setting below takes effect only while that layer is on.
            if (Constant.isOnGPS(requireActivity())) {
                if (Constant.checkIfAlreadyHavePermission(requireActivity())) {
                    mMap?.isMyLocationEnabled = true
                }
            }
            mMap?.uiSettings?.isMyLocationButtonEnabled = true

        })
    }

    private fun callToPhone() {
        // The dial intent is sent from the observer, so it waits for the loaded place, and the
        // observer is removed then: a later reload dials nothing. ACTION_DIAL opens the dialer
        // with the number and does not place the call itself.
        viewModel.place.observe(this, object : Observer<PlaceDetail> {
            override fun onChanged(detail: PlaceDetail) {
                viewModel.place.removeObserver(this)
                // Uri.fromParts escapes the number as the scheme-specific part, so characters such
                // as spaces or # do not break the URI.
                val i = Intent(
                        Intent.ACTION_DIAL, Uri.fromParts("tel", detail.phoneNumber, null))
                startActivity(i)
            }
        })
    }

    // Renders a vector drawable into a bitmap usable as a marker icon.
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        // Returns null when the resource cannot be loaded, and MarkerOptions then falls back to
        // the default marker icon.
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        return vectorDrawable?.run {
            // Bounds equal to the intrinsic size make the drawing fill the bitmap exactly; a
            // drawable with no intrinsic size reports -1, and createBitmap then throws.
            this.setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(
                    this.intrinsicWidth,
                    this.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            this.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    companion object {
        const val KEY_PLACE_ID = "place_id"
        /**
         * The id stored under KEY_PLACE_ID is the value setUpViewModel reads back.
         */
        fun getInstance(tagId: String): PlaceDetailFragment {
            val placeFragment = PlaceDetailFragment()
            val bundle = Bundle()
            bundle.putString(KEY_PLACE_ID, tagId)
            placeFragment.arguments = bundle
            return placeFragment
        }
    }

    private lateinit var viewModel: PlaceDetailViewModel
    /**
     * Null until onMapReady, which is why every map call goes through a safe call.
     */
    private var mMap: GoogleMap? = null
}
