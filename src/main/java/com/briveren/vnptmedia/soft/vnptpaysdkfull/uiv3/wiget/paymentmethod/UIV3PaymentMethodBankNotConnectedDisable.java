/*
 * Shows a disabled not-connected bank option whose only changing part is a condition line naming a
 * minimum amount. setMoneyThreshole builds that line and colours its tail. The text view it writes
 * is cached by init, which each constructor runs.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3PaymentMethodBankNotConnectedDisable extends RelativeLayout {

    private UIV3TextView uiv3TextView;

    public UIV3PaymentMethodBankNotConnectedDisable(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentMethodBankNotConnectedDisable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentMethodBankNotConnectedDisable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_paymentmethod_banknotconnected, this);
        uiv3TextView = view.findViewById(R.id.text_bottom);
    }

    /**
     * The span start is title.length() - text.length(), which equals the length of the fixed
     * prefix, so both spans cover exactly the appended " trên ", amount and "đ" up to the end.
     * With a 20-char prefix and a 12-char tail, the spans cover 20..32. A null threshold is joined
     * as the text null.
     */
    public void setMoneyThreshole(String moneyThreshole) {
        String text = " trên " + moneyThreshole + "đ";
        String title = "Chỉ áp dụng cho giao dịch" + text;
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));
        // StyleSpan(NORMAL) gives the tail the normal, unbolded style; SPAN_INCLUSIVE_INCLUSIVE
        // lets each span stretch over text later inserted at either of its ends.
        StyleSpan fontStyle = new StyleSpan(Typeface.NORMAL);
        // highlight the threshold part after the fixed prefix
        builder.setSpan(colorSpan, title.length() - text.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(fontStyle, title.length() - text.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        this.uiv3TextView.setText(builder);
    }
}
