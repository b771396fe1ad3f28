/*
 * Inflates a row layout into itself and keeps its two text views; setDateText fills both at once,
 * and no other method changes them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * One "label: value" row of a detail block, the label left and the value right.
 */
public class UIV3TransactionInfoText extends LinearLayout {
    private UIV3TextView textTittle;
    private UIV3TextView textContent;

    public UIV3TransactionInfoText(Context context) {
        super(context);
        init();
    }

    public UIV3TransactionInfoText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called by both constructors, so the fields exist before setDateText runs.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_transaction_info_text, this);
        textTittle = findViewById(R.id.text_tittle);
        textContent = findViewById(R.id.text_content);
    }

    /**
     * Takes any label and value pair; each call replaces both texts.
     */
    public void setDateText(String tittle, String content) {
        textTittle.setText(tittle);
        textContent.setText(content);
    }
}
