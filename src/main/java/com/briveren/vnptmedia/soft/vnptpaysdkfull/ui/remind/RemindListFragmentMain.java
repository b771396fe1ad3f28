package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.remind;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** List of the bill payment reminders, in ReminderActivity. */
public class RemindListFragmentMain extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.remind_list_fragment_main, container, false);
    }
}
