/*
 * Runs the first step of changing the account phone number by checking the current password before
 * the new-number step opens. A non-blank password goes to the fragment's own ChangePhoneViewModel.
 * The LiveData observer set up in setUpEvent reads the result and either opens
 * ChangePhoneStep2Fragment or marks the field as wrong. While the fragment is started, any
 * MessageEvent on the default EventBus sends the user to HomeFragment instead.
 */
package vn.briveren.digo.citizens.module.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.fragment_change_phone.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vn.briveren.digo.citizens.MessageEvent
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.helper.setSafeOnClickListener
import vn.briveren.digo.citizens.module.account.viewmodel.ChangePhoneViewModel
import vn.briveren.digo.citizens.module.dashboard.HomeFragment

class ChangePhoneFragment : BaseFragment() {

    private lateinit var viewModel: ChangePhoneViewModel

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_change_phone
    }

    override fun needShowAvatar(): Boolean = false

    override fun setUpUI(view: View) {

    }

    override fun getBackgroundColorId(): Int {
        return R.color.white
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        moveUpViewOnKeyboard()
    }

    // register event bus
    override fun onStart() {
        super.onStart()
        // Registration lasts only from onStart to the unregister in onStop, so events are handled
        // only while the fragment is visible, and the fragment is never registered twice across
        // restarts.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        Logger.e("wake from change phone")
        // Every MessageEvent leads here, whatever its content, so any post while this screen is
        // started leaves the change-phone flow for HomeFragment.
        mMainListener?.addFragment(HomeFragment.getInstance(true), false, true)
    }

    override fun setUpEvent() {
        fr_change_phone_btn_confirm_pw?.setSafeOnClickListener {
            val customerPassword = fr_change_phone_edt_confirm_pw?.text.toString()
            // A blank or whitespace-only password shows the empty-input error and sends no
            // request.
            if (customerPassword?.isBlank() == true) {
                fr_change_et_current_pw_layout?.error = getString(R.string.string_text_empty_input_pw)
            } else {
                fr_change_et_current_pw_layout?.error = null
                viewModel.getConfirmPassword(customerPassword)
            }
        }

        fr_change_phone_edt_confirm_pw?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The error clears as soon as the field holds a non-blank value, so typing only
                // spaces keeps it shown.
                if (!s.isNullOrBlank()) {
                    fr_change_et_current_pw_layout?.error = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // A false result puts the incorrect-password error on the field and keeps the user here. A
        // true result clears it and pushes step 2.
        viewModel.isConfirmPasswordSuccess.observe(this, Observer {
            if (it) {
                fr_change_et_current_pw_layout?.error = null
                mMainListener?.addFragment(ChangePhoneStep2Fragment())
            } else {
                fr_change_et_current_pw_layout?.error = getString(R.string.string_password_incorrect)
            }
        })
    }

    override fun setUpViewModel() {
        // The ViewModel is scoped to this fragment, so step 2 gets its own separate
        // ChangePhoneViewModel instance.
        viewModel = ViewModelProvider(this).get(ChangePhoneViewModel::class.java)
    }

    override fun needShowToolBar(): Boolean {
        return true
    }

    override fun needShowBackButton(): Boolean {
        return true
    }
}
