/*
 * A PopupWindow built around an inflated layout, sized to wrap its content.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Small popup whose content is the given layout; a touch outside closes it.
 */
public class TooltipWindow extends PopupWindow {

    public TooltipWindow(Activity activity, int layout) {
        // Inflating with a null root drops the layout root's own size params, so the popup's
        // WRAP_CONTENT size applies.
        super(LayoutInflater.from(activity).inflate(layout, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background lets only the inflated layout show.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
