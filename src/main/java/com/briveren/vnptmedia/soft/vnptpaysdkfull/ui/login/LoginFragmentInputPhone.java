/*
 * Collects a phone number, asks WalletUserController whether it belongs to a wallet, and routes to
 * the next step from the answer. onCreateView registers this fragment as the controller's
 * listener, so the server's answer arrives in onComplete or onError. The Continue button shows the
 * progress dialog before the request, and both callbacks hide it. onComplete reads the field again
 * instead of keeping the sent value, so the number it forwards is whatever the field holds when
 * the answer arrives.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.SignupFragmentInputPhone;

import org.json.JSONObject;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Phone number entry of the login (phoneNumber prefills it); sessionTimeOut tells that the last
 * session expired. The server tells whether the number has a wallet: the password step follows
 * (with the wallet's name and avatar), else the sign-up for that number.
 */
public class LoginFragmentInputPhone extends Fragment implements BaseController.RequestListener {
    private boolean mSessionTimeOut;
    private EditText mPhone;
    private TextView mContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment_input_phone, container, false);
        mPhone = view.findViewById(R.id.login_edt_phonenumber);
        mContent = view.findViewById(R.id.tvContent);
        // Arguments are optional; without them the field starts empty.
        if (getArguments() != null) {
            mSessionTimeOut = getArguments().getBoolean("sessionTimeOut");
            mPhone.setText(getArguments().getString("phoneNumber"));
        }
        // One controller is made per view creation and captured by the click lambda, so each tap
        // sends a new check through the same listener.
        WalletUserController controller = new WalletUserController(getActivity());
        controller.setRequestListener(this);
        view.findViewById(R.id.login_btn_continue).setOnClickListener(v -> {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            // The number is trimmed before sending, so spaces around it never reach the server;
            // the field is not checked locally, so an empty value is sent as it is.
            controller.checkPhone(mPhone.getText().toString().trim(), WalletUser.CHECK_PHONE_NUMBER);
        });
        return view;
    }

    @Override
    public void onComplete(int requestId, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // getData may return null, and that case leads to sign-up, the same as isPhoneExisted
        // being false or absent (optBoolean defaults to false).
        JSONObject data = response.getData();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", mPhone.getText().toString().trim());
        Fragment fragment;
        // Example: {"isPhoneExisted":true,"name":"An"} opens the password step with name "An" and
        // avatarUrl "", because optString returns an empty string for a missing key.
        if (data != null && data.optBoolean("isPhoneExisted")) {
            fragment = new LoginFragmentInputPassword();
            bundle.putString("name", data.optString("name"));
            bundle.putString("avatarUrl", data.optString("avatarUrl"));
            bundle.putBoolean("isPhoneExisted", true);
        } else {
            fragment = new SignupFragmentInputPhone();
        }
        fragment.setArguments(bundle);
        // Adding to the back stack lets Back return here; commitAllowingStateLoss lets the switch
        // go through even if the answer arrives after the activity has saved its state.
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.fragment, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // With no server response, as on a network failure, the generic network string is shown
        // instead of the server's description.
        mContent.setText(response != null ? response.getErrorDescription() : getString(R.string.str_network));
    }
}
