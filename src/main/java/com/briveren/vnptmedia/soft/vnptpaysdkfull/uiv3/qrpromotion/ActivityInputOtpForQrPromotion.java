/*
 * Hosts UIV3FragmentInputOtpTransfer for the QR promotion flow. It passes the intent's "bundle"
 * extra unchanged as the fragment's arguments and places the fragment in R.id.fragment with a
 * back-stack entry.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3FragmentInputOtpTransfer;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ActivityInputOtpForQrPromotion extends BaseActivity {
    @Override
    public void onBackPressed() {
        // The first fragment is itself on the back stack, so a count of 1 means only it remains.
        // Popping it would leave an empty container, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            super.onBackPressed();
        else finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        Fragment fragment = new UIV3FragmentInputOtpTransfer();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
    }
}
