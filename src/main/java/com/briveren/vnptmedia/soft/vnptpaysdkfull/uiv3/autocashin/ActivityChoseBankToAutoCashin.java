/*
 * Registers automatic cash-in from a form built in code: rows of linked accounts loaded from the
 * server, two numeric fields and a register button. Tapping a row stores that account in mBank.
 * Register checks the account and amount, opens the confirm sheet, and on confirmation sends the
 * registration through UIV3MoneyCall. The answer's data becomes the extras of ActivityAutoCashIn,
 * and this screen finishes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autocashin;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin.AutoCashinInfoData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoCashinService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3MoneyCall;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.HomeBottomHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.google.gson.Gson;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Registers automatic cash-in: a linked account, the balance under which the wallet is topped up
 * and the amount, confirmed on the sheet; the registration then opens ActivityAutoCashIn.
 */
public class ActivityChoseBankToAutoCashin extends BaseActivity {
    /**
     * The account last tapped; null until a row is tapped, and register refuses to go on while it
     * is null.
     */
    private WalletBankCustom mBank;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Chọn Ngân Hàng Nạp Tiền Tự Động");
        TextView content = findViewById(R.id.tvContent);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        ((android.view.ViewGroup) findViewById(R.id.fragment)).addView(form);
        LinearLayout banks = new LinearLayout(this);
        banks.setOrientation(LinearLayout.VERTICAL);
        form.addView(banks);
        EditText minWallet = field(form, R.id.edtMinWallet, "Khi số dư ví dưới (đ)");
        EditText amount = field(form, R.id.edtAmount, "Số tiền nạp (đ)");
        Button register = new Button(this);
        register.setId(R.id.button_continue);
        register.setText("Đăng ký");
        form.addView(register);
        long walletId = SessionManager.getInstance(this).getWalletId();
        // The service result is turned into JSON text with Gson, and the callback parses the
        // answer's text back into ListWalletBankCustom.
        UIV3MoneyCall.run(this, () -> new Gson().toJson(new WalletBankCustomService()
                .getListWalletData(walletId, 0L, "", 0)), response -> {
            for (WalletBankCustom bank : Common.fromJson(response.toString(), ListWalletBankCustom.class)
                    .getListWalletBankAccount()) {
                // Each tap replaces the stored account and the summary line, so the last row
                // tapped wins.
                UIV3MoneyCall.addRow(banks, bank.getCode() + " " + bank.getCardNumber(), v -> {
                    mBank = bank;
                    content.setText("Nạp từ: " + bank.getCode() + " " + bank.getCardNumber());
                });
            }
            // No rows after loading means the wallet has no linked account, so the form asks for
            // one to be linked first.
            if (banks.getChildCount() == 0) {
                content.setText("Ví chưa liên kết ngân hàng: hãy liên kết tài khoản trước.");
            }
        });
        register.setOnClickListener(v -> {
            // The threshold may be 0, for example when its field is left empty; only the amount
            // must be positive, so amount "0" or an empty amount field is rejected.
            long min = number(minWallet);
            long sum = number(amount);
            if (mBank == null || sum <= 0) {
                amount.setError("Chọn tài khoản và nhập số tiền");
                return;
            }
            // The account is copied to a local variable, which the confirm lambda captures, so
            // tapping another row while the sheet is open does not change the account sent.
            WalletBankCustom bank = mBank;
            // The sheet is given the threshold and amount cast to int, while the request below
            // sends the long values.
            HomeBottomHelper.showAutoCashinDetailConfirm(this, "Xác nhận nạp tiền tự động",
                    bank.getCode() + " " + bank.getCardNumber(), (int) min, (int) sum, "Xác nhận",
                    () -> UIV3MoneyCall.run(this, () -> new AutoCashinService()
                            .registerAutoCashIn(bank.getCardNumber(), min, sum, 1), response -> {
                        // The answer's data object must be present; its info supplies the bank id
                        // and code used for the next screen.
                        AutoCashinInfoData data = Common.fromJson(response.optJSONObject("data").toString(),
                                AutoCashinInfoData.class);
                        // Only the id and code are set; ActivityAutoCashIn reads the code for its
                        // summary line.
                        Bank registered = new Bank();
                        registered.setId(data.getInfo().getBankId());
                        registered.setCode(data.getInfo().getBankCode());
                        Intent intent = new Intent(this, ActivityAutoCashIn.class);
                        intent.putExtra("action", "REGISTER");
                        intent.putExtra("data", data);
                        intent.putExtra("bank", registered);
                        startActivity(intent);
                        // Finished so that back from the result screen does not return to this
                        // form.
                        finish();
                    }));
        });
    }

    /**
     * Appends a numeric field with the given id and hint to the form, so the order of calls sets
     * the order on screen.
     */
    private EditText field(LinearLayout form, int id, String hint) {
        EditText field = new EditText(this);
        field.setId(id);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        form.addView(field);
        return field;
    }

    /**
     * Strips every non-digit before parsing, so "1.000.000" becomes 1000000; empty text or more
     * digits than a long holds throws NumberFormatException and counts as 0.
     */
    private static long number(EditText field) {
        try {
            return Long.parseLong(field.getText().toString().replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
