/*
 * Adds nothing to UIV3EditTextBox: each of the three constructors forwards its arguments
 * unchanged, so the parent's behaviour and attributes apply.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

/**
 * The labelled input box of the order-code screen; same box as UIV3EditTextBox.
 */
public class UIV3EditTextBoxV2 extends UIV3EditTextBox {

    public UIV3EditTextBoxV2(Context context) {
        super(context);
    }

    public UIV3EditTextBoxV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIV3EditTextBoxV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
