/*
 * Starts the sign-up. The typed phone number goes to the server with the register purpose, and a
 * successful answer opens the OTP step with that number and the server's otpId. Arguments, when
 * present, set the promotion flag and prefill the number before the listeners are attached. The
 * fragment is its controller's listener, so onComplete and onError run against the views set in
 * onCreateView.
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

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Phone number entry of the wallet sign-up (phoneNumber prefills it); isPromotion when it was
 * opened from a promotion. The server sends the sign-up OTP, entered in ForgetPasswordFragmentInputOtp.
 */
public class SignupFragmentInputPhone extends Fragment implements BaseController.RequestListener {
    private boolean isPromotion;
    private EditText mPhone;
    private TextView mInvalidPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_fragment_input_phone, container, false);
        mPhone = view.findViewById(R.id.login_edt_phonenumber);
        mInvalidPhone = view.findViewById(R.id.invalid_phone_error);
        if (getArguments() != null) {
            isPromotion = getArguments().getBoolean("isPromotion");
            mPhone.setText(getArguments().getString("phoneNumber"));
        }
        // The back arrow acts like the system back key of the hosting activity.
        view.findViewById(R.id.ivBack).setOnClickListener(v -> getActivity().onBackPressed());
        WalletUserController controller = new WalletUserController(getActivity());
        controller.setRequestListener(this);
        view.findViewById(R.id.login_btn_continue).setOnClickListener(v -> {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            // The number is trimmed before it is sent, and the register purpose constant marks
            // this check as part of a sign-up.
            controller.checkPhone(mPhone.getText().toString().trim(), WalletUser.GET_OTP_FOR_REGISTER);
        });
        return view;
    }

    @Override
    public void onComplete(int requestId, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        Fragment fragment = new ForgetPasswordFragmentInputOtp();
        Bundle bundle = new Bundle();
        // The number is read from the field again when the answer arrives, so it is the trimmed
        // text at that moment.
        bundle.putString("phoneNumber", mPhone.getText().toString().trim());
        bundle.putString("otpId", response.getData().optString("otpId"));
        // false sends the OTP screen down its sign-up branch, which validates as a register and
        // then opens UIV3FragmentCreatePassword.
        bundle.putBoolean("isForgetPassword", false);
        fragment.setArguments(bundle);
        // Tagged with the OTP screen's TAG and put on the back stack, so back pops the OTP step
        // and returns to this one.
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.fragment, fragment, ForgetPasswordFragmentInputOtp.TAG).commitAllowingStateLoss();
    }

    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // With no response the network message is shown, otherwise the server's reason, and the
        // error line is made visible.
        mInvalidPhone.setText(response != null ? response.getErrorDescription() : getString(R.string.str_network));
        mInvalidPhone.setVisibility(View.VISIBLE);
    }
}
