/*
 * Shows the profile of the user held in CitizensApp.instance.infoUser: it formats the fields,
 * binds them to the layout and opens the screens for editing, password, phone, documents and the
 * avatar picker. setUpViewModel renders the cached user at once, then lets InfoUserViewModel's
 * LiveData drive refreshes. An avatar upload starts in onActivityResult and ends in the
 * isUploadAvatarSuccess observer, which also closes the progress dialog. Logout clears the app
 * session, then calls the view model; its authLogout result stores the returned token and resets
 * the shared state. The EventBus subscription is live only between onStart and onStop.
 */
package vn.briveren.digo.citizens.module.account

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.MessageEvent
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.databinding.FragmentInfoUserBinding
import vn.briveren.digo.citizens.helper.setSafeOnClickListener
import vn.briveren.digo.citizens.module.account.viewmodel.InfoUserViewModel
import vn.briveren.digo.citizens.module.dashboard.HomeFragment
import vn.briveren.digo.citizens.module.mydocument.MyDocumentFragment
import vn.briveren.digo.citizens.module.petition.PetitionFragment
import vn.briveren.digo.citizens.module.petition.PickPhotoFragment
import vn.briveren.digo.citizens.utils.loadAvatarFromId

class InfoUserFragment : BaseFragment() {
    private lateinit var infoUserViewModel: InfoUserViewModel
    private lateinit var userBinding: FragmentInfoUserBinding
    /**
     * Kept as a field so the upload observer or onMessageEvent can dismiss the dialog that
     * onActivityResult opened.
     */
    private var dialog: Dialog? = null
    /**
     * Captured while the user is still loaded, so the authLogout observer can pass the previous
     * user's id to updateFcm after the session is cleared.
     */
    private var userIdLogout: String? = null

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so events posted while the fragment is stopped are
        // not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        Logger.e("wake from info user")
        dialog?.dismiss()
        mMainListener?.addFragment(HomeFragment.getInstance(true), false, true)
    }

    override fun isBelowToolBar(): Boolean {
        return true
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_info_user
    }

    override fun getBackgroundColorId(): Int {
        return R.color.white_f2
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun setUpUI(view: View) {}

    override fun setUpEvent() {
        userBinding.frInfoUserCavChangePw.setOnClickListener { mMainListener?.addFragment(ChangePwFragment()) }
        userBinding.frInfoUserBtnUpdate.setOnClickListener {
            mMainListener?.addFragment(UpdateInfoFragment())
        }

        userBinding.frInfoUserImgUpdatePhone.setOnClickListener {
            mMainListener?.addFragment(
                ChangePhoneFragment()
            )
        }

        userBinding.frInfoUserBtnLogout.setOnClickListener {
            // Loading stays visible until the isLogOutSuccess observer hides it.
            mMainListener?.showLoading()

            CitizensApp.instance.logout()
            infoUserViewModel.logout()
        }

        userBinding.frUserDocumentBtn.setOnClickListener {
            mMainListener?.addFragment(
                MyDocumentFragment()
            )
        }

        userBinding.frInfoUserLilUpdateAvatar.setSafeOnClickListener {
            // Storage is checked before camera, so a tap asks for one missing permission and
            // returns; the picker opens only when both are granted. If mMainListener is null, the
            // checks are skipped and the null-safe addFragment does nothing.
            if (mMainListener != null && !mMainListener!!.isHavePermissionStorage()) {
                showWarningMessage(getString(R.string.string_permission_storage))
                mMainListener?.requestPermissionUser()
                return@setSafeOnClickListener
            } else if (mMainListener != null && !mMainListener!!.isHavePermissionCamera()) {
                showWarningMessage(getString(R.string.string_permission_camera))
                mMainListener?.requestPermissionUser()
                return@setSafeOnClickListener
            }

            val fragment = PickPhotoFragment.getInstance(null,true)
            // Setting the target fragment routes the picker's result back to onActivityResult with
            // this request code.
            fragment.setTargetFragment(this, REQUEST_CODE_OPEN_IMAGE_USER)
            mMainListener?.addFragment(fragment)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_OPEN_IMAGE_USER && resultCode == Activity.RESULT_OK && data != null) {
            dialog = Constant.showDialog(requireActivity())
            dialog?.show()
            // A missing extra becomes an empty path, and a missing shared user becomes an empty
            // id; both are still passed to uploadFile.
            val imagePath = data.getStringExtra("cropped_image") ?: ""
            Logger.e(imagePath)
            val userLook = shareDataViewModel.shareUser.value
            val userId = userLook?.id ?: ""
            infoUserViewModel.uploadFile(imagePath, userId)
        }
    }

    override fun needShowAvatar(): Boolean {
        return false
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    private fun setInfoUser() {
        val user = CitizensApp.instance.infoUser
        if (user != null) {
            userIdLogout = user.id
            // Publishes the user to the shared view model; onActivityResult reads the id for
            // uploads from there.
            shareDataViewModel.setShareUser(user)

            // Derived display fields are set on the user object before it is bound at
            // userBinding.model.
            user.identityDateFormatted = Constant.formatDate(user.identity?.date)
            user.birthdayFormatted = Constant.formatDate(user.birthday)
            if (user.gender != null) {
                // gender is an index into R.array.gender, so gender 1 selects the array's second
                // entry.
                user.genderName = resources.getStringArray(R.array.gender)[user.gender!!]
            }

            if (user.address != null && user.place != null) {
                val place = user.place

                // Built only when both address and place exist; for example address "12", place
                // "A", parent "B" and last ancestor "C" give "12, A, B, C".
                user.fullAddress =
                    "${user.address}, ${place?.name}, ${place?.parent?.name}, ${place?.ancestor?.lastOrNull()?.name}"
            }

            userBinding.model = user

            loadAvatarFromId(
                userBinding.frInfoUserImgAvatarUser,
                user.avatarId
            )

            mMainListener?.updateAvatarLogin()
        }
    }

    override fun setUpViewModel() {
        infoUserViewModel = ViewModelProvider(this).get(InfoUserViewModel::class.java)
        // Renders the cached user before any observer fires, so the screen is filled without
        // waiting for a fetch.
        setInfoUser()

        infoUserViewModel.infoUser.observe(this, {
            setInfoUser()
        })

        infoUserViewModel.dataLoading.observe(this, {
            if (it) {
                userBinding.frInfoUserProgressBar.visibility = View.VISIBLE
            } else {
                userBinding.frInfoUserProgressBar.visibility = View.GONE
            }
        })

        shareDataViewModel.loadInfoUser.observe(this, {
            if (it) {
                infoUserViewModel.getInfoUser()
                // Resetting the flag makes one request trigger one fetch rather than repeating on
                // every later emission.
                shareDataViewModel.setLoadInfoUser(false)
                mMainListener?.updateAvatarLogin()
            }
        })

        infoUserViewModel.isUploadAvatarSuccess.observe(this, {
            // The dialog closes on both success and failure; the user is refetched only on
            // success, so the new avatar shows.
            dialog?.dismiss()
            if (it) {
                infoUserViewModel.getInfoUser()
                showSuccessMessage(getString(R.string.string_status_upload_avatar_successfully))
            }
        })

        infoUserViewModel.isLogOutSuccess.observe(this, {
            mMainListener?.hideLoading()
        })

        infoUserViewModel.authLogout.observe(this, {
            // The token is saved before the back navigation and the shared-state resets that
            // follow.
            CitizensApp.instance.saveAccessToken(it.access_token)

            mMainListener?.onBackPress()

            mMainListener?.updateAvatar(R.drawable.ic_user_blue)
            shareDataViewModel.setCurrentUser(false)
            mMainListener?.updateFcm(userIdLogout)
            shareDataViewModel.setReloadListNoti(true)
        })

        infoUserViewModel.errorMessages.observe(viewLifecycleOwner, Observer {
            // Known error codes get their own text; any other code falls back to a fixed default
            // message.
            val msg = when (it) {
                "ERROR_UPDATE_AVATAR" -> getString(R.string.string_status_upload_avatar_unsuccessfully)
                "ERROR_INFO_USER" -> "Kh\u00f4ng th\u1ec3 t\u1ea3i th\u00f4ng tin ng\u01b0\u1eddi d\u00f9ng"
                "ERROR_PLACE" -> "Kh\u00f4ng th\u1ec3 t\u1ea3i \u0111\u1ecba ch\u1ec9 ng\u01b0\u1eddi d\u00f9ng"
                else -> "\u0110\u0103ng xu\u1ea5t kh\u00f4ng th\u00e0nh c\u00f4ng"
            }

            showPopupError(msg, true)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // userBinding is lateinit, so reading it before this assignment throws
        // UninitializedPropertyAccessException.
        userBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false)

        return userBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        val fragment = mMainListener?.findListChildFragment()
        // When the user is no longer logged in and the current child is a PetitionFragment, that
        // screen is popped as well.
        if (fragment is PetitionFragment && !CitizensApp.instance.isLogin) {
            mMainListener?.onBackPress()
        }
    }

    companion object {
        /**
         * Must match the code checked in onActivityResult, or the picked image is ignored.
         */
        const val REQUEST_CODE_OPEN_IMAGE_USER = 23523
    }
}
