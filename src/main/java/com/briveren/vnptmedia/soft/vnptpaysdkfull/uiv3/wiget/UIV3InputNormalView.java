package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;

/**
 * Plain one-line input of the sign-up screens (name, id number); same field as UIV3InputBoxView.
 */
public class UIV3InputNormalView extends UIV3InputBoxView {

    public UIV3InputNormalView(Context context) {
        super(context);
    }

    public UIV3InputNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
