/*
 * Stacks an inflated message and a text button vertically and keeps references to both text views.
 * The setters fill them, and setClick attaches the tap handler to the button text only, so taps on
 * the message do nothing here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Warning box: a message and a text button under it (e.g. "Hỗ trợ ngay").
 */
public class UIV3GuideWarningWithTextButton extends LinearLayout {
    private UIV3TextView textContent;
    private UIV3TextView textButton;

    public UIV3GuideWarningWithTextButton(Context context) {
        super(context);
        init();
    }

    public UIV3GuideWarningWithTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Makes the inflated children stack top to bottom.
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_guide_warning_with_text_button, this);
        textContent = findViewById(R.id.text_content);
        textButton = findViewById(R.id.text_button);
    }

    public void setTextContent(String text) {
        textContent.setText(text);
    }

    public void setTextButton(String text) {
        textButton.setText(text);
    }

    /**
     * Replaces any earlier listener on the button text.
     */
    public void setClick(OnClickListener listener) {
        textButton.setOnClickListener(listener);
    }
}
