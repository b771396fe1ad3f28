/*
 * Picks the first login or signup screen from the launching intent's extras and the stored
 * session, then places it in the R.id.fragment container or starts ActivityHome. On API 23 and
 * later, onCreate first obtains the fingerprint and keyguard services, which feed the
 * fingerprint-support check used to choose between finger and no-finger login. A screen is chosen
 * only when the container is still empty, so an already attached fragment is kept. Back pops the
 * fragment back stack before falling through to the inherited handling.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.FingerprintUiHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginFragmentInputPassword;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginFragmentInputPhone;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginNoFingerFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginWithFingerFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.SignupFragmentInputPhone;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class WelcomeActivity extends BaseActivity implements FingerprintUiHelper.Callback{

    /**
     * This field, mKeyguardManager and mFingerprintUiHelper stay null below API 23, because
     * onCreate only assigns them on M and later.
     */
    private FingerprintManager mFingerprintManager;
    private KeyguardManager mKeyguardManager;

    private static final String TAG = WelcomeActivity.class.getName();

    private FingerprintUiHelper mFingerprintUiHelper;
    /**
     * Holds the last fragment placed by initLoginFragment; each branch that shows a screen
     * reassigns it before committing.
     */
    private Fragment mFragment;

    private boolean isFragmentExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    /**
     * Only an empty container gets a fresh screen, so a fragment already attached to R.id.fragment
     * is left in place.
     */
    private void setHomeFragment() {
        if (!isFragmentExists()) {
            initLoginFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        // FingerprintManager and getSystemService(Class) exist only from API 23 (M), hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFingerprintManager = this.getSystemService(FingerprintManager.class);
            mFingerprintUiHelper = new FingerprintUiHelper(mFingerprintManager, null, null, this);
            mKeyguardManager = this.getSystemService(KeyguardManager.class);
        }

        setHomeFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onAuthenticated() {

    }

    /**
     * Routing order: an isPhoneExisted extra goes to password entry first; otherwise a stored
     * session phone number goes to finger or no-finger login; otherwise isLogin stops with nothing
     * shown, isPromotion opens phone signup, and loginForView chooses between phone login and
     * starting ActivityHome.
     */
    private void initLoginFragment() {
        String phoneNumber, avatarUrl, username;
        // Each flag starts as false, so the no-intent path still has a definite route;
        // getBooleanExtra also returns false for any missing key.
        Boolean isPhoneExisted = false;
        Boolean loginForView = false;
        Boolean sessionTimeOut = false;
        Boolean isLogin = false;
        Boolean isPromotion = false;

        if (getIntent() != null) {
            isPhoneExisted = getIntent().getBooleanExtra("isPhoneExisted", false);
            phoneNumber = getIntent().getStringExtra("phoneNumber");
            avatarUrl = getIntent().getStringExtra("avatarUrl");
            username = getIntent().getStringExtra("name");
            sessionTimeOut = getIntent().getBooleanExtra("sessionTimeOut", false);
            isLogin = getIntent().getBooleanExtra("isLogin", false);
            isPromotion = getIntent().getBooleanExtra("isPromotion", false);
            loginForView = getIntent().getBooleanExtra("loginForView",false);
        } else {
            phoneNumber = "";
            avatarUrl = "";
            username = "";
        }

        Bundle bundle = new Bundle();
        // Only this branch records its transaction on the back stack; the other branches replace
        // without one.
        if (isPhoneExisted) {
            bundle.putString("phoneNumber", phoneNumber);
            bundle.putString("avatarUrl", avatarUrl);
            bundle.putString("name", username);
            bundle.putBoolean("isPhoneExisted", true);
            mFragment = new LoginFragmentInputPassword();
            mFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the commit run even after state was saved, at the cost
            // of the transaction being lost if the activity is later restored.
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, mFragment).commitAllowingStateLoss();
        } else {
            // A non-empty saved phone number marks a returning user. Example: saved number
            // present, finger flag set and fingerprint support reported gives
            // LoginWithFingerFragment; if either check is false, LoginNoFingerFragment is used.
            if (SessionManager.getInstance(this).getPhoneNumber() != null && SessionManager.getInstance(this).getPhoneNumber().equals("") == false) {
                if (SessionManager.getInstance(this).isFingerSet() && Utility.isFingerPrintSupport(this, mKeyguardManager, mFingerprintUiHelper)) {
                    mFragment = new LoginWithFingerFragment();
                } else {
                    mFragment = new LoginNoFingerFragment();
                }
                // isSignup and sessionTimeOut are passed on to the chosen login fragment as
                // arguments.
                if (getIntent() != null)
                    bundle.putBoolean("isSignup", getIntent().getBooleanExtra("isSignup", false));
                bundle.putBoolean("sessionTimeOut", sessionTimeOut);
                mFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
            } else {
                // With no saved number, an isLogin extra returns here, leaving the container empty
                // and starting nothing.
                if (isLogin)
                    return;
                if (isPromotion) {
                    mFragment = new SignupFragmentInputPhone();
                    bundle.putBoolean("isPromotion", isPromotion);
                    mFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
                } else {
                    // Unless loginForView is set, no fragment is shown: ActivityHome is started on
                    // top, and this activity is not finished, so it stays below it in the stack.
                    if (!loginForView) {
                        Intent i = new Intent(getBaseContext(), ActivityHome.class);
                        if (getIntent() != null)
                            i.putExtra("isSignup", getIntent().getBooleanExtra("isSignup", false));
                        startActivity(i);
                    } else {
                        mFragment = new LoginFragmentInputPhone();
                        bundle.putBoolean("sessionTimeOut", sessionTimeOut);
                        mFragment.setArguments(bundle);
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // popBackStackImmediate returns true when it popped an entry, which consumes Back;
            // false falls through to super.onBackPressed, as does an empty back stack.
            if (mFragmentManager.getBackStackEntryCount() > 0) {
                if (getFragmentManager().isDestroyed()) {
                    return;
                } else if (!mFragmentManager.popBackStackImmediate()) {
                } else {
                    return;
                }
            }
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(WelcomeActivity.TAG," COMMON "+e.getMessage());
            finish();
        }
    }
}
