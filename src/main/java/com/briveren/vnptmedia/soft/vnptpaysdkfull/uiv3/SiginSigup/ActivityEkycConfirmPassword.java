/*
 * Checks that a retyped password matches the "password" intent extra, and only then lets Continue
 * send the registration request. onCreate binds the views and builds a WalletUserController. The
 * controller's listener reports success to LoginFragmentInputPassword.loggedIn or shows the error
 * text under the input. A TextWatcher re-runs the match on every keystroke and enables or disables
 * Continue. The sign-up extras are read from getIntent() each time they are needed, so the
 * activity keeps no copies of them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginFragmentInputPassword;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ActivityEkycConfirmPassword extends BaseActivity {
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3Button buttonContinue;
    private UIV3PasswordInputView uiv3PasswordInputView;
    private UIV3TextViewCheckPassWord uiv3TextViewCheckPassWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ekyc_confirm_password);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3PasswordInputView = findViewById(R.id.input_password);
        uiv3TextViewCheckPassWord = findViewById(R.id.text_password_check);
        uiv3TextViewCheckPassWord.setText("Khớp với mật khẩu đã tạo.");
        // The hint starts DEACTIVE and Continue starts disabled, so nothing can be submitted until
        // the watcher sees a match.
        uiv3TextViewCheckPassWord.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
        buttonContinue = findViewById(R.id.button_continue);
        buttonContinue.setButtonState(false, false);



        uiv3NavigationBar.setTittle("Xác nhận mật khẩu");
        // Continue registers the wallet with the sign-up extras, answered like a login.
        WalletUserController controller = new WalletUserController(this);
        // The listener is set before the click handler on 63 can start a request, so every answer
        // reaches it. Both callbacks first hide the progress dialog that the click shows.
        controller.setRequestListener(new BaseController.RequestListener() {
            @Override
            public void onComplete(int requestId, Url url, Response response) {
                showProgressDialog(false);
                // The extra is passed rather than the typed text. The button only enables when the
                // trimmed input equals this extra, so the two hold the same value.
                LoginFragmentInputPassword.loggedIn(ActivityEkycConfirmPassword.this, response, getIntent().getStringExtra("password"));
            }

            @Override
            public void onError(int requestId, BaseController.Error error, Response response) {
                showProgressDialog(false);
                // A null response means no server body came back, so the generic network string is
                // shown instead. The message replaces the match hint in the same view.
                uiv3TextViewCheckPassWord.setText(response != null ? response.getErrorDescription() : getString(R.string.str_network));
                uiv3TextViewCheckPassWord.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
            }
        });
        buttonContinue.setOnClickListener(v -> {
            showProgressDialog(true);
            controller.register(getIntent().getStringExtra("userTempId"), getIntent().getStringExtra("phoneNumber"),
                    getIntent().getStringExtra("fullName"), getIntent().getStringExtra("idNumber"), getIntent().getStringExtra("password"), "");
        });

        uiv3PasswordInputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The input color goes back to the main black on every change, whatever color was
                // set before.
                uiv3PasswordInputView.setTextColor(R.color.uiv3_text_main_black);
                // Continue is enabled only by the password created on the previous screen.
                boolean same = s.toString().trim().equals(getIntent().getStringExtra("password"));
                // Any mismatch, including empty or partly typed input, shows ERROR. The hint never
                // returns to DEACTIVE.
                uiv3TextViewCheckPassWord.setState(same ? UIV3TextViewCheckPassWord.TextState.ACTIVE : UIV3TextViewCheckPassWord.TextState.ERROR);
                buttonContinue.setButtonState(same, same);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
}
