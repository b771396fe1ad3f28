/*
 * Links a bank account to the wallet from a form built in code: bank rows loaded from the server,
 * a number field and a link button. Tapping a row stores that bank in mBank and names it in the
 * summary. The link button checks that a bank and a number are given, then sends the bank code and
 * number through UIV3MoneyCall. The answer's data is parsed into a WalletBankCustom and passed to
 * ActivityChoseConnectedBank, and this screen finishes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.BankService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3MoneyCall;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.google.gson.Gson;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Bank choice for linking a bank account to the wallet: the banks of the server, the account or
 * card number; the linked account then opens ActivityChoseConnectedBank (action "CONNECTBANK").
 */
public class ActivityChoseBankToConnect extends BaseActivity {
    /**
     * The bank last tapped; null until a row is tapped, and linking is refused while it is null.
     */
    private Bank mBank;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Liên Kết Ngân Hàng");
        TextView content = findViewById(R.id.tvContent);
        content.setText("Chọn ngân hàng và nhập số tài khoản / số thẻ để liên kết với ví.");
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        ((android.view.ViewGroup) findViewById(R.id.fragment)).addView(form);
        LinearLayout banks = new LinearLayout(this);
        banks.setOrientation(LinearLayout.VERTICAL);
        form.addView(banks);
        EditText number = new EditText(this);
        number.setId(R.id.edit_text);
        number.setHint("Số tài khoản / số thẻ");
        number.setInputType(InputType.TYPE_CLASS_NUMBER);
        form.addView(number);
        Button link = new Button(this);
        link.setId(R.id.button_continue);
        link.setText("Liên kết");
        form.addView(link);
        // The bank list is turned into JSON text with Gson; the callback parses it back into
        // ListBank and adds one row per bank, in the order received.
        UIV3MoneyCall.run(this, () -> new Gson().toJson(new BankService().getListData(-99)), response -> {
            for (Bank bank : Common.fromJson(response.toString(), ListBank.class).getListBank()) {
                // Each tap replaces the stored bank, so the last row tapped wins.
                UIV3MoneyCall.addRow(banks, bank.getBankCode() + " - " + bank.getBankName(), v -> {
                    mBank = bank;
                    content.setText("Ngân hàng: " + bank.getBankName());
                });
            }
        });
        link.setOnClickListener(v -> {
            // Trimmed, so a number made only of spaces counts as empty.
            String cardNumber = number.getText().toString().trim();
            if (mBank == null || cardNumber.isEmpty()) {
                number.setError("Chọn ngân hàng và nhập số tài khoản / số thẻ");
                return;
            }
            // The code is read before the request, so tapping another bank while it runs does not
            // change what is linked.
            String bankCode = mBank.getBankCode();
            UIV3MoneyCall.run(this, () -> new WalletBankCustomService().linkBank(bankCode, cardNumber), response -> {
                Intent intent = new Intent(this, ActivityChoseConnectedBank.class);
                intent.putExtra("action", "CONNECTBANK");
                // The answer's data object must be present; it is parsed as one WalletBankCustom
                // and passed under the "listBankAccount" key.
                intent.putExtra("listBankAccount",
                        Common.fromJson(response.optJSONObject("data").toString(), WalletBankCustom.class));
                startActivity(intent);
                // Finished so that back from the next screen does not return to this form.
                finish();
            });
        });
    }
}
