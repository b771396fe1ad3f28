/*
 * Last sign-up step: the user re-enters the password chosen on the previous step. The arguments
 * carry the sign-up data into fields. The button compares the trimmed input with that password
 * and, on a match, asks the controller to register. Registration is answered through this fragment
 * as the request listener. Success is handed to LoginFragmentInputPassword.loggedIn together with
 * the password. A failure is written into the check line under the input.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginFragmentInputPassword;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord.TextState;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Sign-up password confirmation after UIV3FragmentCreatePassword: phoneNumber, fullName, idNumber,
 * userTempId, fromEkyc and the password to confirm. The same password again registers the wallet
 * (answered like a login, which then ends as LoginFragmentInputPassword.loggedIn ends it).
 */
public class UIV3FragmentPasswordConfirm extends Fragment implements BaseController.RequestListener {
    /**
     * The fields below are filled from the arguments and sent together in the register call.
     */
    private String mPhoneNumber;
    private String mFullName;
    private String mIdNumber;
    private String mUserTempId;
    /**
     * Chooses a 3-step or a 4-step progress.
     */
    private boolean mFromEkyc;
    /**
     * The password the input must match; it is also sent to register and to loggedIn.
     */
    private String mPassword;
    /**
     * Hint line reused for the mismatch text and for server errors.
     */
    private UIV3TextViewCheckPassWord mCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_sign_up_create_password, container, false);
        // Without arguments every field stays null or false.
        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString("phoneNumber");
            mFullName = getArguments().getString("fullName");
            mIdNumber = getArguments().getString("idNumber");
            mUserTempId = getArguments().getString("userTempId");
            mFromEkyc = getArguments().getBoolean("fromEkyc");
            mPassword = getArguments().getString("password");
        }
        UIV3NavigationBar navigationBar = view.findViewById(R.id.navigation);
        navigationBar.setTittle("Xác Nhận Mật Khẩu");
        navigationBar.onBackClick(v -> getActivity().onBackPressed());
        ProgressBar progress = view.findViewById(R.id.progress);
        // Maximum and progress are equal because this is the last step: 3 of 3 after eKYC,
        // otherwise 4 of 4.
        progress.setMax(mFromEkyc ? 3 : 4);
        progress.setProgress(mFromEkyc ? 3 : 4);
        ((UIV3TextView) view.findViewById(R.id.text_step)).setText(mFromEkyc ? "Bước 3/3" : "Bước 4/4");
        // The letters-and-digits rule was already checked when the password was created, so only
        // one hint line is kept.
        view.findViewById(R.id.text_check_password_ditgit_and_character).setVisibility(View.GONE);
        mCheck = view.findViewById(R.id.text_check_password_8_character);
        mCheck.setText("Nhập lại mật khẩu vừa tạo");
        mCheck.setState(TextState.DEACTIVE);
        UIV3PasswordInputView input = view.findViewById(R.id.input_password);
        UIV3Button button = view.findViewById(R.id.button_continue);
        button.setButtonStateSuperApp(true, true);
        WalletUserController controller = new WalletUserController(getActivity());
        // This fragment is the listener, so onComplete and onError below receive the register
        // answer.
        controller.setRequestListener(this);
        button.setOnClickListener(v -> {
            // Only the input is trimmed: "abc12345 " matches a stored "abc12345", but a stored
            // value with spaces at either end can never match.
            if (!input.getText().trim().equals(mPassword)) {
                mCheck.setText("Mật khẩu xác nhận không khớp");
                mCheck.setState(TextState.ERROR);
                return;
            }
            ((BaseActivity) getActivity()).showProgressDialog(true);
            // The progress dialog is hidden again in either callback.
            controller.register(mUserTempId, mPhoneNumber, mFullName, mIdNumber, mPassword, "");
        });
        return view;
    }

    @Override
    public void onComplete(int requestId, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // The register answer is treated like a login answer and finished with the confirmed
        // password.
        LoginFragmentInputPassword.loggedIn(getActivity(), response, mPassword);
    }

    @Override
    public void onError(int requestId, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // A null response means no server answer, so the generic network string is shown in the
        // check line.
        mCheck.setText(response != null ? response.getErrorDescription() : getString(R.string.str_network));
        mCheck.setState(TextState.ERROR);
    }
}
