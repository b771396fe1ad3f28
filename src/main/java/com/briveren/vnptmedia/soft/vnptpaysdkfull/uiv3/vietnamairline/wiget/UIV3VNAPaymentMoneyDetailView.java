/*
 * Shows a payment breakdown with two collapsible sections, the money details and the fees,
 * followed by a total text. Each section has a header that toggles its content between hidden and
 * shown and turns its arrow icon. A boolean flag per section records the current state. Both flags
 * start false, so the first tap on a header expands that section.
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

public class UIV3VNAPaymentMoneyDetailView extends LinearLayout {
    private View llMoney;
    private TextView tvMoney;
    private ImageView ivMoneyCollapse;
    private LinearLayout llMoneyContent;
    private View llFeeTitle;
    private TextView tvFee;
    private ImageView ivFeeCollapse;
    private LinearLayout llFeeContent;
    private TextView tvTotal;
    /**
     * Tracks whether llMoneyContent is shown. The click handler reads it before flipping it, so it
     * has to match the content's visibility in the layout for the arrow and the content to stay in
     * step.
     */
    private boolean isMoneyExpanded = false;

    public UIV3VNAPaymentMoneyDetailView(Context context) {
        super(context);
        init();
    }

    public UIV3VNAPaymentMoneyDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3VNAPaymentMoneyDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public UIV3VNAPaymentMoneyDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vna_payment_money_detail_fly, this);
        llMoney = view.findViewById(R.id.llMoney);
        tvMoney = view.findViewById(R.id.tvMoney);
        ivMoneyCollapse = view.findViewById(R.id.ivMoneyCollapse);
        llMoneyContent = view.findViewById(R.id.llMoneyContent);
        llMoney.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation 90 marks collapsed and -90 expanded. Starting from false, one tap sets
                // -90 and VISIBLE, and a second tap sets 90 and GONE.
                if (isMoneyExpanded) {
                    ivMoneyCollapse.setRotation(90);
                    llMoneyContent.setVisibility(GONE);
                } else {
                    ivMoneyCollapse.setRotation(-90);
                    llMoneyContent.setVisibility(VISIBLE);
                }
                isMoneyExpanded = !isMoneyExpanded;
            }
        });
        llFeeTitle = view.findViewById(R.id.llFeeTitle);
        tvFee = view.findViewById(R.id.tvFee);
        ivFeeCollapse = view.findViewById(R.id.ivFeeCollapse);
        llFeeContent = view.findViewById(R.id.llFeeContent);
        llFeeTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeeExpanded) {
                    ivFeeCollapse.setRotation(90);
                    llFeeContent.setVisibility(GONE);
                } else {
                    ivFeeCollapse.setRotation(-90);
                    llFeeContent.setVisibility(VISIBLE);
                }
                isFeeExpanded = !isFeeExpanded;
            }
        });
        tvTotal = view.findViewById(R.id.tvTotal);
    }

    /**
     * Declared after init but still set before init runs. Java runs field initializers right after
     * the super call, ahead of the rest of the constructor body, wherever they appear in the
     * class.
     */
    private boolean isFeeExpanded = false;

}
