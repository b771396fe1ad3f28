/*
 * Lets the user enter a registered email or phone number, validates it as they type, and looks the
 * member up with MyTVNetGetMemberInfoTask. Each edit runs checkEmailAndPhone, which shows or hides
 * the hint text and enables or disables the continue button. A click on continue checks the input
 * again, builds a GetMemberInfoRequest and runs the task. On success it opens
 * UIV3MyTVChoseServiceActivity with the input, the returned member id and the request's member
 * key. On failure it shows a one-button alert.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv.MyTVNetGetMemberInfoTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetMemberInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3MyTvActivityHome extends BaseActivity {
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3EditTextBox uiv3EditTextBox;
    private UIV3TextView textCheck;
    private UIV3Button buttonContinue;
    /**
     * Replaced by a new task on each accepted click of the continue button.
     */
    private MyTVNetGetMemberInfoTask mGetMemberInfoTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_my_tv_home);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Truyền Hình MyTV Net");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textCheck = findViewById(R.id.text_check);
        uiv3EditTextBox = findViewById(R.id.edit_text_box);
        uiv3EditTextBox.setTextTittle("Email hoặc số điện thoại đăng ký");
        uiv3EditTextBox.setHint("Nhập email hoặc số điện thoại đăng ký");
        buttonContinue = findViewById(R.id.button_continue);
        // The button starts disabled and is only enabled once checkEmailAndPhone accepts the text.
        buttonContinue.setButtonState(false,false);
        uiv3EditTextBox.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        uiv3EditTextBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String inputStr = s.toString();
                int textLen = inputStr.length();
                // Runs after every edit, including deletions, so the button state always follows
                // the current text.
                checkEmailAndPhone(inputStr);
            }
        });
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String edtValue = uiv3EditTextBox.getText().toString();
                boolean cancel = false;
                View focusView = null;

                // Empty input is cancelled and focus returns to the edit box without sending a
                // request.
                if (TextUtils.isEmpty(edtValue)) {
                    cancel = true;
                    focusView = uiv3EditTextBox;
                }else if (uiv3EditTextBox.getText().toString().contains("@")) {
                    if (!Utility.isValidEmail(uiv3EditTextBox.getText().toString())) {
                        UIV3AlertDialogOneButton alertDialog = new UIV3AlertDialogOneButton(UIV3MyTvActivityHome.this);
                        alertDialog.setTitle("Thông Báo");
                        alertDialog.setContent("Tài khoản không đúng. Bạn vui lòng kiểm tra lại");
                        alertDialog.setButtonTitle("Đồng Ý");
                        alertDialog.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        alertDialog.show();
                        cancel = true;
                        focusView = uiv3EditTextBox;
                    }
                }
                // focusView is set in both branches that set cancel, so it is never null here.
                if (cancel) {
                    focusView.requestFocus();
                } else {
                    // The listener below reads getMember_key back from this same request object,
                    // so the request is built before the listener that captures it.
                    GetMemberInfoRequest getMemberInfoRequest = new GetMemberInfoRequest("get_member_info", "1.0.6", "2380", "40", edtValue, "");
                    MyTVNetGetMemberInfoTask.GetMemberInfoListener getMemberInfoListener  = new MyTVNetGetMemberInfoTask.GetMemberInfoListener() {
                        @Override
                        public void getMemberInfoComplete(String o) {
                            Intent intent = new Intent(UIV3MyTvActivityHome.this, UIV3MyTVChoseServiceActivity.class);
                            // The customer id is the value that was sent in the lookup request.
                            intent.putExtra("customerId", edtValue);
                            intent.putExtra("memberId", o);
                            intent.putExtra("memberKey", getMemberInfoRequest.getMember_key());
                            startActivity(intent);
                        }

                        @Override
                        public void getMemberInforOnError(String error) {
                            UIV3AlertDialogOneButton alertDialog = new UIV3AlertDialogOneButton(UIV3MyTvActivityHome.this);
                            alertDialog.setTitle("Thông Báo");
                            alertDialog.setContent("Tài khoản không đúng. Bạn vui lòng kiểm tra lại");
                            alertDialog.setButtonTitle("Đồng Ý");
                            alertDialog.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            alertDialog.show();
                        }
                    };
                    mGetMemberInfoTask = new MyTVNetGetMemberInfoTask("40", "MYTVNET", getMemberInfoRequest, UIV3MyTvActivityHome.this, getMemberInfoListener);
                    mGetMemberInfoTask.execute();
                }
            }
        });

    }

    /**
     * Null or empty text hides the hint and disables the button. Text matching
     * Patterns.EMAIL_ADDRESS is accepted. Any other text is treated as a phone number and accepted
     * only if Util.buildMobileOperator returns a non-empty string and the trimmed length is
     * exactly 10. For example, a nine-digit number always shows the hint and keeps the button
     * disabled, whatever the operator lookup returns.
     */
    public void checkEmailAndPhone(String text) {
        if(text != null && !text.isEmpty())
        {
            if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                // The operator lookup gets the untrimmed text, while the length check uses the
                // trimmed text.
                if(Util.buildMobileOperator(text).equalsIgnoreCase("")
                        || (text.trim().length() != 10))
                {
                    textCheck.setVisibility(View.VISIBLE);
                    buttonContinue.setButtonState(false, false);
                } else {
                    textCheck.setVisibility(View.GONE);
                    buttonContinue.setButtonState(true, true);
                }

            } else {
                textCheck.setVisibility(View.GONE);
                buttonContinue.setButtonState(true, true);
            }
        }
        else {
            textCheck.setVisibility(View.GONE);
            buttonContinue.setButtonState(false,false);
        }
    }

}
