package com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener;

/**
 * Receives the referral code the user confirmed.
 */
public interface OnSaveReferralListener {
    void onPositiveClick(String referralCode);
}
