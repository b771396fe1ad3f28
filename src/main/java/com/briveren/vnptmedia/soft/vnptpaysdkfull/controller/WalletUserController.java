package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller;

import android.content.Context;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forget.ForgetItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wallet-user calls: login, OTP, password reset, referral code, profile. Each call is signed over
 * all its body fields in the order they are put; the answer goes to the RequestListener.
 * A new device is answered "901"/"902" with data{otpId}; a password reset "138" (data{otpId})
 * or "139" (data{email}).
 */
public class WalletUserController extends BaseController {

    public WalletUserController(Context context) {
        super(context);
    }

    public void requestLogin(String phoneNumber, String password) {
        send(WalletUser.LOGIN, "phoneNumber", phoneNumber, "password", password,
                "deviceId", Utility.getUUID(mContext));
    }

    public void checkPhone(String phoneNumber, Url url) {
        send(url, "phoneNumber", phoneNumber);
    }

    /** otpType "SMS" or "EMAIL"; answered with data{otpId}. */
    public void sendOtpForResetPassword(String phoneNumber, String otpType) {
        send(WalletUser.SEND_OTP_FOR_RESET_PASSWORD, "phoneNumber", phoneNumber, "otpType", otpType);
    }

    /** The OTP of a password reset or of a sign-up (url), which is not tied to the device. */
    public void validateOtp(String phoneNumber, String otpId, String otp, Url url) {
        send(url, "phoneNumber", phoneNumber, "otpId", otpId, "otp", otp);
    }

    public void resetPassword(String phoneNumber, String otpId, String password) {
        send(WalletUser.RESET_PASSWORD, "phoneNumber", phoneNumber, "otpId", otpId, "password", password);
    }

    /** Answered like a login (tokenRefresh, data = WalletInfor). */
    public void register(String userTempId, String phoneNumber, String fullName, String idNumber, String password,
                         String referralCode) {
        send(WalletUser.REGISTER, "userTempId", userTempId, "phoneNumber", phoneNumber, "fullName", fullName,
                "idNumber", idNumber, "password", password, "deviceId", Utility.getUUID(mContext),
                "referralCode", referralCode);
    }

    public void checkReferralCode(String referralCode, Url url) {
        send(url, "referralCode", referralCode);
    }

    public void validateOTP(String phoneNumber, String otpId, String otp, Url url) {
        send(url, "phoneNumber", phoneNumber, "otpId", otpId, "otp", otp, "deviceId", Utility.getUUID(mContext));
    }

    /** An otp with empty id asks the server to mail a code; answered with data{otpId}. */
    public void activeEmail(Otp otp, String walletUserId, Url url) {
        JSONObject otpJson = Common.toJson(otp);
        send(url, "walletUserId", walletUserId, "otpId", otpJson.optString("id"),
                "additionalInfo", otpJson.optString("additionalInfo"));
    }

    public void updateProfile(String phoneNumber, String email, String fullName, String idNumber, String birthday,
                              String sex, String address, Url url) {
        send(url, "phoneNumber", phoneNumber, "email", email, "fullName", fullName, "idNumber", idNumber,
                "birthday", birthday, "sex", sex, "address", address);
    }

    /** Answered with data{idNumber, name}. */
    public void updateIdNumberAndName(String phoneNumber, String name, String walletUserId, String idNumber, Url url) {
        send(url, "phoneNumber", phoneNumber, "name", name, "walletUserId", walletUserId, "idNumber", idNumber);
    }

    /** Answered "00", or "02" when oldPassword is not the current one. */
    public void changePassword(String phoneNumber, String oldPassword, String newPassword) {
        send(WalletUser.CHANGE_PASSWORD, "phoneNumber", phoneNumber, "oldPassword", oldPassword,
                "newPassword", newPassword);
    }

    public OtpItem getOtpDetail(Response response) {
        return Common.fromJson(String.valueOf(response.getData()), OtpItem.class);
    }

    public ForgetItem getForgetPhone(Response response) {
        return Common.fromJson(String.valueOf(response.getData()), ForgetItem.class);
    }

    /** nameValues: field name, value, field name, value, … */
    private void send(Url url, String... nameValues) {
        JSONObject body = new JSONObject();
        String[] names = new String[nameValues.length / 2];
        try {
            for (int i = 0; i < names.length; i++) {
                names[i] = nameValues[2 * i];
                body.put(names[i], nameValues[2 * i + 1]);
            }
        } catch (JSONException e) {
            // names are never null
        }
        request(url, body, names);
    }
}
