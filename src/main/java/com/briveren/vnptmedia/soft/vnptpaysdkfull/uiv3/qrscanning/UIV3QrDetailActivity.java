package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

import androidx.appcompat.app.AppCompatActivity;

// Scanned QR payment detail: its screen comes in a later step.
public class UIV3QrDetailActivity extends AppCompatActivity {
}
