/*
 * An AppCompatEditText that adds nothing beyond the plain code and XML constructors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit field of the older screens.
 */
public class CustomEdittext extends AppCompatEditText {

    public CustomEdittext(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the field is inflated from a layout.
     */
    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
