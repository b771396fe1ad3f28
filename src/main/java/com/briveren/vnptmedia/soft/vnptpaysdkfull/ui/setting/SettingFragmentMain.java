/*
 * Builds the settings list and wires two entries: change password starts UIV3ChangePassCurrentPass
 * as a separate activity, while the PIN entry swaps PinSettingFragmentMain into the host's
 * R.id.fragment container.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3ChangePassCurrentPass;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Main settings list (PIN, fingerprint, password), in SettingActivity. */
public class SettingFragmentMain extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_fragment_main, container, false);
        // The password change runs in its own activity, so this fragment stays in place beneath
        // it.
        view.findViewById(R.id.tvChangePassword).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), UIV3ChangePassCurrentPass.class)));
        // The PIN and fingerprint page opens over this list; back returns to it.
        view.findViewById(R.id.tvPinSetting).setOnClickListener(v -> getActivity().getSupportFragmentManager()
                .beginTransaction().addToBackStack(null).replace(R.id.fragment, new PinSettingFragmentMain())
                .commitAllowingStateLoss());
        return view;
    }
}
