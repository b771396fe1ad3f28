/*
 * Shows one automatic cash-in registration from its extras and lets the user cancel it. onCreate
 * expects "data" to be AutoCashinInfoData and "bank" a Bank, builds the summary from them and adds
 * a cancel button in code. Cancel sends the same card, threshold and amount through UIV3MoneyCall,
 * and its answer replaces the summary and hides the button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin.AutoCashinInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin.AutoCashinInfoData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoCashinService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3MoneyCall;

import java.io.Serializable;
import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Automatic cash-in of a registered account: action "REGISTER", the server's registration data and
 * the bank it draws from; shows the settings and cancels the registration.
 */
public class ActivityAutoCashIn extends BaseActivity {
    private String mAction;
    private Serializable mData;
    private Bank mBank;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Nạp Tiền Tự Động");
        mAction = getIntent().getStringExtra("action");
        mData = getIntent().getSerializableExtra("data");
        mBank = (Bank) getIntent().getSerializableExtra("bank");
        // The "data" extra is cast directly, so it must be present and an AutoCashinInfoData, or
        // onCreate throws.
        AutoCashinInfo info = ((AutoCashinInfoData) mData).getInfo();
        // Groups thousands with commas: 50000 becomes "50,000" and 500 stays "500".
        DecimalFormat format = new DecimalFormat("###,###");
        TextView content = findViewById(R.id.tvContent);
        content.setText("Nạp từ: " + mBank.getCode() + " " + info.getCardNumber() + "\nKhi số dư ví dưới: "
                + format.format(info.getMinWallet()) + "đ\nSố tiền nạp: " + format.format(info.getAmount()) + "đ");
        // Created in code and given the shared continue id, then appended to the fragment
        // container.
        Button cancel = new Button(this);
        cancel.setId(R.id.button_continue);
        cancel.setText("Hủy nạp tiền tự động");
        ((android.view.ViewGroup) findViewById(R.id.fragment)).addView(cancel);
        // Sends the same card, threshold and amount as the registration, with 0 as the last
        // argument, where ActivityChoseBankToAutoCashin passes 1.
        cancel.setOnClickListener(v -> UIV3MoneyCall.run(this, () -> new AutoCashinService()
                .registerAutoCashIn(info.getCardNumber(), info.getMinWallet(), info.getAmount(), 0), response -> {
            content.setText("Đã hủy nạp tiền tự động.");
            // Hidden after the answer so the cancellation cannot be sent again from this screen.
            cancel.setVisibility(View.GONE);
        }));
    }
}
