/*
 * Sends the typed password with the phone number through WalletUserController, which answers
 * through this fragment's onComplete or onError. Success goes to the static loggedIn, which stores
 * the session, then either returns to the caller or opens the home screen. A "901"/"902" refusal
 * moves to LoginNewDeviceInputOtp with the phone, OTP id and password. Any other failure shows
 * text under the field. getLayout lets a subclass inflate a different layout that uses the same
 * view ids.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.forgetpassword.ForgetPasswordActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Password entry for a known phone number (phoneNumber, avatarUrl, name, isPhoneExisted; without
 * a phone number the stored user's). A new device is answered "901"/"902" and goes on to
 * LoginNewDeviceInputOtp; any other refusal shows the server's text under the field.
 */
public class LoginFragmentInputPassword extends Fragment implements BaseController.RequestListener {
    /**
     * Protected so subclasses can read the phone number the login is sent for.
     */
    protected String mPhoneNumber;
    private String mAvatarUrl;
    private String mName;
    private boolean mIsPhoneExisted;
    private EditText mPasswordEditText;
    private TextView mInvalidPassword;
    private WalletUserController mWalletUserController;

    protected int getLayout() {
        return R.layout.login_fragment_input_password;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString("phoneNumber");
            mAvatarUrl = getArguments().getString("avatarUrl");
            mName = getArguments().getString("name");
            mIsPhoneExisted = getArguments().getBoolean("isPhoneExisted");
        }
        // A phone number from the arguments wins; a null or empty one falls back to the phone
        // stored in the session.
        if (mPhoneNumber == null || mPhoneNumber.equals("")) {
            mPhoneNumber = SessionManager.getInstance(getActivity()).getPhoneNumber();
        }
        mPasswordEditText = view.findViewById(R.id.passwordEditText);
        mInvalidPassword = view.findViewById(R.id.invalid_password_error);
        mWalletUserController = new WalletUserController(getActivity());
        // The listener is registered before any click, so every answer to requestLogin reaches
        // onComplete or onError.
        mWalletUserController.setRequestListener(this);
        view.findViewById(R.id.login_btn_continue).setOnClickListener(v -> {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            mWalletUserController.requestLogin(mPhoneNumber, mPasswordEditText.getText().toString());
        });
        view.findViewById(R.id.forgetPassword).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ForgetPasswordActivity.class);
            intent.putExtra("isFromLogin", true);
            intent.putExtra("phoneNumber", mPhoneNumber);
            startActivity(intent);
        });
        return view;
    }

    @Override
    public void onComplete(int requestId, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // The password is read from the field again when the answer arrives and is stored with the
        // session.
        loggedIn(getActivity(), response, mPasswordEditText.getText().toString());
    }

    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // The response and its data must both be present before the error code is compared; a
        // missing response falls to the else branch.
        if (response != null && response.getData() != null
                && (response.getErrorCode().equals("901") || response.getErrorCode().equals("902"))) {
            OtpItem otp = mWalletUserController.getOtpDetail(response);
            Fragment otpFragment = new LoginNewDeviceInputOtp();
            Bundle bundle = new Bundle();
            bundle.putString("phoneNumber", mPhoneNumber);
            // When no OTP detail can be read, an empty otpId is passed instead of null.
            bundle.putString("otpId", otp == null ? "" : otp.getOtpId());
            bundle.putString("password", mPasswordEditText.getText().toString());
            // The host activity's sessionTimeOut flag is carried on to the OTP step.
            bundle.putBoolean("sessionTimeOut", getActivity().getIntent().getBooleanExtra("sessionTimeOut", false));
            otpFragment.setArguments(bundle);
            // Added to the back stack, so back returns to the password entry.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, otpFragment).addToBackStack(null).commitAllowingStateLoss();
        } else {
            // With no response at all, the network string is shown instead of a server
            // description.
            mInvalidPassword.setText(response != null ? response.getErrorDescription() : getString(R.string.str_network));
            mInvalidPassword.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the login answer (data = WalletInfor) and leaves the login: a login asked for a
     * result (loginForResult, showLogin, an expired session) returns RESULT_OK, any other opens
     * the wallet home in a new task, as LoginWithFingerFragment does.
     */
    public static void loggedIn(Activity activity, Response response, String password) {
        // The data is turned into text and parsed by Gson into WalletInfor, whose wallet user, the
        // refresh token and the password make up the session.
        WalletInfor walletInfor = new Gson().fromJson(String.valueOf(response.getData()), WalletInfor.class);
        SessionManager.getInstance(activity).createLoginSession(walletInfor.getWalletUser(), walletInfor,
                response.getTokenRefresh(), password);
        Intent intent = activity.getIntent();
        // && binds tighter than ||, so the caller gets RESULT_OK when the activity was started for
        // a result, when sessionTimeOut is set, or when NEED_KEEP is set without loggin. For
        // example, NEED_KEEP and loggin both true with no caller goes to the home screen.
        if (activity.getCallingActivity() != null || intent.getBooleanExtra("sessionTimeOut", false)
                || intent.getBooleanExtra("NEED_KEEP", false) && !intent.getBooleanExtra("loggin", false)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            Intent home = new Intent(activity, ActivityHome.class);
            // NEW_TASK with CLEAR_TASK starts home in a fresh task and clears the task that held
            // the login screens, so back does not return to them.
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(home);
        }
    }
}
