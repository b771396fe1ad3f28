/*
 * Switches between an enabled and a disabled payment option child, showing exactly one of them at
 * a time. init inflates both and starts in the disabled state; setEnable and setDisable flip the
 * two visibilities and set the listener or threshold text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3PaymenMothodVisaPanel extends RelativeLayout {
    private UIV3PaymentMethodVisa visaEnable;
    private UIV3PaymenmethodVisaDisable visaDisable;

    public UIV3PaymenMothodVisaPanel(Context context) {
        super(context);
        init();
    }

    public UIV3PaymenMothodVisaPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymenMothodVisaPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.uiv3_layout_visa_panel, this);
        visaEnable = view.findViewById(R.id.visa_enable);
        visaDisable = view.findViewById(R.id.visa_disable);
        // Runs after the disabled child's own init, so this threshold text replaces the one that
        // child sets by default.
        setDisable("5.000");
    }

    public void setDisable(String threshold) {
        visaDisable.setVisibility(VISIBLE);
        visaEnable.setVisibility(GONE);
        visaDisable.setMoneyThreshole(threshold);
    }

    /**
     * The click listener goes on the enabled child only; this class gives the disabled child none.
     */
    public void setEnable(OnClickListener onClickListener) {
        visaDisable.setVisibility(GONE);
        visaEnable.setVisibility(VISIBLE);
        visaEnable.setOnClickListener(onClickListener);
    }
}
