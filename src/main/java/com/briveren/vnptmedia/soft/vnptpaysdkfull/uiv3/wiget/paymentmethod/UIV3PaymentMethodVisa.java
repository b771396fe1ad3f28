/*
 * Inflates the card-payment option layout and, in init, which every constructor runs, sets its
 * continue button's label to a fixed text; it exposes no click handling or data setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextButton;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3PaymentMethodVisa extends RelativeLayout {

    private UIV3TextButton textButton;

    public UIV3PaymentMethodVisa(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentMethodVisa(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentMethodVisa(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_payment_method_visa, this);

        // The button must exist in the inflated layout under this id, otherwise setTextContent is
        // called on null and throws.
        this.textButton = view.findViewById(R.id.text_button_continue);
        this.textButton.setTextContent("Chọn thẻ");
    }


}
