/*
 * Inflates a layout into itself and keeps only its text view, so any other child comes from that
 * layout unchanged. The text and colour setters forward to that inner view.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Text link with an arrow, e.g. "Chọn thẻ ›" on the payment method cards.
 */
public class UIV3TextButton extends LinearLayout {
    private UIV3TextView textContent;

    public UIV3TextButton(Context context) {
        super(context);
        init();
    }

    public UIV3TextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_text_button, this);
        textContent = findViewById(R.id.text_content);
    }

    /**
     * Sets only the inner view's text; the layout's other children are left as inflated.
     */
    public void setTextContent(String text) {
        textContent.setText(text);
    }

    /**
     * color is a colour resource id.
     */
    public void setTextColor(int color) {
        // Colours only the inner text view, not this layout's other children.
        textContent.setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
