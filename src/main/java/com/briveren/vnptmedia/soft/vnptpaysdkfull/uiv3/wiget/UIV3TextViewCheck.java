package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Condition hint of the wallet screens; same states as UIV3TextViewCheckPassWord.
 */
public class UIV3TextViewCheck extends UIV3TextViewCheckPassWord {

    public UIV3TextViewCheck(Context context) {
        super(context);
    }

    public UIV3TextViewCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
