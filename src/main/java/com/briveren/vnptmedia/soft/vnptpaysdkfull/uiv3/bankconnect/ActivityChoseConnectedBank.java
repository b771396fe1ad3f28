/*
 * Lists the wallet's linked bank accounts under a fixed title. The account passed in the
 * "listBankAccount" extra, when present, is named in the header text. The full list is then
 * fetched through UIV3MoneyCall, and each account becomes a row in a column built in code. A "Liên
 * kết thêm" button closing the column opens ActivityChoseBankToConnect.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3MoneyCall;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.google.gson.Gson;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * The bank accounts linked to the wallet (listBankAccount: the one just linked or the first),
 * action "CONNECTBANK"; another one is linked from here.
 */
public class ActivityChoseConnectedBank extends BaseActivity {
    private String mAction;
    private boolean mProcessingPayment;
    private boolean mIsCashIn;
    private boolean mIsFromListBank;
    private WalletBankCustom mBankAccount;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Ngân Hàng Đã Liên Kết");
        mAction = getIntent().getStringExtra("action");
        mProcessingPayment = getIntent().getBooleanExtra("processingPayment", false);
        mIsCashIn = getIntent().getBooleanExtra("isCashIn", false);
        mIsFromListBank = getIntent().getBooleanExtra("isFromListBank", false);
        // getSerializableExtra gives null when the extra is absent, and then the header keeps the
        // layout's own text.
        mBankAccount = (WalletBankCustom) getIntent().getSerializableExtra("listBankAccount");
        if (mBankAccount != null) {
            ((TextView) findViewById(R.id.tvContent)).setText("Đã liên kết: " + mBankAccount.getCode() + " "
                    + mBankAccount.getCardNumber());
        }
        // The column is created and attached before the call starts, so the success callback only
        // has to append rows and the button to it.
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ((android.view.ViewGroup) findViewById(R.id.fragment)).addView(list);
        // The wallet id is read on the main thread and captured by the background lambda.
        long walletId = SessionManager.getInstance(this).getWalletId();
        // The list is serialised back to a JSON string with Gson because UIV3MoneyCall parses a
        // string answer. Its callback only runs when that JSON carries errorCode "00".
        UIV3MoneyCall.run(this, () -> new Gson().toJson(new WalletBankCustomService()
                .getListWalletData(walletId, 0L, "", 0)), response -> {
            // The JSONObject handed to the callback is turned back into text and parsed as
            // ListWalletBankCustom to get the typed accounts.
            for (WalletBankCustom bank : Common.fromJson(response.toString(), ListWalletBankCustom.class)
                    .getListWalletBankAccount()) {
                // A null listener leaves the bank rows as plain text with no tap action.
                UIV3MoneyCall.addRow(list, bank.getCode() + " " + bank.getCardNumber(), null);
            }
            Button more = new Button(this);
            more.setId(R.id.button_continue);
            more.setText("Liên kết thêm");
            // The button starts the link screen with no extras.
            more.setOnClickListener(v -> startActivity(new Intent(this, ActivityChoseBankToConnect.class)));
            list.addView(more);
        });
    }
}
