package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** First step of the Prudential insurance fee payment, in PrudentialActivity. */
public class PrudentialFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.prudential_fragment, container, false);
    }
}
