/*
 * Collects a citizen petition (one category tag, title, description, date, location and photos)
 * and submits it through PetitionViewModel. The send handler checks the form, center-crops any
 * photos that were not cropped by hand, and asks the view model to upload them. The file-upload
 * observer builds a CreatePetitionRequest once every selected photo has an uploaded file. The
 * petition-result observer then shows a success dialog. Location, photo and crop results come back
 * from child fragments through onActivityResult, keyed by the companion request codes or
 * PickPhotoFragment.REQUEST_CROPPED_IMAGE, and update mLocation, mFilePaths and
 * mListCroppedImageCallback.
 */
package vn.briveren.digo.citizens.module.petition

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.orhanobut.logger.Logger

import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.MessageEvent
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.adapter.PetitionTagAdapter
import vn.briveren.digo.citizens.adapter.PhotoAdapter
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.model.petition.AddressReporter
import vn.briveren.digo.citizens.model.petition.File
import vn.briveren.digo.citizens.model.petition.PetitionLocation
import vn.briveren.digo.citizens.model.petition.PetitionTag
import vn.briveren.digo.citizens.model.petition.Place
import vn.briveren.digo.citizens.model.petition.Reporter
import vn.briveren.digo.citizens.module.account.LoginFragment
import vn.briveren.digo.citizens.module.petition.listener.PhotoDeleteListener
import vn.briveren.digo.citizens.module.petition.viewmodel.PetitionViewModel
import vn.briveren.digo.citizens.network.base.requests.CreatePetitionRequest
import vn.briveren.digo.citizens.utils.ImageUtils
import vn.briveren.digo.citizens.utils.getFormattedDate

class PetitionFragment() : BaseFragment(), PhotoDeleteListener {

    /**
     * Assigned in setUpViewModel; every click handler that touches it relies on setUpViewModel
     * having run first.
     */
    lateinit var viewModel: PetitionViewModel

    /**
     * At most one tag is held. It is set or cleared by the category adapter's check callback and
     * is required before sending.
     */
    var mTags: PetitionTag? = null

    /**
     * Paths of the selected photos, shown by the photo adapter. A path is replaced in place when
     * the user crops that photo by hand.
     */
    var mFilePaths: ArrayList<String>? = null
    /**
     * Uploaded file records delivered by the view model. Cleared after each create-petition result
     * and dropped in onDestroy.
     */
    var mFiles: ArrayList<File>? = null
    /**
     * Chosen date as a GMT timestamp string for the request. It stays null until a date is picked.
     */
    var mDateString: String? = null

    /**
     * Set either from the current-location lookup or from the map screen's result.
     */
    private var mLocation: PetitionLocation? = null
    private var mSelectedPhotosAdapter: PhotoAdapter? = null

    private var isCroppedImageUI = false

    /**
     * Unchecking any tag clears mTags, so the last checked tag wins and an uncheck leaves no tag.
     */
    private val mAdapter: PetitionTagAdapter =
        PetitionTagAdapter(false, true, { tag, isChecked ->
            mTags = if (isChecked) tag else null
        })

