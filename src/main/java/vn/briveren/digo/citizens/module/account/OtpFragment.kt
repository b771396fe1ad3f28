/*
 * Lets the user enter a one-time code for the phone number in shareDataViewModel.username, then
 * confirms it and continues to one of three paths: a phone or username change for a logged-in
 * user, password-reset step 3, or registering a new account and logging in. ChangePhoneViewModel
 * reports each step as an integer on isChangeSuccess, and one large when-block moves the flow
 * forward. authLogout closes the phone change path, and LoginViewModel.isSuccess closes the
 * registration path. A 121-second CountDownTimer shows the code's remaining life and keeps the
 * resend button disabled until the last minute.
 */
package vn.briveren.digo.citizens.module.account

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.orhanobut.logger.Logger
import `in`.aabhasjindal.otptextview.OTPListener
import `in`.aabhasjindal.otptextview.OtpTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.MessageEvent
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.setSafeOnClickListener
import vn.briveren.digo.citizens.module.account.viewmodel.ChangePhoneViewModel
import vn.briveren.digo.citizens.module.account.viewmodel.LoginViewModel
import vn.briveren.digo.citizens.module.dashboard.HomeFragment

/**
 * setUpViewModel must have run before setUpEvent, because the click handlers and observers there
 * read the lateinit view models at once.
 */
