package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrDetailActivity;

/**
 * Detail of a scanned QR payment, opened by VnptPaySdkManager.thanhToanQR: the screen of ui.qr under
 * the name the entry point uses (extras qrContent, QR_MYTV, IS_HCC).
 */
public class UIV3QrDetailActivity extends QrDetailActivity {
}
