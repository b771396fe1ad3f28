/*
 * Builds a small form in code inside R.id.fragment: phone and amount fields, a send button and a
 * guide button. Send parses the amount, then passes UIV3MoneyCall.run two things: a call that
 * posts sendOtp and returns the raw answer, and a callback that receives the answer. The callback
 * packs the otp id, the typed phone, the receiver name from the server and the amount into a
 * Bundle for the OTP screen. Back always finishes this screen. When FROM_SUCCESS was set, back
 * first calls ManagerClassUtil.goToCurrentActivity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3MoneyCall;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import org.json.JSONObject;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * QR promotion home (service QR_PROMOTION): lì xì to another wallet. The receiver and amount ask the
 * server for an OTP, which ActivityInputOtpForQrPromotion takes with the "bundle" extra (otpId,
 * receivePhone, receiveName, amount). FROM_SUCCESS marks an opening after a result or a post card,
 * in a new task: back then returns to the SDK's caller.
 */
public class QRPromotionActivity extends BaseActivity {
    private boolean mFromSuccess;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Without the flag, back only finishes this screen.
        if (mFromSuccess)
            ManagerClassUtil.goToCurrentActivity(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("QR Khuyến Mãi");
        ((TextView) findViewById(R.id.tvContent)).setText("Lì xì vào ví người nhận");
        mFromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // With ids set, Android can save and restore the typed text when the activity is
        // recreated.
        final EditText phone = field(column, R.id.edtPhone, "Số ví nhận", InputType.TYPE_CLASS_PHONE);
        final EditText amount = field(column, R.id.edtAmount, "Số tiền", InputType.TYPE_CLASS_NUMBER);
        Button send = new Button(this);
        send.setId(R.id.continue_button);
        send.setText("Gửi lì xì");
        send.setOnClickListener(v -> {
            final String receivePhone = phone.getText().toString().trim();
            final long sum;
            try {
                // Blank or non-numeric text, or a value outside long range, makes parseLong throw.
                // The field then shows an error and no request is sent. The phone is not checked
                // here and is sent as typed, trimmed.
                sum = Long.parseLong(amount.getText().toString().trim());
            } catch (NumberFormatException e) {
                amount.setError("Vui lòng nhập số tiền");
                return;
            }
            UIV3MoneyCall.run(this, () -> {
                try {
                    // The two body field names are passed again after the body, in the same order
                    // as in the body.
                    return Common.post(new Url("qrPromotion/sendOtp").getUrl(), new JSONObject()
                            .put("receivePhone", receivePhone).put("amount", sum), "receivePhone", "amount");
                } catch (Exception e) {
                    // Any failure while building or sending returns null instead of throwing.
                    return null;
                }
            }, response -> {
                // Expects a data object in the answer, since it is used without a check. optString
                // gives "" when otpId or receiveName is missing.
                JSONObject data = response.optJSONObject("data");
                Bundle bundle = new Bundle();
                bundle.putString("otpId", data.optString("otpId"));
                bundle.putString("receivePhone", receivePhone);
                bundle.putString("receiveName", data.optString("receiveName"));
                // Stored as a long, so the OTP screen must read it with getLong.
                bundle.putLong("amount", sum);
                startActivity(new Intent(this, ActivityInputOtpForQrPromotion.class).putExtra("bundle", bundle));
            });
        });
        column.addView(send);
        Button guide = new Button(this);
        guide.setText("Hướng dẫn");
        guide.setOnClickListener(v -> startActivity(new Intent(this, ActivityQrPromotionGuideNew.class)));
        column.addView(guide);
        ((ViewGroup) findViewById(R.id.fragment)).addView(column);
    }

    /**
     * Creates an EditText with the given id, hint and input type, appends it to parent and returns
     * it, so callers can read its text later.
     */
    private EditText field(ViewGroup parent, int id, String hint, int inputType) {
        EditText edit = new EditText(this);
        edit.setId(id);
        edit.setHint(hint);
        edit.setInputType(inputType);
        parent.addView(edit);
        return edit;
    }
}
