package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Transactions kept on the device (made without logging in), in LocalTransactionHistoryActivity. */
public class LocalTransactionHistoryFragmentMain extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.local_transaction_history_fragment_main, container, false);
    }
}
