package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import androidx.appcompat.app.AppCompatActivity;

// Telecom bill payment: its screen comes in a later step.
public class UIV3BillPaymentActivity extends AppCompatActivity {
}
