package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup;

import androidx.appcompat.app.AppCompatActivity;

// Phone top-up: its screen comes in a later step.
public class UIV3TopupActivity extends AppCompatActivity {
}
