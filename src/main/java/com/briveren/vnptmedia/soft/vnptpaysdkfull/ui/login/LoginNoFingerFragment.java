package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Password login of the stored user on a device without fingerprint (isSignup, sessionTimeOut):
 * the password step with the stored phone number.
 */
public class LoginNoFingerFragment extends LoginFragmentInputPassword {

    @Override
    protected int getLayout() {
        return R.layout.login_no_finger_fragment;
    }
}
