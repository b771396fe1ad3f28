/*
 * Wraps an inflated bank-connect layout and exposes only a click hook; init runs from every
 * constructor and caches the layout's root child, which setClick needs.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3PaymentMethodBankConnect extends RelativeLayout {

    private RelativeLayout relativeLayout;

    public UIV3PaymentMethodBankConnect(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentMethodBankConnect(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentMethodBankConnect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_payment_method_bank_connect, this);
        relativeLayout = view.findViewById(R.id.root);
    }

    /**
     * The listener goes on the inflated root child, not on this wrapper, so only taps inside that
     * child's bounds reach it.
     */
    public void setClick(OnClickListener listener) {
        this.relativeLayout.setOnClickListener(listener);
    }
}
