/*
 * Bundles a wallet debit confirmed by OTP. Each value is fixed by the constructor, in its
 * parameter order, and the class has no getter or setter, so the object is only ever filled whole
 * at creation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

/** Wallet debit of an order (merchantOrderId) confirmed with the OTP the user typed. */
public class CoreAppDebitRequestWithOtp implements Serializable {
    /**
     * otpId names the OTP the server issued, while otp carries the code the user typed.
     */
    private String otpId;
    private String merchantOrderId;
    private String otp;
    private String promotionCode;
    private String voucherCode;
    private String tokenRefresh;
    private String deviceInfo;

    public CoreAppDebitRequestWithOtp(String otpId, String merchantOrderId, String otp, String promotionCode,
                                      String voucherCode, String tokenRefresh, String deviceInfo) {
        this.otpId = otpId;
        this.merchantOrderId = merchantOrderId;
        this.otp = otp;
        this.promotionCode = promotionCode;
        this.voucherCode = voucherCode;
        this.tokenRefresh = tokenRefresh;
        this.deviceInfo = deviceInfo;
    }
}
