/*
 * Builds the QR entry screen in code: the plain-screen layout gets its title and prompt, then a
 * vertical column holding an edit field and a continue button goes into its fragment container.
 * Pressing the button passes the trimmed text, this activity as caller and ActivityHome as the
 * return screen to VnptPaySdkManager.thanhToanQR, with no check here, so an empty field is passed
 * on as "".
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.VnptPaySdkManager;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Scan of a payment QR from the wallet home (service QRCODE). Stand-in for the camera: the code's text
 * is typed in, and "Tiếp tục" hands it to VnptPaySdkManager.thanhToanQR as a scanned one.
 */
public class UIV3QrScanningActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Quét mã QR");
        ((TextView) findViewById(R.id.tvContent)).setText("Nhập nội dung mã QR");
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // Final so the click listener reads the field's text at the moment of the press, not when
        // the listener is built.
        final EditText code = new EditText(this);
        // With an id the field's text is saved and put back when the activity is recreated, even
        // though onCreate builds a new field each time.
        code.setId(R.id.edit_text);
        column.addView(code);
        Button next = new Button(this);
        next.setId(R.id.continue_button);
        next.setText("Tiếp tục");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VnptPaySdkManager.getInstance().thanhToanQR(UIV3QrScanningActivity.this, code.getText().toString().trim(), ActivityHome.class);
            }
        });
        column.addView(next);
        ((ViewGroup) findViewById(R.id.fragment)).addView(column);
    }
}
