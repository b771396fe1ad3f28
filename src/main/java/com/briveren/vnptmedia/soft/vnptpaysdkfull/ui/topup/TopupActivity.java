package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;

/** The older name of the phone top-up screen ("pay again" of TopupFragmentPaymentSuccess). */
public class TopupActivity extends UIV3TopupActivity {
}
