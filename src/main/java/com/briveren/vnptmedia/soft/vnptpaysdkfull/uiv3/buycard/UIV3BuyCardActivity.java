package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;

/**
 * Phone card code purchase, opened by VnptPaySdkManager.muaMaThe (phone of the host app's user) and
 * by "buy more" in the history: a face value of the phone's telco (service "10", paymentType
 * BUYCARD); the codes come with the paid transaction.
 */
public class UIV3BuyCardActivity extends UIV3TopupActivity {
    @Override
    protected String getServiceId() {
        return "10";
    }

    @Override
    protected String getTitleText() {
        return "Mua Mã Thẻ";
    }
}
