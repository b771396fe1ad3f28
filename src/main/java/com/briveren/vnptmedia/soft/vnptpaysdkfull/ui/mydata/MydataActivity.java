package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;

/** The older name of the data package screen (history "buy more" of a number of another telco). */
public class MydataActivity extends UIV3MydataActivity {
}
