/*
 * Lets the user choose a password and shows two rule hints that update on each keystroke: at least
 * 8 characters, and whatever Utility.isValidPassword accepts. setTextWarning sets both hint
 * states, the input color and the Continue state. Continue is enabled only when both rules pass.
 * It then opens ActivityEkycConfirmPassword with every extra this screen received, plus the
 * trimmed password under "password".
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ActivityEkycCreatePassword extends BaseActivity {
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3Button buttonContinue;
    private UIV3PasswordInputView passwordInputView;
    private UIV3TextViewCheckPassWord check8Character, checkNumberAndText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ekyc_create_password);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Tạo mật khẩu mới");
        buttonContinue = findViewById(R.id.button_continue);
        buttonContinue.setButtonState(false, false);
        // Continue (enabled by a valid password) confirms it on the next screen, with this screen's extras.
        buttonContinue.setOnClickListener(v -> startActivity(new Intent(this, ActivityEkycConfirmPassword.class)
                .putExtras(getIntent()).putExtra("password", passwordInputView.getText().trim())));
        passwordInputView = findViewById(R.id.input_password);

        check8Character = findViewById(R.id.text_check_password_8_character);
        checkNumberAndText = findViewById(R.id.text_check_password_ditgit_and_character);

        check8Character.setText("Tối thiểu 8 ký tự");
        check8Character.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
        checkNumberAndText.setText("Bao gồm cả chữ và số");
        checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);

        passwordInputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The color is reset first so that setTextWarning, called next, decides the final
                // color for this text.
                passwordInputView.setTextColor(R.color.uiv3_text_main_black);
                setTextWarning(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Recomputes every indicator from the full current text rather than from the edited range.
     * Null or empty text resets both hints to the neutral DEACTIVE state, not ERROR. Any other
     * text sets each hint to ACTIVE or ERROR on its own. The input color is written by both
     * checks, so the second check decides the final color.
     */
    public void setTextWarning(String string) {

        // onTextChanged never passes null. The null test only matters if another caller invokes
        // this public method.
        if (string == null || string.isEmpty()) {
            check8Character.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE);
            buttonContinue.setButtonState(false, false);
        } else {


            // The length counts the untrimmed text, spaces included.
            if (string.length() >= 8){
                check8Character.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                passwordInputView.setTextColor(R.color.uiv3_text_main_black);
            } else {
                check8Character.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
                passwordInputView.setTextColor(R.color.uiv3_text_warning);
            }

            // Runs on the same untrimmed string as the length check.
            if (Utility.isValidPassword(string)){
                checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.ACTIVE);
                passwordInputView.setTextColor(R.color.uiv3_text_main_black);
            } else {
                checkNumberAndText.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
                passwordInputView.setTextColor(R.color.uiv3_text_warning);
            }

            // Both rules are evaluated again here instead of reusing the branches above. For
            // example, an 8-character string that isValidPassword rejects leaves Continue
            // disabled.
            if (string.length() >= 8 && Utility.isValidPassword(string)) {
                buttonContinue.setButtonState(true, true);
            } else {
                buttonContinue.setButtonState(false, false);
            }
        }


    }


}
