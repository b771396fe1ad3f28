/*
 * Inflates its layout into itself and keeps references to the back arrow, title and divider, which
 * the public setters act on directly. Hiding uses GONE, which frees the space, and no method here
 * makes either view visible again.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Title bar of the new (uiv3) screens: back arrow, centred title and a divider below.
 */
public class UIV3NavigationBar extends RelativeLayout {
    private View backView;
    private UIV3TextView textTittle;
    private View divide;

    public UIV3NavigationBar(Context context) {
        super(context);
        init();
    }

    public UIV3NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors, so the fields are set before any setter is called.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_navigation_bar, this);
        backView = findViewById(R.id.ivBack);
        textTittle = findViewById(R.id.text_tittle);
        divide = findViewById(R.id.divide);
    }

    public void setTittle(String tittle) {
        textTittle.setText(tittle);
    }

    /**
     * Replaces any earlier listener on the arrow; the bar adds no back action of its own.
     */
    public void onBackClick(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setGoneBackPress() {
        backView.setVisibility(GONE);
    }

    public void goneDivide() {
        divide.setVisibility(GONE);
    }
}
