/*
 * Adds nothing to AppCompatImageView: both constructors only pass through, so code and XML layouts
 * can create it like a plain image view.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the new (uiv3) screens.
 */
public class UIV3ImageView extends AppCompatImageView {

    public UIV3ImageView(Context context) {
        super(context);
    }

    public UIV3ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
