/*
 * Shows the PIN settings screen, with a back button and a switch that reflects whether the app
 * lock flag and the stored PIN flag are both on. Results from activities started with request
 * codes 11 and 12 write the PIN flag to SessionManager and mirror it on the switch.
 * onActivityResult uses sbPin and lnPinSetting, which are only assigned in onCreateView, so
 * results must arrive after the view exists. The lnPinSetting panel is hidden when the view is
 * built and again after each handled result.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.suke.widget.SwitchButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import me.anwarshahriar.calligrapher.Calligrapher;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class PinSettingFragmentMain extends Fragment {

    /**
     * Static, so it is shared by every instance. The switch starts checked only when this flag and
     * SessionManager's PIN flag are both true.
     */
    public static boolean isAppLockEnable;
    private LinearLayout lnPinSetting;
    private SwitchButton sbPin;

    private String[] arrAmountName = new String[]{
            "0đ", "300.000đ", "500.000đ"};
    private String[] arrPriceValues = new String[]{
            "0", "300000", "500000"};

    private String[] arrTypeName = new String[]{
            "Nhận OTP", "Vân tay"};
    private String[] arrTypeValues = new String[]{
            "0", "1"};

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 11, any result other than RESULT_CANCELED, such as RESULT_OK, enables the
        // PIN. A cancel disables it.
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_CANCELED) {
                SessionManager.getInstance(getActivity()).setPin(false);
                sbPin.setChecked(false);
            } else {
                SessionManager.getInstance(getActivity()).setPin(true);
                sbPin.setChecked(true);
            }
            // Hidden whichever way the result went.
            lnPinSetting.setVisibility(View.GONE);
        } else if (requestCode == 12) {
            // Request 12 uses the inverse mapping: a cancelled result enables the PIN
            if (resultCode != Activity.RESULT_CANCELED) {
                SessionManager.getInstance(getActivity()).setPin(false);
                sbPin.setChecked(false);
            } else {
                SessionManager.getInstance(getActivity()).setPin(true);
                sbPin.setChecked(true);
            }
            lnPinSetting.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.setting_fragment_pin, container, false);
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(view, "OpenSans-Regular.ttf");

        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        lnPinSetting = view.findViewById(R.id.lnPinSetting);

        sbPin = view.findViewById(R.id.switch_button_pin);
        // If isAppLockEnable is false, the switch shows unchecked even when a PIN is stored.
        if (isAppLockEnable && SessionManager.getInstance(getActivity()).isPin()) {
            sbPin.setChecked(true);
        } else {
            sbPin.setChecked(false);
        }
        // The panel starts hidden regardless of the switch state.
        lnPinSetting.setVisibility(View.GONE);
        sbPin.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            }
        });

        SwitchButton switch_button_pin_open_app = view.findViewById(R.id.switch_button_pin_open_app);
        SwitchButton switch_button_pin_open_profile = view.findViewById(R.id.switch_button_pin_open_profile);
        SwitchButton switch_button_pin_open_setting = view.findViewById(R.id.switch_button_pin_open_setting);

        return view;
    }
}
