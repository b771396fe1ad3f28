/*
 * Holds one shared Url per wallet-user gateway call. Each constant keeps only its path, and the
 * gateway base is added when getUrl is called, so the citizens.server property is read on each
 * call, not when the class loads. A listener recognises which call an answer belongs to by
 * comparing it with these same instances.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;

/**
 * The wallet-user API calls, passed to WalletUserController and handed back to
 * BaseController.RequestListener.onComplete.
 */
public class WalletUser {
    /**
     * Url does not override equals, so matching is by identity: a new Url("walletUser/login")
     * built elsewhere never equals LOGIN.
     */
    public static final Url LOGIN = new Url("walletUser/login");
    public static final Url CHECK_PHONE_NUMBER = new Url("walletUser/checkPhoneNumber");
    public static final Url SEND_OTP_FOR_RESET_PASSWORD = new Url("walletUser/sendOtpForResetPassword");
    public static final Url VALIDATE_OTP_FOR_RESET_PASSWORD = new Url("walletUser/validateOtpForResetPassword");
    public static final Url RESET_PASSWORD = new Url("walletUser/resetPassword");
    public static final Url GET_OTP_FOR_REGISTER = new Url("walletUser/getOtpForRegister");
    public static final Url VALIDATE_OTP_FOR_REGISTER = new Url("walletUser/validateOtpForRegister");
    public static final Url REGISTER = new Url("walletUser/register");
    public static final Url CHECK_PHONE_NUMBER_FOR_RESET_PASSWORD = new Url("walletUser/checkPhoneForResetPassword");
    public static final Url CHECK_REFERENCE_CODE = new Url("walletUser/checkReferralCode");
    public static final Url VALIDATE_OTP_FOR_CHANGE_DEVICE = new Url("walletUser/validateOtpForChangeDevice");
    public static final Url ACTIVE_EMAIL = new Url("walletUser/activeEmail");
    public static final Url UPDATE_USER_INFO = new Url("walletUser/updateUserInfo");
    public static final Url UPDATE_ID_NUMBER_AND_NAME = new Url("walletUser/updateIdNumberAndName");
    public static final Url CHANGE_PASSWORD = new Url("walletUser/changePassword");
    /**
     * Unlike the others, this path sits under promotion/, not walletUser/.
     */
    public static final Url API_GET_LIST_LUCKY_DRAW = new Url("promotion/getListLuckyDraw");
}
