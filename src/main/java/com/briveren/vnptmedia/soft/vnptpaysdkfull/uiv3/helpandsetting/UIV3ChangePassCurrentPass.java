/*
 * Asks the user to re-enter the current password before moving on to the new-password screen. An
 * input filter strips space characters as they are typed. A text watcher calls setTextWarning on
 * every change, which enables the continue button once any text is present. The button's click
 * compares the entry with the password held by SessionManager, and only a match starts
 * UIV3SettingNewPasswordActivity; a mismatch shows a one-button alert and keeps the user here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3ChangePassCurrentPass extends BaseActivity {
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3PasswordInputView passwordInputView;
    private UIV3TextViewCheckPassWord textCheck1;
    private UIV3Button buttonContinue;
    /**
     * True unless Character.isSpaceChar reports a Unicode space, line or paragraph separator.
     */
    private boolean isAllowed(char c) {
        return !Character.isSpaceChar(c);
    }

    // Drops whitespace characters from the typed password
    private final InputFilter mPasswordFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean keepOriginal = true;
            // Capacity is the length of the inserted range, which is the most the filtered text
            // can hold.
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c)) {
                    sb.append(c);
                } else {
                    keepOriginal = false;
                }
            }
            // Returning null tells the framework to keep the inserted text as is. Otherwise the
            // stripped copy replaces it; for example, pasting "ab c" inserts "abc".
            if (keepOriginal) {
                return null;
            } else {
                // When the inserted text carries spans, they are copied onto the stripped copy so
                // the result stays Spanned like its source.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_change_pass_current_pass);
        uiv3NavigationBar = findViewById(R.id.navigation);
        passwordInputView=findViewById(R.id.input_password);
        textCheck1 = findViewById(R.id.text_check1);
        buttonContinue = findViewById(R.id.button_continue);

        uiv3NavigationBar.setTittle("Nhập Mật Khẩu Hiện Tại");
        textCheck1.setText("Tối thiểu 8 ký tự");
        // The hint starts inactive and is hidden by the next line, so its later state changes in
        // setTextWarning are not visible on screen.
        textCheck1.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);

        textCheck1.setVisibility(View.GONE);

        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // setFilters replaces any filters the edit text already had, leaving the space filter as
        // the only one.
        passwordInputView.getEditText().setFilters(new InputFilter[] { mPasswordFilter });

        passwordInputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs after every edit, deletions included, so the button state always follows
                // the current text.
                setTextWarning(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The button stays disabled until setTextWarning sees non-empty text.
        buttonContinue.setButtonState(false,false);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored password is compared exactly, case included, with the filtered text
                // in the input.
                String password = SessionManager.getInstance(UIV3ChangePassCurrentPass.this).getPassword();
                if (!password.equals(passwordInputView.getText().toString())){
                    new UIV3AlertDialogOneButton(UIV3ChangePassCurrentPass.this)
                            .setTitle("Thông Báo")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .setContent("Mật khẩu không đúng. Xin vui lòng nhập lại")
                            .show();
                    // Returning keeps the user on this screen to retype, and the new-password
                    // screen is not opened.
                    return;
                }
                Intent intent = new Intent(UIV3ChangePassCurrentPass.this, UIV3SettingNewPasswordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Null or empty text deactivates the hint and disables the button. Any non-empty text
     * activates the hint, sets the main black text colour and enables the button. For example,
     * typing "a" gives length 1, which passes both length checks and enables the button; deleting
     * it leaves an empty string and disables the button again.
     */
    public void setTextWarning(String textString) {
        if (textString == null || textString.isEmpty()) {
            textCheck1.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            buttonContinue.setButtonState(false,false);
            return;
        }
        if (textString.length() >= 1) {
            textCheck1.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
            passwordInputView.setTextColor(R.color.uiv3_text_main_black);
        } else {
            textCheck1.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
            passwordInputView.setTextColor(R.color.uiv3_text_warning);
        }
        if (textString.length() >= 1){
            buttonContinue.setButtonState(true,true);
        }else {
            buttonContinue.setButtonState(false,false);
        }
    }
}
