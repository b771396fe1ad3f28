package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;

/**
 * Mobile data purchase (Vinaphone numbers only): a data package of the server's list (service
 * "MYDATA"), paid as a top-up of the package's amount; the list is kept in Constants.CARDS_DATA
 * for the result screen.
 */
public class UIV3MydataActivity extends UIV3TopupActivity {
    @Override
    protected String getServiceId() {
        return "MYDATA";
    }

    @Override
    protected String getTitleText() {
        return "Mua Gói Data";
    }
}
