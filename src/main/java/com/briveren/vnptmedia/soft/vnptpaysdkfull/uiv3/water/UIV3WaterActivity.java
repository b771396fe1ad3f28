package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water;

import androidx.appcompat.app.AppCompatActivity;

// Water bill payment: its screen comes in a later step.
public class UIV3WaterActivity extends AppCompatActivity {
}
