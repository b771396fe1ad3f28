/*
 * Checks the OTP typed for a phone number and, once the server accepts it, moves on to the next
 * step of either a password reset or a sign-up. onCreateView reads the phone number, the server's
 * otpId and the flow flag from the arguments. The continue button then sends them, with the typed
 * code, through a WalletUserController whose listener is this fragment. The answer comes back in
 * onComplete or onError, which use the fields set in onCreateView. onComplete pushes the next
 * fragment on the back stack, and onError shows the reason under the field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.UIV3FragmentCreatePassword;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * OTP entry of a forgotten password (isForgetPassword: then the new password,
 * SignupFragmentInputPassword) or of a sign-up (then UIV3FragmentCreatePassword with the server's
 * userTempId); phoneNumber and otpId from the server.
 */
public class ForgetPasswordFragmentInputOtp extends Fragment implements BaseController.RequestListener {
    public static final String TAG = "ForgetPasswordFragmentInputOtp";
    private String mPhoneNumber;
    private String mOtpId;
    private boolean isForgetPassword;
    private TextView mInvalidOtp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forget_password_fragment_input_otp, container, false);
        // Without arguments the three fields stay null and false, so the code is checked as a
        // sign-up with no phone number or otpId.
        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString("phoneNumber");
            mOtpId = getArguments().getString("otpId");
            isForgetPassword = getArguments().getBoolean("isForgetPassword");
        }
        EditText otp = view.findViewById(R.id.otpEditText);
        mInvalidOtp = view.findViewById(R.id.invalid_otp_error);
        WalletUserController controller = new WalletUserController(getActivity());
        controller.setRequestListener(this);
        view.findViewById(R.id.login_btn_continue).setOnClickListener(v -> {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            // The code is trimmed, so spaces around it are ignored; the flow flag picks which
            // purpose constant goes with the check.
            controller.validateOtp(mPhoneNumber, mOtpId, otp.getText().toString().trim(), isForgetPassword
                    ? WalletUser.VALIDATE_OTP_FOR_RESET_PASSWORD : WalletUser.VALIDATE_OTP_FOR_REGISTER);
        });
        return view;
    }

    @Override
    public void onComplete(int requestId, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", mPhoneNumber);
        Fragment fragment;
        String tag = null;
        // A reset still needs the otpId in the next step, whose resetPassword call sends it with
        // the new password; a sign-up instead carries the userTempId from the answer's data, and
        // its fragment is added with a null tag.
        if (isForgetPassword) {
            fragment = new SignupFragmentInputPassword();
            bundle.putString("otpId", mOtpId);
            tag = SignupFragmentInputPassword.TAG;
        } else {
            fragment = new UIV3FragmentCreatePassword();
            bundle.putString("userTempId", response.getData().optString("userTempId"));
        }
        fragment.setArguments(bundle);
        // Added to the back stack, so back returns to this OTP entry; commitAllowingStateLoss
        // still commits after the activity's state was saved, and the change can then be lost on
        // restore.
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.fragment, fragment, tag).commitAllowingStateLoss();
    }

    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // A null response means no answer came back, shown as the network message; otherwise the
        // server's own description is shown.
        mInvalidOtp.setText(response != null ? response.getErrorDescription() : getString(R.string.str_network));
        mInvalidOtp.setVisibility(View.VISIBLE);
    }
}
