package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.util.AttributeSet;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Primary button with an icon left of its text.
 */
public class UIV3IconButton extends UIV3Button {

    public UIV3IconButton(Context context) {
        super(context);
    }

    public UIV3IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Look only; enabled and clickable are set by the caller.
     */
    public void setEnableState(boolean isEnable) {
        setBackgroundResource(isEnable ? R.drawable.uiv3_button_enable_state : R.drawable.uiv3_button_disable_state);
    }

    public void setIcon(int icon) {
        setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }

    /**
     * Before a bill is looked up: no icon, and the button is always usable.
     */
    public void changeButtonForInquire() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setEnableState(true);
        setEnabled(true);
        setClickable(true);
    }
}
