/*
 * Shows which identification checks failed, based on two boolean extras, and offers two ways on.
 * Continue finishes this screen to retry. The later button opens ActivitySignUpInputName with the
 * phone number and temp id and drops this screen from the back stack. The extras are copied into
 * fields in onCreate and read again by the click handlers.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ActivityEkycFailed extends BaseActivity {
    /**
     * Default to "" so the values forwarded at 283 and 284 are never null.
     */
    private String mPhoneNumber = "";
    private String mUserTempId = "";
    /**
     * Both flags default to false, so when the extras are missing both failure lines are shown.
     */
    private boolean isCorrectImage,isCorrectInfo;

    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3TextView textStep;
    private UIV3Button buttonContinue;
    private UIV3TextView textTittle;
    private UIV3TextViewCheckPassWord textFaceFail, textImageFail;
    private UIV3TextTransparentButton buttonLater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_failed);
        mPhoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        isCorrectImage = getIntent().getBooleanExtra("isCorrectImage", false);
        isCorrectInfo = getIntent().getBooleanExtra("isCorrectInfo", false);
        mUserTempId = getIntent().getStringExtra("userTempId") == null ? "" : getIntent().getStringExtra("userTempId");

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        uiv3NavigationBar = findViewById(R.id.navigation);
        textStep = findViewById(R.id.text_step);
        textTittle = findViewById(R.id.text_tittle);
        buttonContinue = findViewById(R.id.button_start_indentifi);
        buttonLater = findViewById(R.id.button_indentifi_later);

        // Both buttons are enabled from the start, since either choice is valid on this screen.
        buttonLater.setButtonState(true,true);
        buttonContinue.setButtonState(true, true);

        uiv3NavigationBar.setTittle("Xác nhận thông tin");
        textFaceFail = findViewById(R.id.text_face_fail);
        textImageFail = findViewById(R.id.text_image_fail);



        textImageFail.setText("Ảnh chụp bị lóa");
        textFaceFail.setText("Khuân mặt không khớp");


        // isCorrectInfo controls textImageFail, and isCorrectImage on 264 controls textFaceFail.
        // GONE also removes the line's space from the layout.
        if(isCorrectInfo){
            textImageFail.setVisibility(View.GONE);
        } else {
            textImageFail.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
            textImageFail.setVisibility(View.VISIBLE);
        }

        if(isCorrectImage){
            textFaceFail.setVisibility(View.GONE);
        } else {
            textFaceFail.setState(UIV3TextViewCheckPassWord.TextState.ERROR);
            textFaceFail.setVisibility(View.VISIBLE);
        }


        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever activity started this one, so the user can repeat
                // the capture.
                finish();
            }
        });

        buttonLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone number and temp id are passed on. finish() then removes this
                // screen, so back from the next screen skips it.
                Intent intent = new Intent(ActivityEkycFailed.this, ActivitySignUpInputName.class);
                intent.putExtra("phoneNumber", mPhoneNumber);
                intent.putExtra("userTempId", mUserTempId);
                startActivity(intent);
                finish();
            }
        });

    }
}
