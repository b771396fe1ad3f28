package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Secondary button: white with an outline; primary text when enabled, grey text when not.
 */
public class UIV3ButtonOutline extends UIV3Button {

    public UIV3ButtonOutline(Context context) {
        super(context);
    }

    public UIV3ButtonOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike UIV3Button, isClickable only sets clickable, so a click listener set afterwards
     * makes the button tappable again (a dialog's "cancel" button stays usable in its grey look).
     */
    @Override
    public void setButtonState(boolean isEnable, boolean isClickable) {
        setBackgroundResource(R.drawable.bkg_uiv3_one_button_white);
        setTextColor(ContextCompat.getColor(getContext(), isEnable ? R.color.primary_500 : R.color.neural_700));
        setClickable(isClickable);
    }
}
