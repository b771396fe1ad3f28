package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Payment confirmation (money source and amount before paying): it shows its title only; no screen starts it.
 */
public class ActivityPaymentConfirm extends BaseActivity {

    /**
     * Tap on "change" of the money source card (UIV3MoneySourceCard.setChangeOnClick).
     */
    public interface ChangeMethodClick {
        void onClick();
    }

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Xác Nhận Thanh Toán");
    }
}
