package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterActivity;

/**
 * Water bill payment, opened by VnptPaySdkManager.thanhToanNuoc: the screen of ui.water under the
 * name the entry point uses.
 */
public class UIV3WaterActivity extends WaterActivity {
}
