/*
 * Shows the name and ID number received as extras for the user to confirm. Continue opens
 * ActivitySignUpCreatePassword with the phone number, name, ID number and temp id, plus fromEkyc
 * set to true. Missing extras become empty strings. An empty name or ID leaves the text boxes'
 * initial content on screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3TextBox;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ActivityEkycSuccess extends BaseActivity {
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3TextBox uiv3TextBoxName, uiv3TextBoxInfo;
    private UIV3Button buttonContinue;
    private UIV3TextView textStep;
    private UIV3TextView textTittle;

    /**
     * Empty defaults make the trim() calls in the click handler unable to fail on null.
     */
    private String mPhoneNumber = "", mFullName = "", mIdNumber = "", mUserTempId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eyc_success);


        // Each field becomes "" when its extra is missing.
        mPhoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        mFullName = getIntent().getStringExtra("fullName") == null ? "" : getIntent().getStringExtra("fullName");
        mIdNumber= getIntent().getStringExtra("idNumber") == null ? "" : getIntent().getStringExtra("idNumber");
        mUserTempId = getIntent().getStringExtra("userTempId") == null ? "" : getIntent().getStringExtra("userTempId");

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        uiv3NavigationBar = findViewById(R.id.navigation);
        textStep = findViewById(R.id.text_step);
        textTittle = findViewById(R.id.text_tittle);
        uiv3TextBoxName = findViewById(R.id.text_box_name);
        uiv3TextBoxInfo = findViewById(R.id.text_box_info);

        uiv3TextBoxName.setTextTittle("Tên chủ thẻ");
        // These initial contents stay visible only when the matching extra is empty, because the
        // checks at 446 and 450 overwrite them otherwise.
        uiv3TextBoxName.setContent("Nguyễn Văn A");

        uiv3TextBoxInfo.setTextTittle("Số CMND");
        uiv3TextBoxInfo.setContent("000 000 000");

        buttonContinue = findViewById(R.id.button_continue);

        uiv3NavigationBar.setTittle("Xác nhận thông tin");
        buttonContinue.setButtonState(true, true);

        // After 423 the field is never null, so only the empty test decides. The name is shown
        // uppercased, but 460 forwards it trimmed in its original case.
        if (mFullName != null && !mFullName.equalsIgnoreCase("")) {
            uiv3TextBoxName.setContent(mFullName.toUpperCase().trim());
        }

        if (mIdNumber != null && !mIdNumber.equalsIgnoreCase("")) {
            // For example, " 012345ab " is shown as "012345AB" but forwarded as "012345ab".
            uiv3TextBoxInfo.setContent(mIdNumber.toUpperCase().trim());
        }


        // This screen is not finished on Continue, so back from the password screen returns here.
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityEkycSuccess.this, ActivitySignUpCreatePassword.class);
                intent.putExtra("phoneNumber",mPhoneNumber);
                intent.putExtra("fullName", mFullName.trim());
                intent.putExtra("userTempId",mUserTempId);
                intent.putExtra("idNumber", mIdNumber.trim());
                intent.putExtra("fromEkyc", true);
                startActivity(intent);
            }
        });
    }
}