class OtpFragment : BaseFragment() {
    private lateinit var viewModel: ChangePhoneViewModel
    private lateinit var viewModelLogin: LoginViewModel
    /**
     * Set only in the phone-change branch (code 4) and read by the authLogout observer, so it
     * carries the signed-out account's id across the logout request.
     */
    private var userIdLogout: String? = null
    /**
     * Lateinit, so cancel sites check isInitialized first. setUpUI assigns a timer without
     * starting it, and setUpEvent replaces it with a started one.
     */
    lateinit var countDownTimer: CountDownTimer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        moveUpViewOnKeyboard()
    }

    /**
     * Registered only between onStart and onStop, so a MessageEvent posted while the fragment is
     * stopped never reaches onMessageEvent.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any MessageEvent, whatever its content, opens HomeFragment with the flag set to true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        Logger.e("wake from update info")
        mMainListener?.addFragment(
            HomeFragment.getInstance(true), false, true
        )
    }

    override fun setUpEvent() {
        requireView().findViewById<Button>(R.id.fr_otp_btn_yes)?.setSafeOnClickListener {
            // Null until the OTP view reports a complete code through onOTPComplete, so pressing
            // the button early shows the empty-code warning.
            val otp = viewModel.otpInput.value
            if (otp != null) {
                mMainListener?.showLoading()
                shareDataViewModel.username.value?.let { it1 -> viewModel.getConfirmOtp(it1, otp) }
            } else {
                Constant.showToast(requireActivity(), getString(R.string.string_warning_empty_otp))
            }
        }

        // Mask the leading digits of the phone number
        shareDataViewModel.username.value?.run { replaceRange(0 until minOf(9, length), "xxxxxxxxxx") }?.let {
            // The mask swaps indices 0..8 (nine characters) for ten x's, so the text grows by one.
            // For example, "0912345678" shows as "xxxxxxxxxx8". A username shorter than nine
            // characters is masked whole.
            requireView().findViewById<TextView>(R.id.fr_otp_tv_phone)?.text = it
        }
        // 120000 + 1000 ms ticking each second, so the first tick shows about 121 seconds left.
        countDownTimer = object : CountDownTimer(120000 + 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Resending becomes possible during the last minute
                requireView().findViewById<Button>(R.id.fr_otp_btn_refresh_otp)?.let {
                    // Seconds come from integer division. At 61500 ms left, 61 > 60 keeps resend
                    // disabled; at 60900 ms, 60 <= 60 enables it and turns it blue.
                    it.isEnabled = (millisUntilFinished / 1000) <= 60
                    if (it.isEnabled) it.setTextColor(Color.BLUE)
                    else it.setTextColor(Color.GRAY)
                }
                requireView().findViewById<TextView>(R.id.fr_otp_text_info)?.let {
                    it.setTextColor(Color.GRAY)
                    it.text =
                        getString(R.string.fr_otp_string_expire) + " " + (millisUntilFinished / 1000) + " " + getString(
                            R.string.string_second
                        )

                }
            }

            override fun onFinish() {
                requireView().findViewById<TextView>(R.id.fr_otp_text_info)?.let {
                    it.text = getString(R.string.fr_otp_string_warning_expired_otp)
                    it.setTextColor(Color.RED)
                }
            }
        }.start()

        // Integer codes from ChangePhoneViewModel, each handled by one branch. Codes with no
        // branch fall to the generic failure at the end.
        viewModel.isChangeSuccess.observe(this, Observer {
            when (it) {
                0 -> {
                    shareDataViewModel.username.value?.run { replaceRange(0 until minOf(9, length), "xxxxxxxxxx") }
                        ?.let { number ->
                            requireView().findViewById<TextView>(R.id.fr_otp_tv_phone)?.text =
                                number
                        }
                    // Restarts whichever timer countDownTimer holds from the full 121 seconds; the
                    // refresh handler cancels it first.
                    countDownTimer.start()
                }
                // Code confirmed. A logged-in user goes on to change the stored username to the
                // new one. Otherwise typeOtpAccount picks password reset (non-zero) or account
                // creation (0).
                1 -> {
                    if (CitizensApp.getInstance().isLogin) {
                        shareDataViewModel.username.value?.let { username ->
                            viewModel.changeUsername(
                                CitizensApp.getInstance().userName ?: "", username
                            )
                        }
                    } else {
                        mMainListener?.hideLoading()
                        Logger.e("confirm otp success")
                        // Throws if typeOtpAccount was never set, so the screen that opens this
                        // fragment must set it first.
                        if (shareDataViewModel.typeOtpAccount.value!! != 0) {
                            mMainListener?.addFragment(
                                ForgetPwStep3Fragment()
                            )
                        } else {
                            // accountId must be non-null here, or the !! throws before createUser
                            // runs.
                            shareDataViewModel.registerUser.value?.let { user ->
                                viewModel.createUser(
                                    user.fullName,
                                    user.username,
                                    user.accountId!!
                                )
                            }
                        }
                    }
                }
                // Account created. The same registerUser credentials are used to log in and are
                // stored through setAccount, and the new accountId goes to updateFcm. The login
                // result arrives later on viewModelLogin.isSuccess.
                1000 -> {
                    showSuccessMessage(getString(R.string.string_warning_create_account_success))
                    shareDataViewModel.registerUser.value?.apply {
                        viewModelLogin.login(username, password ?: "")
                        viewModelLogin.setAccount(
                            username,
                            password ?: ""
                        )
                        mMainListener?.updateFcm(accountId)
                    }
                }
                -1000 -> {
                    showErrorMessage(getString(R.string.string_warning_create_account_unsuccess))
                }
                4 -> {
                    Logger.e("change phone successful, continues")
                    // Read before logout() so that updateFcm in the authLogout observer gets
                    // the id of the account being signed out.
                    userIdLogout = CitizensApp.getInstance().infoUser?.id
                    CitizensApp.getInstance().logout()
                    viewModel.logout()
                }
                -4 -> {
                    Logger.e("change phone unsuccessful")
                    mMainListener?.hideLoading()
                }
                // Both ids are required. A missing user id or username throws NullPointerException
                // instead of sending a partial request.
                2 -> {
                    shareDataViewModel.shareUser.value?.let { userInfo ->
                        viewModel.changePhoneUser(
                            userInfo.id ?: throw NullPointerException(),
                            shareDataViewModel.username.value
                                ?: throw NullPointerException()
                        )
                    }
                }
                -3 -> Constant.showToast(
                    requireActivity(), getString(R.string.string_warning_send_otp_fail)
                )
                -1 -> {
                    // Wrong code: the countdown stops and resend is enabled at once, so the user
                    // does not wait out the timer.
                    mMainListener?.hideLoading()
                    requireView().findViewById<TextView>(R.id.fr_otp_text_info)?.text =
                        getString(R.string.string_warning_code_otp_invaild)
                    requireView().findViewById<TextView>(R.id.fr_otp_text_info)?.setTextColor(Color.RED)
                    if (::countDownTimer.isInitialized) countDownTimer.cancel()
                    requireView().findViewById<Button>(R.id.fr_otp_btn_refresh_otp)?.isEnabled =
                        true
                    requireView().findViewById<Button>(R.id.fr_otp_btn_refresh_otp)?.setTextColor(
                        Color.BLUE
                    )
                }
                else -> {
                    mMainListener?.hideLoading()
                    showErrorMessage(getString(R.string.string_change_phone_unsuccessful))
                }
            }
        })
        // Last step of a phone change. The new access token is saved first, then the screen steps
        // back, shows a logged-out state and updates FCM with userIdLogout. It ends on
        // HomeFragment.
        viewModel.authLogout.observe(this, Observer {
            CitizensApp.getInstance().saveAccessToken(it.access_token)
            mMainListener?.onBackPress()
            mMainListener?.updateAvatar(R.drawable.ic_user_blue)
            shareDataViewModel.setCurrentUser(false)
            mMainListener?.updateFcm(userIdLogout)
            shareDataViewModel.setReloadListNoti(true)
            mMainListener?.hideLoading()
            Constant.showDialog(
                requireActivity(),
                false, getString(R.string.string_change_phone_success)
            )
            mMainListener?.addFragment(
                HomeFragment.getInstance(true),
                false,
                true
            )
        })
        // Only the request for a new code is sent here. The countdown stays stopped until code 0
        // restarts it.
        requireView().findViewById<Button>(R.id.fr_otp_btn_refresh_otp)?.setSafeOnClickListener {
            shareDataViewModel.username.value?.let { it1 -> viewModel.createOtp(it1) }
            if (::countDownTimer.isInitialized) countDownTimer.cancel()
        }
        // Must run after setUpViewModel, because onOTPComplete writes into viewModel.
        listenerOtpComplete()

        // Result of the automatic login after registration: 1 means logged in, 0 carries tokens to
        // store, 2 is ignored, and anything else shows the generic error dialog.
        viewModelLogin.isSuccess().observe(this, Observer {
            when (it) {
                1 -> {
                    shareDataViewModel.setCurrentUser(true)
                    // Stores the name LoginViewModel holds, which comes from the login call in
                    // branch 1000.
                    CitizensApp.getInstance()
                        .saveOrUpdateUsername(viewModelLogin.getUserName().value)
                    mMainListener?.addFragment(
                        HomeFragment.getInstance(),
                        false,
                        true
                    )
                    mMainListener?.updateFcm(null)
                    mMainListener?.updateAvatarLogin()
                    shareDataViewModel.setReloadListNoti(true)
                }
                0 -> {
                    // Each token is saved only when both the auth value and that field are
                    // present.
                    viewModelLogin.getAuth().value?.access_token?.let {
                        CitizensApp.getInstance().saveAccessToken(it)
                    }
                    viewModelLogin.getAuth().value?.refresh_token?.let {
                        CitizensApp.getInstance().saveRefreshToken(it)
                    }
                }
                2 -> {
                }
                else -> {
                    Constant.showDialog(requireActivity(), true, null)
                }
            }
            // Runs for every login result, including the ignored code 2.
            hideKeyboard()
        })
    }

    /**
     * Cancelling here stops further ticks, since each tick calls requireView. Clearing the
     * username means later screens reading shareDataViewModel.username get null.
     */
    override fun onDetach() {
        super.onDetach()
        Logger.e("detach otp")
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        shareDataViewModel.setUserName(null)
    }

    /**
     * Repeats the cleanup from onDetach and also hides any loading indicator left from a pending
     * request.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMainListener?.hideLoading()
        Logger.e("onDestroy otp")
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        shareDataViewModel.setUserName(null)
    }

    /**
     * Same 121-second timing and 60-second resend rule as the timer in setUpEvent. It is built but
     * not started, and setUpEvent then assigns a new timer to countDownTimer.
     */
    private fun setupCountDownTimer() {
        countDownTimer = object : CountDownTimer(120000 + 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                requireView().findViewById<Button>(R.id.fr_otp_btn_refresh_otp)?.let {
                    it.isEnabled = millisUntilFinished / 1000 <= 60
                }
                requireView().findViewById<TextView>(R.id.fr_otp_text_info)?.setTextColor(Color.GRAY)
                // The !! throws if the refresh button is not in the layout, because the safe call
                // then yields null.
                if (requireView().findViewById<Button>(R.id.fr_otp_btn_refresh_otp)?.isEnabled!!) requireView().findViewById<Button>(
                    R.id.fr_otp_btn_refresh_otp
                )?.setTextColor(Color.BLUE)
                else requireView().findViewById<Button>(R.id.fr_otp_btn_refresh_otp)
                    ?.setTextColor(Color.GRAY)
                requireView().findViewById<TextView>(R.id.fr_otp_text_info)?.text =
                    getString(R.string.fr_otp_string_expire) + " " + (millisUntilFinished / 1000) + " " + getString(
                        R.string.string_second
                    )
            }

            override fun onFinish() {
                requireView().findViewById<TextView>(R.id.fr_otp_text_info)?.text =
                    getString(R.string.fr_otp_string_warning_expired_otp)
                requireView().findViewById<TextView>(R.id.fr_otp_text_info)?.setTextColor(Color.RED)
            }
        }
    }

    /**
     * Only a complete code reaches the view model, and partial input events are ignored. Each
     * completed entry replaces the previous code.
     */
    private fun listenerOtpComplete() {
        requireView().findViewById<OtpTextView>(R.id.fr_otp_otp)?.apply {
            otpListener = object : OTPListener {
                override fun onInteractionListener() {

                }

                override fun onOTPComplete(otp: String) {
                    Logger.e(otp)
                    viewModel.setOtp(otp)
                }
            }
        }
    }

    override fun setUpViewModel() {
        // Both are scoped to this fragment, so their state, including pending observers, lasts
        // only as long as this fragment.
        viewModel = ViewModelProvider(this).get(ChangePhoneViewModel::class.java)
        viewModelLogin = ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun setUpUI(view: View) {
        setupCountDownTimer()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_otp
    }

    override fun needShowAvatar(): Boolean {
        return false
    }

    override fun needShowBackButton(): Boolean {
        return true
    }

    override fun needShowToolBar(): Boolean {
        return true
    }
}
