package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the new (uiv3) screens, built in code or from layouts.
 */
public class UIV3TextView extends AppCompatTextView {

    public UIV3TextView(Context context) {
        super(context);
    }

    public UIV3TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
