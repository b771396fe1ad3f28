/*
 * Shows the account's identification details from the ui.auth session: name, ID number and whether
 * eKYC succeeded. A button to online identification is added only when eKYC has not succeeded or
 * the caller passed GOTO_MAX.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Identification information of the account (name, ID number, eKYC state) from the session; a wallet
 * without eKYC, or GOTO_MAX (the higher identification level), goes on to ActivityIdentifiOnline.
 */
public class ActivityIdentifiInfo extends BaseActivity {
    private boolean mGotoMax;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Thông Tin Định Danh");
        // Defaults to false when the caller does not pass the extra.
        mGotoMax = getIntent().getBooleanExtra("GOTO_MAX", false);
        SessionManager session = SessionManager.getInstance(this);
        boolean ekyc = session.isEkycSuccess();
        ((TextView) findViewById(R.id.tvContent)).setText(session.getUsername() + "\nSố giấy tờ: " + session.getIdNumber()
                + "\n" + (ekyc ? "Đã định danh" : "Chưa định danh"));
        // Example: an account with eKYC done that is opened with GOTO_MAX true still gets the
        // button.
        if (!ekyc || mGotoMax) {
            Button online = new Button(this);
            online.setText("Định danh trực tuyến");
            // Online identification opens on top of this screen, which stays in the back stack.
            online.setOnClickListener(v -> startActivity(new Intent(this, ActivityIdentifiOnline.class)));
            ((LinearLayout) findViewById(R.id.fragment).getParent()).addView(online, 2);
        }
    }
}
