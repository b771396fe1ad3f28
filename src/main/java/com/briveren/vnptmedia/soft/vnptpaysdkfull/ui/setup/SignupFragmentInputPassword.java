/*
 * Sends the new password for the phone number and verified otpId found in the arguments, then ends
 * the reset. The continue button drives a WalletUserController whose listener is this fragment.
 * Success shows a toast and closes the activity, and failure shows the reason under the password
 * field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * New password entry after the OTP of a forgotten password (phoneNumber, the verified otpId): the
 * server sets it, and the reset ends back at the login.
 */
public class SignupFragmentInputPassword extends Fragment implements BaseController.RequestListener {
    public static final String TAG = "SignupFragmentInputPassword";
    private TextView mInvalidPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_fragment_input_password, container, false);
        EditText password = view.findViewById(R.id.passwordEditText);
        mInvalidPassword = view.findViewById(R.id.invalid_password_error);
        WalletUserController controller = new WalletUserController(getActivity());
        controller.setRequestListener(this);
        view.findViewById(R.id.login_btn_continue).setOnClickListener(v -> {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            // The arguments are read when the button is tapped, so they must hold phoneNumber and
            // otpId by then; the password is sent as typed, not trimmed, unlike the OTP and phone
            // fields of the other steps.
            controller.resetPassword(getArguments().getString("phoneNumber"), getArguments().getString("otpId"),
                    password.getText().toString());
        });
        return view;
    }

    @Override
    public void onComplete(int requestId, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        Toast.makeText(getActivity(), "Đặt lại mật khẩu thành công", Toast.LENGTH_SHORT).show();
        // Finishing the hosting activity drops every fragment stacked in it, the phone and OTP
        // steps included, so nothing of the reset is left to go back to.
        getActivity().finish();
    }

    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // With no response the network message is shown, otherwise the server's reason.
        mInvalidPassword.setText(response != null ? response.getErrorDescription() : getString(R.string.str_network));
        mInvalidPassword.setVisibility(View.VISIBLE);
    }
}
