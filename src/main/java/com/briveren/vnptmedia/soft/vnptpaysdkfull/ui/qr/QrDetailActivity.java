/*
 * Hosts one of three QR detail fragments, chosen from the intent extras "QR_MYTV" and "IS_HCC",
 * with MyTV taking precedence. The fragment goes into R.id.fragment, and an existing fragment
 * there is reused instead of being replaced. Activity results and login success are forwarded to
 * that fragment. Back closes the activity once the back stack holds at most one entry.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc.QrIForceFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.mytv.QrMyTvFragmentDetail;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class QrDetailActivity extends BaseActivity {

    private Fragment mFragment;
    private boolean isQrMyTv;
    private boolean isFromHCC;


    private void initQrFragment() {
        // If both flags are true, MyTV wins, yet the branch below still commits it under the HCC
        // tag and back-stack name.
        mFragment = isQrMyTv ? new QrMyTvFragmentDetail() : isFromHCC? new QrIForceFragmentDetail() : new QrFragmentDetail();
        if(isFromHCC){
            // The HCC and MyTV fragments are committed with a tag and a single back-stack entry,
            // while the default fragment is added without one; in either case the back stack holds
            // at most one entry.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment, mFragment,QrIForceFragmentDetail.class.getName())
                    .addToBackStack(QrIForceFragmentDetail.class.getName())
                    .commitAllowingStateLoss();
        }
        else if(!isQrMyTv){
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment, mFragment)
                    .commitAllowingStateLoss();
        }
        else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment, mFragment,QrMyTvFragmentDetail.class.getName())
                    .addToBackStack(QrMyTvFragmentDetail.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * After the activity is recreated, the fragment manager has already restored the container's
     * fragment, so this check prevents a second fragment being committed over it.
     */
    private boolean isQrFragmentExists() {
        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.fragment);
        return fragmentById != null;
    }

    private void setQrFragment() {
        if (!isQrFragmentExists())
            initQrFragment();
        else
            mFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding only happens to an attached fragment, since a detached one could not use its
        // host activity.
        if (mFragment != null && mFragment.isAdded())
            mFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With the single entry added by initQrFragment, a normal pop would leave the container
        // empty, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1)
            finish();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        if (getIntent()!= null) {
            isQrMyTv = getIntent().getBooleanExtra("QR_MYTV", false);
            isFromHCC = getIntent().getBooleanExtra("IS_HCC", false);
        }
        setQrFragment();
    }

    @Override
    public void onLoginSucces(int requestCode) {
        if (mFragment != null && mFragment.isAdded()) {
            // A login success reaches the fragment through its onActivityResult path as RESULT_OK
            // with an empty intent.
            mFragment.onActivityResult(requestCode, RESULT_OK, new Intent());
        }
    }
}
