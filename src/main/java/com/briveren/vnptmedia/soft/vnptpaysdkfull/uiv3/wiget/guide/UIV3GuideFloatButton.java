package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Round "Hướng dẫn" (guide) button that floats over a screen; the host moves it by touch.
 */
public class UIV3GuideFloatButton extends LinearLayout {

    public UIV3GuideFloatButton(Context context) {
        super(context);
        init();
    }

    public UIV3GuideFloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_float_button, this);
    }
}
