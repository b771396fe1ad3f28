/*
 * Both constructors inflate uiv3_error_view into the row and keep its text_reason view through
 * init, and setReason writes into that view; init has to run first, and both constructors ensure
 * it does.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * One failure reason row: an error icon and the reason text.
 */
public class UIV3ErrorView extends LinearLayout {
    private UIV3TextView textReason;

    public UIV3ErrorView(Context context) {
        super(context);
        init();
    }

    public UIV3ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With this row as the root, the layout's views are attached as the row's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_error_view, this);
        textReason = findViewById(R.id.text_reason);
    }

    public void setReason(String reason) {
        textReason.setText(reason);
    }
}
