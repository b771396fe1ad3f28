package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import androidx.appcompat.app.AppCompatActivity;

// SDK login (phone number, then password): its screen comes in a later step.
public class LoginInputPhoneWithFragment extends AppCompatActivity {
}
