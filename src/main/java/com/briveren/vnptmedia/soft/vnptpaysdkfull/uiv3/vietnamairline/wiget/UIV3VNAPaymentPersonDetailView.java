/*
 * Shows one passenger's title and name above a collapsible content list, and adds gender and
 * birth-date rows to that list on each updateData call. The collapse arrow toggles the list, which
 * starts expanded. It has only a Context constructor, so it is built in code rather than inflated
 * from layout XML.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3VNAPaymentPersonDetailView extends LinearLayout {
    private View llTitle;
    private TextView tvTitle;
    private TextView tvName;
    private ImageView ivCollapse;
    private LinearLayout llContent;
    /**
     * Starts true, so the first tap on the arrow hides the content and rotates the arrow to 90.
     */
    private boolean isExpanded = true;

    public UIV3VNAPaymentPersonDetailView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vna_payment_person_detail_fly, this);
        llTitle = view.findViewById(R.id.llTitle);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvName = view.findViewById(R.id.tvName);
        ivCollapse = view.findViewById(R.id.ivCollapse);
        llContent = view.findViewById(R.id.llContent);
        // Only the arrow responds to taps, not the whole title row.
        ivCollapse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    ivCollapse.setRotation(90);
                    llContent.setVisibility(GONE);
                } else {
                    ivCollapse.setRotation(-90);
                    llContent.setVisibility(VISIBLE);
                }
                isExpanded = !isExpanded;
            }
        });
    }

    /**
     * Rows are appended, not replaced: calling updateData twice leaves four rows in llContent.
     * Each value is passed to setDateText together with a fixed Vietnamese label.
     */
    public void updateData(String title, String name, String gender, String birth) {
        tvTitle.setText(title);
        tvName.setText(name);
        UIV3TransactionInfoText genderView = new UIV3TransactionInfoText(getContext());
        genderView.setDateText("Giới tính", gender);
        llContent.addView(genderView);
        UIV3TransactionInfoText birthView = new UIV3TransactionInfoText(getContext());
        birthView.setDateText("Ngày sinh", birth);
        llContent.addView(birthView);
    }
}
