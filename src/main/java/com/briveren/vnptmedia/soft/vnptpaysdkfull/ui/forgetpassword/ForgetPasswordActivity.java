/*
 * Hosts the password-reset flow in a single fragment container, starting with the phone input
 * screen, and prefills a phone number passed in by the login entry point. Later steps are pushed
 * onto the back stack by the fragments themselves. A back stack listener, registered in onCreate
 * and removed in onDestroy, cleans up once the stack is empty again.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.forgetpassword;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.ForgetPasswordFragmentInputOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.SignupFragmentInputPassword;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ForgetPasswordActivity extends BaseActivity {
    private ForgetPasswordFragmentInputPhone mFragment;
    private boolean mIsFromLogin;
    private String mPhoneNumber;
    private int countOTP = 0;
    /**
     * Runs on every back stack change but acts only when the stack is empty. It then removes at
     * most one fragment: the one tagged SignupFragmentInputPassword.TAG, or failing that the one
     * tagged ForgetPasswordFragmentInputOtp.TAG.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignupFragmentInputPassword.TAG);
                if (fragment == null) {
                    fragment = getSupportFragmentManager().findFragmentByTag(ForgetPasswordFragmentInputOtp.TAG);
                }
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
    };

    private void initForgetPasswordFragment() {
        // The number is passed on only for the login entry point, and only when it is non-null and
        // non-empty. Otherwise the fragment starts with no arguments and an empty field.
        if (mIsFromLogin && mPhoneNumber != null && !mPhoneNumber.equals("")) {
            mFragment = ForgetPasswordFragmentInputPhone.newInstance(mPhoneNumber, mIsFromLogin);
        } else {
            mFragment = new ForgetPasswordFragmentInputPhone();
        }
        // commitAllowingStateLoss lets the replace run even after state was saved, at the cost of
        // losing it if the activity is then restored.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
    }

    private boolean isForgetPasswordFragmentExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setForgetPasswordFragment() {
        // Show the phone input fragment unless a fragment is already in place
        if (!isForgetPasswordFragmentExists()) {
            initForgetPasswordFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // "phoneNumber" is read only when "isFromLogin" is true, so mPhoneNumber stays null for
        // other callers.
        mIsFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        if (mIsFromLogin) {
            mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        }
        setForgetPasswordFragment();
        getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
    }
}
