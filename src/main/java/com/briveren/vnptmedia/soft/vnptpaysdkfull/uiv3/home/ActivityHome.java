package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home;

import androidx.appcompat.app.AppCompatActivity;

// SDK home: its screen comes in a later step.
public class ActivityHome extends AppCompatActivity {
}
