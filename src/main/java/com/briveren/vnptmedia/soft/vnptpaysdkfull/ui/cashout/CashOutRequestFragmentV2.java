/*
 * Loads the wallet's linked bank accounts in the background through UIV3MoneyCall, lists each as a
 * tappable row and preselects the first one. A tap on btnNext reads the amount and PIN and sends
 * the cash-out for the chosen account. The answer's "data" object becomes the CashIn, fee and
 * amount arguments of CashOutFragmentSuccess, which replaces this fragment in R.id.fragment. mBank
 * is the state shared by the list callback, the row taps and cashOut.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3MoneyCall;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.google.gson.Gson;

import org.json.JSONObject;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * First step of cash-out in CashOutActivity: the linked account (the first one unless another is
 * tapped), the amount to move from the wallet to it and the PIN; the server's answer opens
 * CashOutFragmentSuccess in its place.
 */
public class CashOutRequestFragmentV2 extends Fragment {
    /**
     * Account the money goes to. It is null until the list answer arrives, and stays null when the
     * wallet has no linked account, which makes cashOut stop at its check.
     */
    private WalletBankCustom mBank;
    private TextView mChosen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cash_out_request_fragment_v2, container, false);
        mChosen = view.findViewById(R.id.tvContent);
        LinearLayout banks = view.findViewById(R.id.llBanks);
        long walletId = SessionManager.getInstance(getContext()).getWalletId();
        // The service's list is turned into JSON text with Gson, and the callback reads it back as
        // ListWalletBankCustom.
        UIV3MoneyCall.run(getActivity(), () -> new Gson().toJson(new WalletBankCustomService()
                .getListWalletData(walletId, 0L, "", 0)), response -> {
            for (WalletBankCustom bank : Common.fromJson(response.toString(), ListWalletBankCustom.class)
                    .getListWalletBankAccount()) {
                UIV3MoneyCall.addRow(banks, bank.getCode() + " " + bank.getCardNumber(), v -> choose(bank));
                // Only the first account in the answer is chosen automatically; later ones become
                // rows that change the choice only when tapped.
                if (mBank == null) {
                    choose(bank);
                }
            }
            // An empty list leaves mBank null, so this message replaces the chosen-account text.
            if (mBank == null) {
                mChosen.setText("Ví chưa liên kết ngân hàng: hãy liên kết tài khoản để rút tiền.");
            }
        });
        view.findViewById(R.id.btnNext).setOnClickListener(v -> cashOut(view));
        return view;
    }

    private void choose(WalletBankCustom bank) {
        mBank = bank;
        mChosen.setText("Rút về: " + bank.getCode() + " " + bank.getCardNumber());
    }

    private void cashOut(View view) {
        EditText amountText = view.findViewById(R.id.edtAmount);
        String pin = ((EditText) view.findViewById(R.id.edtPin)).getText().toString();
        long amount;
        try {
            // Non-digits are stripped, so "1.500.000" becomes 1500000. Empty input, or more digits
            // than a long holds, falls back to 0.
            amount = Long.parseLong(amountText.getText().toString().replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // A missing account and a zero amount both show the amount error. The PIN is sent as
        // typed.
        if (mBank == null || amount <= 0) {
            amountText.setError("Vui lòng nhập số tiền");
            return;
        }
        // Fixes the account and amount in locals for the lambdas, so tapping another account later
        // does not change a request already sent.
        WalletBankCustom bank = mBank;
        long sum = amount;
        UIV3MoneyCall.run(getActivity(), () -> new WalletBankCustomService().cashOut(bank.getCardNumber(), sum, pin), response -> {
            JSONObject data = response.optJSONObject("data");
            Bundle args = new Bundle();
            // The amount is narrowed to int because the success screen reads an int argument.
            args.putInt("sumAmount", (int) sum);
            args.putSerializable("walletBankConnected", bank);
            args.putSerializable("cashInResponse", Common.fromJson(data.toString(), CashIn.class));
            args.putInt("fee", data.optInt("fee"));
            Fragment success = new CashOutFragmentSuccess();
            success.setArguments(args);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, success)
                    .commitAllowingStateLoss();
        });
    }
}
