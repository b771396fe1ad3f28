/*
 * An AppCompatButton that adds nothing beyond the plain code and XML constructors.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button of the older screens.
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the button is inflated from a layout.
     */
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
