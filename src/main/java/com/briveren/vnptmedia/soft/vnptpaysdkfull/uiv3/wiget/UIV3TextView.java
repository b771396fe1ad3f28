package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

/**
 * Text view of the new (uiv3) screens, built in code or from layouts.
 */
public class UIV3TextView extends AppCompatTextView {

    public enum FontType {
        BOLD, REGULAR
    }

    public UIV3TextView(Context context) {
        super(context);
    }

    public UIV3TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * style is a text appearance style resource.
     */
    public void applyStyle(int style) {
        TextViewCompat.setTextAppearance(this, style);
    }

    /**
     * sizeSp is in sp; color is a colour resource id.
     */
    public void setTextStyle(FontType fontType, int sizeSp, int color) {
        setTypeface(fontType == FontType.BOLD ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
