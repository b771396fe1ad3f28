package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.TextViewCompat;

/**
 * Edit field of the new (uiv3) screens.
 */
public class UIV3EditText extends AppCompatEditText {

    public UIV3EditText(Context context) {
        super(context);
    }

    public UIV3EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * style is a text appearance style resource.
     */
    public void applyStyle(int style) {
        TextViewCompat.setTextAppearance(this, style);
    }
}
