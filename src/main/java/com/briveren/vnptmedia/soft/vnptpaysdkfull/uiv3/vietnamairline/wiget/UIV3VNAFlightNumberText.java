/*
 * Adds no behaviour to UIV3TextView; both constructors pass straight to it, and the attribute one
 * lets layouts inflate the label.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

/**
 * Flight number label of the flight detail block.
 */
public class UIV3VNAFlightNumberText extends UIV3TextView {

    public UIV3VNAFlightNumberText(Context context) {
        super(context);
    }

    public UIV3VNAFlightNumberText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
