/*
 * Each state maps to one icon drawn left of the text and one text colour, and setState applies
 * both together. The overloads then add the text and may override the colour. Construction applies
 * DEACTIVE, so a fresh hint already shows the unchecked look.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Rule hint with a state icon on its left: met (ACTIVE), not yet checked (DEACTIVE) or broken
 * (ERROR).
 */
public class UIV3TextViewCheckPassWord extends UIV3TextView {

    public enum TextState {
        ACTIVE, DEACTIVE, ERROR
    }

    public UIV3TextViewCheckPassWord(Context context) {
        super(context);
        init();
    }

    public UIV3TextViewCheckPassWord(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Sets the gap between the left icon and the text once, before any state icon is drawn.
        setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dimen_8dp));
        setState(TextState.DEACTIVE);
    }

    public void setState(TextState state) {
        int icon;
        int color;
        switch (state) {
            case ACTIVE:
                icon = R.drawable.ic_radio_check;
                color = R.color.sematic_success_500;
                break;
            case ERROR:
                icon = R.drawable.ic_payment_error;
                color = R.color.sematic_error_500;
                break;
            // DEACTIVE lands here; a null state fails earlier, because switching on a null enum
            // throws NullPointerException.
            default:
                icon = R.drawable.ic_uiv3_uncheck;
                color = R.color.neural_600;
                break;
        }
        setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setState(TextState state, String text) {
        setState(state);
        setText(text);
    }

    /**
     * color is a colour resource id; it replaces the state's text colour.
     */
    public void setState(TextState state, String text, int color) {
        // Order matters: the state colour is set first and then overwritten, so the caller's
        // colour wins while the icon stays the state's.
        setState(state, text);
        setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
