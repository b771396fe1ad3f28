/*
 * Takes the OTP typed for a new-device login and sends it for validation with the phone number and
 * otpId received in the arguments. The controller reports back to this fragment. On success, the
 * response and the password from the arguments go to LoginFragmentInputPassword.loggedIn, which
 * completes the login. On failure, the server's message is shown under the field. The progress
 * dialog is shown on each tap and hidden in both callbacks.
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

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * OTP check when the account logs in on a new device (phoneNumber, otpId from the server, the
 * password typed, sessionTimeOut). The server answers the right code with the login (WalletInfor).
 */
public class LoginNewDeviceInputOtp extends Fragment implements BaseController.RequestListener {
    private String mPhoneNumber;
    private String mOtpId;
    private String mPassword;
    private boolean mSessionTimeOut;
    private TextView mInvalidOtp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_new_device_input_otp, container, false);
        // Without arguments, the phone number, otpId and password stay null and are passed on as
        // null.
        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString("phoneNumber");
            mOtpId = getArguments().getString("otpId");
            // The password is not sent with the OTP; it is kept only to hand to loggedIn once the
            // code is accepted.
            mPassword = getArguments().getString("password");
            mSessionTimeOut = getArguments().getBoolean("sessionTimeOut");
        }
        EditText otp = view.findViewById(R.id.otpEditText);
        mInvalidOtp = view.findViewById(R.id.invalid_otp_error);
        WalletUserController controller = new WalletUserController(getActivity());
        controller.setRequestListener(this);
        view.findViewById(R.id.login_btn_continue).setOnClickListener(v -> {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            // The typed code is trimmed, and the request type selects the change-device validation
            // on the server.
            controller.validateOTP(mPhoneNumber, mOtpId, otp.getText().toString().trim(), WalletUser.VALIDATE_OTP_FOR_CHANGE_DEVICE);
        });
        return view;
    }

    @Override
    public void onComplete(int requestId, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // loggedIn receives the raw response, and reading the login data out of it is left to that
        // method.
        LoginFragmentInputPassword.loggedIn(getActivity(), response, mPassword);
    }

    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        mInvalidOtp.setText(response != null ? response.getErrorDescription() : getString(R.string.str_network));
        // The label becomes visible on the first error and afterwards shows the latest message.
        mInvalidOtp.setVisibility(View.VISIBLE);
    }
}
