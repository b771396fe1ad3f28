package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn;

import androidx.appcompat.app.AppCompatActivity;

// Electricity bill payment: its screen comes in a later step.
public class UIV3EVNActivity extends AppCompatActivity {
}
