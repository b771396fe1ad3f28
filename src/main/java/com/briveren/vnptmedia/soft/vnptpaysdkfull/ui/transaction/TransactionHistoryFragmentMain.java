package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Transaction history of the logged-in wallet, in TransactionHistoryActivity. */
public class TransactionHistoryFragmentMain extends Fragment {
    private TextView tvContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_history_fragment_main, container, false);
        tvContent = view.findViewById(R.id.tvContent);
        updateTransactionWhenLogin();
        return view;
    }

    /** Called when another account logged in: the history shown is the current account's. */
    public void updateTransactionWhenLogin() {
        SessionManager sessionManager = SessionManager.getInstance(getActivity());
        tvContent.setText(sessionManager.isLoggedIn() ? "Tài khoản: " + sessionManager.getPhoneNumber() : "Vui lòng đăng nhập để xem lịch sử giao dịch.");
    }
}
