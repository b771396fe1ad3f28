/*
 * Shows a read-only pair of title and content texts inflated from its layout; each constructor
 * calls init, so the setters can rely on both child views having been found.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3TextBox extends RelativeLayout {
    private UIV3TextView textTittle;
    private UIV3TextView textContent;

    public UIV3TextBox(Context context) {
        super(context);
        init();
    }

    public UIV3TextBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3TextBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.uiv3_layout_text_box, this);
        textTittle = this.findViewById(R.id.text_tittle);
        textContent = this.findViewById(R.id.text_content);
    }

    public void setContent(String content) {
        textContent.setText(content);
    }

    /**
     * The value must be a colour resource id, since it is resolved through the context's resources
     * before use; setTittleColor below follows the same rule.
     */
    public void setContentColor(int color) {
        textContent.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTextTittle(String textTittle) {
        this.textTittle.setText(textTittle);
    }

    public void setTittleColor(int color) {
        textTittle.setTextColor(getContext().getResources().getColor(color));
    }
}
