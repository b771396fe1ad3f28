/*
 * Overrides the two-argument setButtonState to use a transparent background and show state through
 * text colour only; the inherited four-argument overload still sets drawable backgrounds.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Text-only button on a transparent background: primary text when enabled, grey when not.
 */
public class UIV3TextTransparentButton extends UIV3Button {

    public UIV3TextTransparentButton(Context context) {
        super(context);
    }

    public UIV3TextTransparentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setButtonState(boolean isEnable, boolean isClickable) {
        setBackgroundResource(R.color.transparent);
        setTextColor(ContextCompat.getColor(getContext(), isEnable ? R.color.primary_500 : R.color.neural_600));
        // As in UIV3Button, isClickable maps to setEnabled, so a disabled button ignores taps even
        // if a listener is set later.
        setEnabled(isClickable);
    }
}
