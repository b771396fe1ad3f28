package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Primary button of the new (uiv3) screens: filled when enabled, grey when disabled.
 */
public class UIV3Button extends AppCompatButton {

    public UIV3Button(Context context) {
        super(context);
    }

    public UIV3Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * isEnable picks the look (enabled or disabled background); isClickable decides whether taps
     * reach the click listener, even one set afterwards.
     */
    public void setButtonState(boolean isEnable, boolean isClickable) {
        setButtonState(isEnable, isClickable, R.drawable.uiv3_button_enable_state, R.drawable.uiv3_button_disable_state);
    }

    /**
     * Same as setButtonState(boolean, boolean) with the caller's two background drawables.
     */
    public void setButtonState(boolean isEnable, boolean isClickable, int backgroundEnable, int backgroundDisable) {
        setBackgroundResource(isEnable ? backgroundEnable : backgroundDisable);
        setEnabled(isClickable);
    }

    /**
     * Look of the host app's screens: the blue background when enabled.
     */
    public void setButtonStateSuperApp(boolean isEnable, boolean isClickable) {
        setButtonState(isEnable, isClickable, R.drawable.bkg_uiv3_one_button_blue, R.drawable.uiv3_button_disable_state);
    }
}
