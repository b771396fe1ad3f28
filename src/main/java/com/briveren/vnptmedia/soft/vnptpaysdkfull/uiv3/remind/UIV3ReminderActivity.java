/*
 * Shows the account's reminder list: the plain-screen layout gets its title, and a
 * RemindListFragmentMain, given the intent's BUNDLE extra as its arguments, goes into the fragment
 * container.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.remind;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.remind.RemindListFragmentMain;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Bill payment reminders of the account (callers pass an empty BUNDLE): the reminder list in the
 * screen's container.
 */
public class UIV3ReminderActivity extends BaseActivity {
    private Bundle mBundle;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Nhắc Thanh Toán Hóa Đơn");
        mBundle = getIntent().getBundleExtra("BUNDLE");
        // Only on first creation; after recreation the fragment manager restores the list itself,
        // and a replace here would swap it for a fresh copy.
        if (savedInstanceState == null) {
            RemindListFragmentMain fragment = new RemindListFragmentMain();
            fragment.setArguments(mBundle);
            mFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }
}
