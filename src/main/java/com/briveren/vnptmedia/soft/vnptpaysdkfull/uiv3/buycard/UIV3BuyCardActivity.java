package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard;

import androidx.appcompat.app.AppCompatActivity;

// Phone card purchase: its screen comes in a later step.
public class UIV3BuyCardActivity extends AppCompatActivity {
}