    /**
     * Paths returned by the hand-crop screen. croppedImageAuto skips these, and the send handler
     * appends the ones still present in mFilePaths.
     */
    var mListCroppedImageCallback = ArrayList<String>()

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_petition
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        Logger.e("wake from petition")
        mMainListener?.hideLoading()
        mMainListener?.addFragment(LoginFragment(true, false, false, false, true))
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keeps events from reaching the
        // fragment while it is not visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mTags = null
        mFiles?.clear()
        mFiles = null
    }

    override fun needShowAvatar(): Boolean {
        return false
    }

    override fun setUpEvent() {
        // The lists are created only when absent, so a recreated view keeps the photos already
        // selected.
        if (mFiles == null) {
            mFiles = arrayListOf()
        }

        if (mFilePaths == null) {
            mFilePaths = arrayListOf()
        }

        requireView().findViewById<TextView>(R.id.tvDatePicker).setOnClickListener {
            // The calendar starts at the current moment, so the stored timestamp keeps the current
            // time of day with the picked date.
            val cal: Calendar = Calendar.getInstance()
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            val mDatePickerDialog = DatePickerDialog(
                requireActivity(),
                R.style.DialogTheme,
                { _, year, monthOfYear, dayOfMonth ->
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, monthOfYear)
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    val datePicker: TextView = requireView().findViewById(R.id.tvDatePicker)
                    datePicker.text = cal.time.getFormattedDate("dd/MM/yyyy")
                    // Two formats are kept. The label shows day/month/year, and mDateString holds
                    // a GMT timestamp with milliseconds and zone offset that is sent as
                    // takePlaceOn.
                    mDateString =
                        cal.time.getFormattedDate(
                            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                            TimeZone.getTimeZone("GMT")
                        )
                },
                year,
                month,
                day
            )
            // Future dates cannot be picked.
            mDatePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            mDatePickerDialog.show()
        }

        // The adapter is built on the same list object that the remove and crop handlers mutate,
        // which is why those handlers only need notifyDataSetChanged.
        mFilePaths?.let {
            mSelectedPhotosAdapter = PhotoAdapter(it, this)
            val rcvSelectedPhotos = requireView().findViewById<RecyclerView>(R.id.rcvSelectedPhotos)
            rcvSelectedPhotos.adapter = mSelectedPhotosAdapter
        }

        requireView().findViewById<FrameLayout>(R.id.btnPickPicture).setOnClickListener {
            // Without storage permission the click only asks for it, and the user must tap again
            // after granting.
            if (mMainListener?.isHavePermissionStorage() == false) {
                checkPermission(true)
                return@setOnClickListener
            }

            // PickPhotoFragment receives mFilePaths. When it finishes, PICK_PHOTO_REQ_CODE leads
            // onActivityResult to rebuild the adapter from mFilePaths.
            val pickPhotoFragment = PickPhotoFragment.getInstance(mFilePaths)
            pickPhotoFragment.setTargetFragment(this, PICK_PHOTO_REQ_CODE)
            mMainListener?.addFragment(pickPhotoFragment, true)
        }

        requireView().findViewById<FrameLayout>(R.id.btnPickLocation).setOnClickListener {
            openMapFragment()
        }

        requireView().findViewById<TextView>(R.id.edtLocation).setOnClickListener {
            openMapFragment()
        }

        requireView().findViewById<TextView>(R.id.btnSend).setOnClickListener {
            // Checks run in a fixed order and stop at the first failure, so only one warning shows
            // at a time: tag, title, content, date label, location label, user identity and place,
            // then photos.
            if (mTags == null) {
                showWarningMessage(getString(R.string.petition_error_tags_empty))
                return@setOnClickListener
            }

            val name = requireView().findViewById<EditText>(R.id.edtNameInput).text.toString()
            if (TextUtils.isEmpty(name.trim())) {
                showWarningMessage(getString(R.string.petition_error_name_empty))
                return@setOnClickListener
            }

            val content =
                requireView().findViewById<EditText>(R.id.edtContentInput).text.toString()
            if (TextUtils.isEmpty(content.trim())) {
                showWarningMessage(getString(R.string.petition_error_content_empty))
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tvDatePicker).text)) {
                showWarningMessage(getString(R.string.petition_error_date_empty))
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.edtLocation).text)) {
                showWarningMessage(getString(R.string.petition_error_location_empty))
                return@setOnClickListener
            }

            // Both the identity number and the place id of the signed-in user are required,
            // because the reporter and address built after upload come from this user.
            val citizen = CitizensApp.getInstance().infoUser
            val identityNumber = citizen?.identity?.number
            if (identityNumber == null || citizen?.placeId == null) {
                showWarningMessage(getString(R.string.petition_identity_number_empty))
                return@setOnClickListener
            }

            if (mFilePaths?.size == 0) {
                showWarningMessage(getString(R.string.petition_error_picture_empty))
                return@setOnClickListener
            }

            // Turning on dataLoading shows the loading indicator through its observer. The view
            // model is expected to turn it off.
            viewModel.dataLoading.value = true
            GlobalScope.launch(Dispatchers.Default) {

                var uploadList: ArrayList<String> = arrayListOf()
                // Cropping decodes and re-encodes bitmaps, so it runs off the main thread. The
                // coroutine waits for it before uploading.
                val deferred = async {
                    uploadList = croppedImageAuto()
                }
                deferred.await()

                // Hand-cropped paths were skipped by croppedImageAuto, so those still selected are
                // appended here, and each selected photo is uploaded once.
                uploadList.addAll(mListCroppedImageCallback.filter { mFilePaths?.contains(it) == true })
                viewModel.uploadFile(uploadList)
            }
        }

        // This button looks up the device's current location, with checks in order: location
        // permission, then GPS enabled, then the lookup itself.
        requireView().findViewById<FrameLayout>(R.id.btnPickTime).setOnClickListener {
            mMainListener?.let {
                if (!it.isHavePermissionLocation()) {
                    checkPermission()
                } else {
                    if (!Constant.isOnGPS(requireActivity())) {
                        showWarningMessage(getString(R.string.string_warning_gps_off))
                    } else {
                        requestLocation()
                    }
                }
            }
        }

        // Clears the shown address and both location buttons' selected state. mLocation itself is
        // left unchanged.
        requireView().findViewById<ImageView>(R.id.ivLocationDelete).setOnClickListener {
            requireView().findViewById<TextView>(R.id.edtLocation).text = ""
            requireView().findViewById<ImageView>(R.id.ivLocationDelete).visibility = View.GONE

            requireView().findViewById<FrameLayout>(R.id.btnPickTime).isSelected = false
            requireView().findViewById<FrameLayout>(R.id.btnPickLocation).isSelected = false
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80 to <filesDir>/Download/<name>.jpg, replacing any
     * file of that name, then recycles the bitmap. croppedImageAuto passes the list index as the
     * name, so each send reuses names 0, 1, 2 and so on.
     */
    fun saveImage(context: Context, finalBitmap: Bitmap, name: String): String {
        val myDir = java.io.File(context.filesDir, "Download")
        if (!myDir.exists()) {
            myDir.mkdir()
        }
        val fname = name + ".jpg"
        val file = java.io.File(myDir, fname)
        if (file.exists()) file.delete()
        try {
            val out = FileOutputStream(file)
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.flush()
            out.close()
            finalBitmap.recycle()
            Logger.e("save cropped image successfully")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return file.absolutePath
    }

    // Center-crops selected photos that were not cropped by hand and returns the paths to upload
    fun croppedImageAuto(): ArrayList<String> {
        val callBack = arrayListOf<String>()
        try {
            mFilePaths?.let { filePaths ->
                val mListCroppedImageOriginal = arrayListOf<String>()
                // Only photos that were not cropped by hand are collected here. For example, with
                // paths [a, b, c] where b came from the crop screen, a and c are processed.
                filePaths.forEach { path ->
                    if (!mListCroppedImageCallback.contains(path)) {
                        mListCroppedImageOriginal.add(path)
                    }
                }
                mListCroppedImageOriginal.forEachIndexed { index, path ->
                    val uri = ImageUtils.getImageContentUri(path)
                    val bitmap = MediaStore.Images.Media.getBitmap(
                        requireActivity().contentResolver,
                        uri
                    )
                    if (bitmap.width / bitmap.height == 1) {
                        callBack.add(path)
                        bitmap.recycle()
                    } else {
                        // A non-square photo is center-cropped and saved under its index in the
                        // uncropped list, and the saved copy's path goes into the upload list
                        // instead of the original.
                        val bitmapCropped = ImageUtils.cropCenter(bitmap)
                        var pathCropped: String? = null
                        if (bitmapCropped != null) {
                            pathCropped = saveImage(requireActivity(), bitmapCropped, index.toString())
                        }
                        if (pathCropped != null) {
                            callBack.add(pathCropped)
                            bitmap.recycle()
                            bitmapCropped?.recycle()
                        }
                    }
                }
            }
            return callBack
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure uploads the photos not cropped by hand as they are, so every selected
            // photo is still sent.
            return mFilePaths?.filterNotTo(arrayListOf()) { mListCroppedImageCallback.contains(it) } ?: arrayListOf()
        }
    }

    /**
     * Opens the crop screen with the photo's path and its index in mFilePaths. The result returns
     * under REQUEST_CROPPED_IMAGE and replaces the entry at that index.
     */
    override fun onClickPhoto(path: String, position: Int) {
        val croppedImageFragment = CroppedImageFragment.getInstance(path, position)
        croppedImageFragment.setTargetFragment(this, PickPhotoFragment.REQUEST_CROPPED_IMAGE)
        mMainListener?.addFragment(croppedImageFragment)
    }

    private fun requestLocation() {
        // Returns silently when neither fine nor coarse location permission is granted. The button
        // handler asks for permission before calling this.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Uses the network provider's last known fix instead of requesting a new one. When there
        // is no cached fix, the user is sent to the map.
        val location =
            locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        if (location == null) {
            showErrorMessage(getString(R.string.cannot_get_location))
            openMapFragment()
            return
        }

        val geocoder = Geocoder(requireActivity(), Locale.getDefault())
        val addressList: List<Address>? = try {
            geocoder.getFromLocation(location.latitude, location.longitude, 1)
        } catch (e: IOException) {
            // Offline or no geocoder service: as with no fix, the place is chosen on the map.
            showErrorMessage(getString(R.string.cannot_get_location))
            openMapFragment()
            return
        }
        // Only the first geocoder match's first address line is used as the displayed address. An
        // empty result leaves the location unchanged with no message.
        if (addressList != null && addressList.isNotEmpty()) {
            val address: Address = addressList[0]
            val fullAddress = address.getAddressLine(0)

            mLocation = PetitionLocation(location.latitude, location.longitude, fullAddress)
            updateLocation(true)
        }
    }

    private fun openMapFragment() {
        val mapFragment = CitizenMapFragment()
        mapFragment.setTargetFragment(this, LOCATION_REQ_CODE)
        mMainListener?.addFragment(mapFragment, true)
    }

    override fun setUpViewModel() {
        // The view model is scoped to this fragment, and observers use viewLifecycleOwner, so they
        // are removed when the view is destroyed.
        viewModel = ViewModelProvider(this).get(PetitionViewModel::class.java)
        viewModel.tags.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            mAdapter.submitList(it)
        })

        (viewModel.fileUploadLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            mFiles = it
            // The request is built only when one uploaded file exists for each selected path. For
            // example, 3 photos with 2 files returned means nothing is sent.
            if (mFiles?.size != mFilePaths?.size) {
                return@Observer
            }

            val user = CitizensApp.getInstance().infoUser
            if (user != null) {
                val place = user.place
                // Places are listed from the most specific: the user's own place, its parent, then
                // the last entry of its ancestor list. Missing levels produce Place entries with
                // null fields.
                val town = place?.ancestor?.lastOrNull()
                val district = place?.parent
                val places = arrayListOf<Place>().apply {
                    add(
                        Place(
                            id = place?.id,
                            name = place?.name,
                            type = place?.type?.id
                        )
                    )

                    add(
                        Place(
                            id = district?.id,
                            name = district?.name,
                            type = district?.type?.id
                        )
                    )

                    add(
                        Place(
                            id = town?.id,
                            name = town?.name,
                            type = town?.type?.id
                        )
                    )
                }
                val address = AddressReporter(user.address, places)
                // The phone number is used as both the username and the phone.
                val reporter = Reporter()
                    .withId(user.id)
                    .withUsername(user.getPhoneNumber())
                    .withPhone(user.getPhoneNumber())
                    .withFullname(user.fullname)
                    .withIdentityId(user.identity?.number)
                    .withAddress(address)
                    .withType(1)

                Logger.e(address.toString())

                val request = CreatePetitionRequest()
                val name = requireView().findViewById<EditText>(R.id.edtNameInput).text.toString()
                // Title and description are re-read and trimmed from the inputs at upload time.
                // mLocation is sent as both where the event happened and where the reporter is.
                request
                    .withTitle(name.trim())
                    .withDescription(
                        requireView().findViewById<EditText>(R.id.edtContentInput).text.toString()
                            .trim()
                    )
                    .withFile(mFiles)
                    .withTag(mTags)
                    .withTakePlaceAt(mLocation)
                    .withReporterLocation(mLocation)
                    .withReporter(reporter = reporter)
                    .isAnonymous(requireView().findViewById<Switch>(R.id.swAnonymousSend).isChecked)
                    .isPublic(false)
                // The date is set only when one was picked. The send check only looks at the date
                // label.
                mDateString?.let {
                    request.withTakePlaceOn(it)
                }
                // The first uploaded file becomes the thumbnail.
                mFiles?.let {
                    if (it.size > 0) {
                        request.withThumbnailId(it[0].id)
                    }
                }

                viewModel.createNewPetition(request)
            }
        }))

        (viewModel.createPetitionResultLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // On success a dialog is shown whose dismissal goes back, and the shared view model is
            // told to reload petitions.
            if (it) {
                val dialog = SubmitFeedbackSuccessDialog.getInstance {
                    requireActivity().onBackPressed()
                }
                dialog.show(childFragmentManager, "")

                shareDataViewModel.setReloadPetition(true)
            }
            // Uploaded files are cleared whether creation succeeded or not, so the next send
            // uploads again.
            mFiles?.clear()
        }))

        viewModel.dataLoading.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it) {
                mMainListener?.showLoading()
            } else {
                mMainListener?.hideLoading()
            }
        })

        viewModel.toastMessage.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // Shows a fixed create-petition error dialog. The emitted message text is not used,
            // and the content line is hidden.
            val customDialog = Constant.createDialog(requireActivity(), R.layout.dialog_login_unsuccess)
            customDialog?.let { dialog ->
                dialog.findViewById<TextView>(R.id.dialog_txt_title)?.let {
                    it.setText(getString(R.string.string_error_create_petition))
                }
                dialog.findViewById<TextView>(R.id.dialog_txt_content)?.let {
                    it.visibility = View.GONE
                }
                dialog.findViewById<Button>(R.id.dialog_login_unsuccessful_btn_close)?.let {
                    it.setOnClickListener {
                        dialog.dismiss()
                    }
                }
                dialog.show()
            }
        })

        viewModel.errorMessages.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // Shows a fixed popup text. The emitted error value is not used.
            showPopupError("Không thể tải chuyên mục phản ánh", true)
        })
    }

    override fun setUpUI(view: View) {
        // Categories scroll horizontally, and selected photos are laid out in a two-column
        // staggered grid.
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rcvCategories).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rcvCategories).adapter = mAdapter

        requireView().findViewById<RecyclerView>(R.id.rcvSelectedPhotos).layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LOCATION_REQ_CODE) {
                data?.let {
                    // A map result without a location leaves the current one unchanged.
                    val location = it.getParcelableExtra<PetitionLocation?>(CitizenMapFragment.LOCATION_DATA_KEY)
                    if (location != null) {
                        mLocation = location
                        updateLocation(false)
                    }
                }
            } else if (requestCode == PICK_PHOTO_REQ_CODE) {
                updateSelectedPhotoList()
            }
        }

        // This check sits outside the RESULT_OK branch above because the crop screen has its own
        // request code, so both checks are needed.
        if (requestCode == PickPhotoFragment.REQUEST_CROPPED_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            isCroppedImageUI = true
            // A missing path becomes an empty string and a missing position becomes 0, so in that
            // case the first photo is replaced.
            val path = data.getStringExtra("cropped_image") ?: ""
            val position = data.getIntExtra("position", 0)
            Logger.e(path)
            // Recording the cropped path stops croppedImageAuto from cropping it again.
            mListCroppedImageCallback.add(path)
            mFilePaths?.set(position, path)
            mSelectedPhotosAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Only mFilePaths loses the path. A hand-cropped entry stays in mListCroppedImageCallback, and
     * the send handler filters it out against mFilePaths.
     */
    override fun onUnSelectPhoto(path: String) {
        mFilePaths?.let {
            it.remove(path)

            if (it.size == 0) {
                requireView().findViewById<FrameLayout>(R.id.btnPickPicture).isSelected = false
            }

            mSelectedPhotosAdapter?.notifyDataSetChanged()
        }
    }

    private fun updateLocation(fromCurrent: Boolean) {
        // When mLocation is null, only this line runs and the map button ends up unselected.
        requireView().findViewById<FrameLayout>(R.id.btnPickLocation).isSelected = mLocation != null

        mLocation?.let {
            requireView().findViewById<TextView>(R.id.edtLocation).text = it.fullAddress
            requireView().findViewById<ImageView>(R.id.ivLocationDelete)?.visibility = View.VISIBLE
            // Exactly one of the two location buttons is marked: the current-location button when
            // fromCurrent is true, the map button otherwise.
            requireView().findViewById<FrameLayout>(R.id.btnPickLocation)?.isSelected = !fromCurrent
            requireView().findViewById<FrameLayout>(R.id.btnPickTime)?.isSelected =  fromCurrent
        }
    }

    private fun updateSelectedPhotoList() {
        mFilePaths?.let {
            // A new adapter is built because the pick screen may have changed mFilePaths. The
            // photo list is shown and the picker marked only when at least one photo is selected.
            mSelectedPhotosAdapter = PhotoAdapter(it, this)
            requireView().findViewById<RecyclerView>(R.id.rcvSelectedPhotos)?.adapter = mSelectedPhotosAdapter

            requireView().findViewById<RecyclerView>(R.id.rcvSelectedPhotos)?.visibility =
                if (it.size > 0) View.VISIBLE else View.GONE

            requireView().findViewById<FrameLayout>(R.id.btnPickPicture)?.isSelected = it.size > 0
        }
    }

    companion object {
        /**
         * Request codes for the map and photo-pick screens, matched in onActivityResult.
         */
        const val LOCATION_REQ_CODE = 103
        const val PICK_PHOTO_REQ_CODE = 104
    }
}
