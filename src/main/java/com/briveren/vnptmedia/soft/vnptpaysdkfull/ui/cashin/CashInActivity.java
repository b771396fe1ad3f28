/*
 * Checks the amount the user typed and rejects anything under the minimum. An accepted amount
 * hides the form and puts PaymentMethodFragmentSelection into R.id.fragment, with arguments
 * describing a cash-in of that amount to the logged-in wallet's phone number. The btnNext click
 * calling next() is the only path through the code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Cash-in: moves money from a bank account or card into the wallet. The amount is paid through the
 * checkout (paymentType CASH_IN, the wallet's phone as the customer code).
 */
public class CashInActivity extends BaseActivity {
    /**
     * Smallest accepted amount in đ; the error text shown on the field repeats the same figure.
     */
    private static final int MIN_AMOUNT = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_in_activity);
        findViewById(R.id.btnNext).setOnClickListener(v -> next());
    }

    private void next() {
        EditText amountText = findViewById(R.id.edtAmount);
        int amount;
        try {
            // Every non-digit is stripped first, so "50,000đ" parses as 50000. An empty field, or
            // more digits than an int holds, throws and falls back to 0, which the minimum check
            // then rejects.
            amount = Integer.parseInt(amountText.getText().toString().replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount < MIN_AMOUNT) {
            amountText.setError("Số tiền nạp tối thiểu 10,000đ");
            return;
        }
        String phone = SessionManager.getInstance(this).getPhoneNumber();
        Bundle bundle = new Bundle();
        bundle.putString("paymentType", "CASH_IN");
        bundle.putString("serviceType", "CASH_IN");
        bundle.putString("provinceId", "CASH_IN");
        bundle.putString("customerId", phone);
        // All three type fields carry "CASH_IN", and historyDetail is "CASH_IN#" followed by the
        // session's phone number.
        bundle.putString("historyDetail", "CASH_IN#" + phone);
        bundle.putInt("sumAmount", amount);
        Fragment fragment = new PaymentMethodFragmentSelection();
        fragment.setArguments(bundle);
        // The form is hidden before the commit so only the payment step shows.
        // commitAllowingStateLoss lets the swap run even after the activity's state was saved.
        findViewById(R.id.llForm).setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
    }
}
