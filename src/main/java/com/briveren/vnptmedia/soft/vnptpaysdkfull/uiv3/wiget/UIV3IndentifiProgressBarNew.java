package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Limit bar of the wallet level screen. The bar is width pixels long and runs from min to max
 * (whole millions); a marker and label show the normal limit, the fill shows the current one.
 */
public class UIV3IndentifiProgressBarNew extends LinearLayout {
    private View viewTrack;
    private View viewFill;
    private View viewNormal;
    private UIV3TextView textMin;
    private UIV3TextView textNormal;
    private UIV3TextView textMax;

    public UIV3IndentifiProgressBarNew(Context context) {
        super(context);
        init();
    }

    public UIV3IndentifiProgressBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_indentifi_progress_bar_new, this);
        viewTrack = findViewById(R.id.view_track);
        viewFill = findViewById(R.id.view_fill);
        viewNormal = findViewById(R.id.view_normal);
        textMin = findViewById(R.id.text_min);
        textNormal = findViewById(R.id.text_normal);
        textMax = findViewById(R.id.text_max);
    }

    /**
     * Wallet in use: the fill reaches the current limit.
     */
    public void setMarginActive(int width, int min, int normal, int max, int current) {
        setScale(width, min, normal, max);
        setFill(width, min, max, current, R.color.primary_500);
    }

    /**
     * Total bar: the fill reaches the current value, with no normal marker.
     */
    public void setMarginTotal(int width, int min, int normal, int max, int current) {
        setMarginActive(width, min, normal, max, current);
        viewNormal.setVisibility(GONE);
        textNormal.setVisibility(GONE);
    }

    /**
     * Wallet not yet activated: the scale, filled up to the normal limit; the look is chosen by
     * setMarginDisable or setMarginDisActive.
     */
    public void setMarginDisAll(int width, int min, int normal, int max) {
        setScale(width, min, normal, max);
        setFill(width, min, max, normal, R.color.neural_600);
    }

    /**
     * Grey fill, for the tab not selected.
     */
    public void setMarginDisable() {
        viewFill.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.neural_600));
    }

    /**
     * Primary fill, for the selected tab.
     */
    public void setMarginDisActive() {
        viewFill.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_500));
    }

    private void setScale(int width, int min, int normal, int max) {
        viewTrack.getLayoutParams().width = width;
        viewTrack.requestLayout();
        textMin.setText(min + "tr");
        textNormal.setText(normal + "tr");
        textMax.setText(max + "tr");
        int left = position(width, min, max, normal);
        ((RelativeLayout.LayoutParams) viewNormal.getLayoutParams()).leftMargin = left;
        ((RelativeLayout.LayoutParams) textNormal.getLayoutParams()).leftMargin = left;
        viewNormal.setVisibility(VISIBLE);
        textNormal.setVisibility(VISIBLE);
        requestLayout();
    }

    private void setFill(int width, int min, int max, int value, int color) {
        viewFill.getLayoutParams().width = position(width, min, max, value);
        viewFill.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        viewFill.requestLayout();
    }

    /**
     * Pixels from the bar's start for value, clamped to the bar.
     */
    private static int position(int width, int min, int max, int value) {
        if (max <= min) return 0;
        int v = Math.max(min, Math.min(max, value));
        return (int) ((long) width * (v - min) / (max - min));
    }
}
