/*
 * Holds one flight leg for the payment detail screen. It has a title, a flight number, departure
 * and arrival day, code, address and time, a type icon, a transfer block with its count text, a
 * direct-flight text and the total time. Each constructor, including the four-argument one,
 * inflates the layout into this LinearLayout and binds every child to a field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3VNAPaymentFlightDetailView extends LinearLayout {
    private TextView tvTitle;
    /**
     * The layout element with id tvNumber must be a UIV3VNAFlightNumberText. The generic
     * findViewById result is cast to this field's type, so any other type fails at runtime with a
     * ClassCastException.
     */
    private UIV3VNAFlightNumberText tvNumber;
    private TextView tvStart;
    private TextView tvDayStart;
    private TextView tvStartCode;
    private TextView tvStartAddress;
    private TextView tvTimeStart;
    private ImageView ivType;
    /**
     * Typed as a plain View, so only general View calls such as setVisibility are available on it
     * without a cast.
     */
    private View llTransfer;
    private TextView tvTransferCount;
    private TextView tvStraight;
    private TextView tvTotalTime;
    private TextView tvEnd;
    private TextView tvDayEnd;
    private TextView tvEndCode;
    private TextView tvEndAddress;
    private TextView tvTimeEnd;

    public UIV3VNAPaymentFlightDetailView(Context context) {
        super(context);
        init();
    }

    public UIV3VNAPaymentFlightDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3VNAPaymentFlightDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public UIV3VNAPaymentFlightDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // looking ids up on view is the same as looking them up on this.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vna_payment_detail_fly, this);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvNumber = view.findViewById(R.id.tvNumber);
        tvStart = view.findViewById(R.id.tvStart);
        tvDayStart = view.findViewById(R.id.tvDayStart);
        tvStartCode = view.findViewById(R.id.tvStartCode);
        tvStartAddress = view.findViewById(R.id.tvStartAddress);
        tvTimeStart = view.findViewById(R.id.tvTimeStart);
        ivType = view.findViewById(R.id.ivType);
        llTransfer = view.findViewById(R.id.llTransfer);
        tvTransferCount = view.findViewById(R.id.tvTransferCount);
        tvStraight = view.findViewById(R.id.tvStraight);
        tvTotalTime = view.findViewById(R.id.tvTotalTime);
        tvEnd = view.findViewById(R.id.tvEnd);
        tvDayEnd = view.findViewById(R.id.tvDayEnd);
        tvEndCode = view.findViewById(R.id.tvEndCode);
        tvEndAddress = view.findViewById(R.id.tvEndAddress);
        tvTimeEnd = view.findViewById(R.id.tvTimeEnd);
    }
}
