/*
 * Builds its content in code on top of the plain layout: a QR image view and an amount button,
 * inserted into the parent of R.id.fragment. On each call, showQr reads the session's name and
 * phone, writes the visible text and redraws the bitmap. onCreate calls showQr with 0, and
 * onActivityResult calls it again with the amount the edit screen returns. The payload is the bare
 * phone number, or the phone number and the amount joined by "|", as in "<phone>|50000".
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.text.NumberFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * The account's own QR code for receiving money: the wallet's phone number, and the amount chosen in
 * UIV3MyQrCodeEditAmountActivity ("amount" of its RESULT_OK) as "phone|amount".
 */
public class UIV3ActivityMyQrCode extends BaseActivity {
    /**
     * Lets onActivityResult tell the amount screen's result apart from others.
     */
    private static final int REQUEST_AMOUNT = 1;
    private ImageView mQr;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Mã QR Của Tôi");
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        mQr = new ImageView(this);
        // The image is 280 dp high, converted to pixels, and fills the row's width.
        content.addView(mQr, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dpToPx(this, 280)));
        Button amount = new Button(this);
        amount.setText("Nhập số tiền");
        amount.setOnClickListener(v -> startActivityForResult(new Intent(this, UIV3MyQrCodeEditAmountActivity.class), REQUEST_AMOUNT));
        content.addView(amount);
        ((LinearLayout) findViewById(R.id.fragment).getParent()).addView(content, 2);
        // Initial draw with no amount, so the code holds the phone number only.
        showQr(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or a result without "amount", leaves the current QR unchanged.
        if (requestCode == REQUEST_AMOUNT && resultCode == RESULT_OK && data != null && data.hasExtra("amount")) {
            showQr(data.getIntExtra("amount", 0));
        }
    }

    /** Draws the QR of the phone number (with the amount when there is one) and writes them under the title. */
    private void showQr(int amount) {
        SessionManager session = SessionManager.getInstance(this);
        String text = session.getUsername() + "\n" + Utility.convertPhone(session.getPhoneNumber());
        String value = session.getPhoneNumber();
        // Zero or a negative amount means no amount, and neither the text nor the payload gets
        // one. For example, 50000 adds "50,000 đ" (grouped per the device locale) to the text and
        // "|50000" to the payload.
        if (amount > 0) {
            text += "\n" + NumberFormat.getInstance().format(amount) + " đ";
            value += "|" + amount;
        }
        ((TextView) findViewById(R.id.tvContent)).setText(text);
        try {
            // Encodes to a 400 by 400 matrix. Each cell is copied pixel by pixel into an RGB_565
            // bitmap: black for set, white for unset.
            BitMatrix matrix = new QRCodeWriter().encode(value, BarcodeFormat.QR_CODE, 400, 400);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            mQr.setImageBitmap(bitmap);
        } catch (Exception e) {
            // a phone number always encodes
        }
    }
}
