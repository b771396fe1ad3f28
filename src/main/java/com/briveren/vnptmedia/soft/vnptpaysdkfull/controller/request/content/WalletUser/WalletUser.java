package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;

/**
 * The wallet-user API calls, passed to WalletUserController and handed back to
 * BaseController.RequestListener.onComplete.
 */
public class WalletUser {
    public static final Url LOGIN = new Url("walletUser/login");
    public static final Url CHECK_PHONE_NUMBER_FOR_RESET_PASSWORD = new Url("walletUser/checkPhoneForResetPassword");
    public static final Url CHECK_REFERENCE_CODE = new Url("walletUser/checkReferralCode");
    public static final Url VALIDATE_OTP_FOR_CHANGE_DEVICE = new Url("walletUser/validateOtpForChangeDevice");
    public static final Url ACTIVE_EMAIL = new Url("walletUser/activeEmail");
    public static final Url UPDATE_USER_INFO = new Url("walletUser/updateUserInfo");
    public static final Url UPDATE_ID_NUMBER_AND_NAME = new Url("walletUser/updateIdNumberAndName");
    public static final Url API_GET_LIST_LUCKY_DRAW = new Url("promotion/getListLuckyDraw");
}
