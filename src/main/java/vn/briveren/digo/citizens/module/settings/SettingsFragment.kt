/*
 * Builds the settings screen: a subscription switch backed by the "subscribe" preference, rows
 * that open other screens through mMainListener, and labels for the stored language and location.
 * The remote configuration in CitizensApp.instance.configDeploy and the flags in Constant decide
 * which rows are enabled or shown. The location label is refreshed whenever either of the shared
 * view model's location streams emits, always by reading the stored preference rather than the
 * emitted value. Toolbar, avatar and back button are all turned off for this screen.
 */
package vn.briveren.digo.citizens.module.settings

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import vn.luongvo.widget.iosswitchview.SwitchView
import vn.briveren.digo.citizens.CitizensApp
import vn.briveren.digo.citizens.R
import vn.briveren.digo.citizens.base.BaseFragment
import vn.briveren.digo.citizens.data.Constant
import vn.briveren.digo.citizens.helper.ShaPref
import vn.briveren.digo.citizens.utils.visibility

class SettingsFragment : BaseFragment() {
    override fun getRootLayoutId(): Int = R.layout.fragment_settings
    override fun getBackgroundColorId(): Int = R.color.transparent
    override fun getMarginTop(): Int = 0

    override fun setUpUI(view: View) {
        // The switch takes the stored flag before the listener below is attached, so setting this
        // starting state neither writes the flag back nor calls needSubscribeFcm.
        requireView().findViewById<SwitchView>(R.id.switchview)?.let {
            it.isChecked = ShaPref.getShaPrefBoolean(requireActivity(), "subscribe")
        }
        requireView().findViewById<SwitchView>(R.id.switchview)
            ?.setOnCheckedChangeListener(object : SwitchView.OnCheckedChangeListener {
                override fun onCheckedChanged(view: SwitchView, isChecked: Boolean) {
                    // The new state is stored before needSubscribeFcm runs. That call passes no
                    // state, so the "subscribe" preference written just before it is the only
                    // record of which way the switch went.
                    if (isChecked) {
                        ShaPref.setShaPrefBoolean(requireActivity(), "subscribe", true)
                    } else {
                        ShaPref.setShaPrefBoolean(requireActivity(), "subscribe", false)
                    }
                    mMainListener?.needSubscribeFcm()
                }
            })
        mMainListener?.setVersionName(requireView().findViewById(R.id.txt_version_name))
    }

    override fun needShowAvatar(): Boolean {
        return false
    }


    override fun needShowToolBar(): Boolean {
        return false
    }

    override fun needShowBackButton(): Boolean {
        return false
    }

    override fun setUpViewModel() {
    }

    override fun setUpEvent() {
        // The privacy row opens AboutAndPrivacyFragment with TYPE_PRIVACY; the version, language
        // and provinces rows below differ only in the type constant they pass.
        requireView().findViewById<RelativeLayout>(R.id.fr_settings_rel_privacy)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mMainListener?.addFragment(AboutAndPrivacyFragment.newInstance(AboutAndPrivacyFragment.TYPE_PRIVACY))
            }
        })

        // When configDeploy or its configuration is null, this block is skipped and the version
        // row's enabled state and the privacy row's visibility stay as the layout defines them.
        CitizensApp.instance.configDeploy?.configuration?.let { configuration ->
            requireView().findViewById<RelativeLayout>(R.id.fr_settings_rel_version)
                ?.let {
                    // Elvis binds tighter than ==, so this reads (appVersionDetailEnable ?: 0) ==
                    // 1: null gives 0 and false, 1 gives true, and any other value, such as 2,
                    // gives false. A disabled row does not deliver the click set on it below.
                    it.isEnabled =
                        configuration.appVersionDetailEnable
                            ?: 0 == 1
                }
            // Term and condition (field: appTermEnable)
            requireView().findViewById<RelativeLayout>(R.id.fr_settings_rel_privacy)
                ?.let {
                    // The same rule applies to appTermEnable: only a value of exactly 1 shows the
                    // privacy row, and null or any other value hides it.
                    visibility(
                        it, configuration.appTermEnable
                            ?: 0 == 1
                    )
                }
        }

        requireView().findViewById<RelativeLayout>(R.id.fr_settings_rel_version)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mMainListener?.addFragment(AboutAndPrivacyFragment.newInstance(AboutAndPrivacyFragment.TYPE_ABOUT))
            }

        })

        requireView().findViewById<RelativeLayout>(R.id.fr_settings_rel_language)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mMainListener?.addFragment(AboutAndPrivacyFragment.newInstance(AboutAndPrivacyFragment.TYPE_LANGUAGE))
            }

        })

        requireView().findViewById<RelativeLayout>(R.id.fr_settings_rel_provinces)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mMainListener?.addFragment(AboutAndPrivacyFragment.newInstance(AboutAndPrivacyFragment.TYPE_PROVINCES))
            }

        })
        requireView().findViewById<RelativeLayout>(R.id.fr_settings_rel_feedback)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mMainListener?.addFragment(FeedbackFragment(), true)
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.fr_settings_rel_rate_app)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mMainListener?.openAppInPlayStore()
            }

        })
        // The language label is set only here, from the stored preference; no observer in this
        // class refreshes it.
        initLanguage()

    }

    private fun initLanguage() {
        // The label names the stored language: "en_US" is English, anything else Vietnamese.
        requireView().findViewById<TextView>(R.id.fr_settings_tv_language)?.let { it.setText(getString(
            if (ShaPref.getShaPrefString(requireActivity(), "language") == "en_US") R.string.text_string_en else R.string.text_string_vn)) }
    }

    /**
     * setLocation runs once directly, then on every emission of location or locationInitial.
     * LiveData also hands a new observer the current value if one is already set, so the label may
     * be set again straight away.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setLocation()
        setViewFeedbackLayout()
        setViewRateAppLayout()
        shareDataViewModel.location.observe(viewLifecycleOwner, Observer {
            setLocation()
        })
        shareDataViewModel.locationInitial.observe(viewLifecycleOwner, Observer {
            setLocation()
        })
    }

    private fun setViewFeedbackLayout() {
        // Only exactly 0 hides the feedback row; any other value leaves its visibility untouched,
        // and nothing here shows it again.
        if (Constant.feedbackEnable == 0) visibility(
            requireView().findViewById<RelativeLayout>(R.id.fr_settings_rel_feedback), false
        )
    }

    private fun setViewRateAppLayout() {
        // Same rule as the feedback row: evaluateEnable of exactly 0 hides the rate-app row.
        if (Constant.evaluateEnable == 0) visibility(
            requireView().findViewById<RelativeLayout>(R.id.fr_settings_rel_rate_app), false
        )
    }

    private fun setLocation() {
        // The preference is read again on each call, ignoring whatever value the observers
        // received; when it is null, the label falls back to the provinces string.
        val local = ShaPref.getShaPrefString(requireActivity(), "location")
        requireView().findViewById<TextView>(R.id.fr_settings_tv_location)
            .setText(local ?: getString(R.string.provinces))
    }
}
