/*
 * Sets a new wallet password after the current one was checked. The screen reuses the
 * current-password layout with its own title and hint. On tap, the input must be at least 8
 * characters and pass Utility.isValidPassword before the request is sent. The controller sends the
 * session's phone number, the stored (old) password and the new one. The listener is registered
 * before any tap, so both answers reach it. On success the session takes the new password and a
 * dialog leads back to the settings. On error the dialog shows the server's description or the
 * network message.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * New password entry, after UIV3ChangePassCurrentPass checked the current one: the server changes
 * it (walletUser/changePassword) and the session keeps the new one; back to the settings.
 */
public class UIV3SettingNewPasswordActivity extends BaseActivity {

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout of the current-password screen; only the title and the hint text are changed.
        setContentView(R.layout.activity_uiv3_change_pass_current_pass);
        ((UIV3NavigationBar) findViewById(R.id.navigation)).setTittle("Đặt Mật Khẩu Mới");
        ((UIV3NavigationBar) findViewById(R.id.navigation)).onBackClick(v -> finish());
        UIV3PasswordInputView passwordInputView = findViewById(R.id.input_password);
        UIV3TextViewCheckPassWord textCheck = findViewById(R.id.text_check1);
        textCheck.setText("Tối thiểu 8 ký tự, gồm chữ và số");
        UIV3Button buttonContinue = findViewById(R.id.button_continue);
        // The button is enabled from the start; the check happens on tap instead.
        buttonContinue.setButtonState(true, true);
        // The session still holds the old password until onComplete replaces it, which is what
        // changePassword sends as the current one.
        SessionManager session = SessionManager.getInstance(this);
        WalletUserController controller = new WalletUserController(this);
        controller.setRequestListener(new BaseController.RequestListener() {
            @Override
            public void onComplete(int requestId, Url url, Response response) {
                showProgressDialog(false);
                // The new password is read from the input again when the answer arrives and stored
                // in the session.
                session.setPassword(passwordInputView.getText());
                new UIV3AlertDialogOneButton(UIV3SettingNewPasswordActivity.this).setTitle("Thông Báo")
                        .setButtonTitle("Đồng Ý").setContent("Đổi mật khẩu thành công")
                        .setButtonClick(v -> startActivity(new Intent(UIV3SettingNewPasswordActivity.this, UIV3SettingActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))).show();
            }

            @Override
            public void onError(int requestId, BaseController.Error error, Response response) {
                showProgressDialog(false);
                new UIV3AlertDialogOneButton(UIV3SettingNewPasswordActivity.this).setTitle("Thông Báo")
                        .setButtonTitle("Đồng Ý").setButtonClick(v -> { })
                        .setContent(response != null ? response.getErrorDescription() : getString(R.string.str_network)).show();
            }
        });
        buttonContinue.setOnClickListener(v -> {
            String password = passwordInputView.getText();
            // The length test runs first and short-circuits. For example, "abc1234" (7 characters)
            // is rejected without calling isValidPassword, while "abc12345" goes on to that check.
            if (password.length() < 8 || !Utility.isValidPassword(password)) {
                textCheck.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
                return;
            }
            // The progress dialog stays up until one of the two callbacks hides it.
            showProgressDialog(true);
            controller.changePassword(session.getPhoneNumber(), session.getPassword(), password);
        });
    }
}
