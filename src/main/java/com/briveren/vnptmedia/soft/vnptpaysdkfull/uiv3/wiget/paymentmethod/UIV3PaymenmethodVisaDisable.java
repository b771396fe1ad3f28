/*
 * Shows a disabled payment option whose bottom note states the minimum transaction amount, with
 * the amount part coloured. init inflates the layout and fills the note with a default amount;
 * each call to setMoneyThreshole rebuilds the whole note from scratch, so earlier spans do not
 * pile up.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3PaymenmethodVisaDisable extends RelativeLayout {
    private UIV3TextView uiv3TextView;

    public UIV3PaymenmethodVisaDisable(Context context) {
        super(context);
        init();
    }

    public UIV3PaymenmethodVisaDisable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymenmethodVisaDisable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.uvi3_layout_paymentmethod_visa_disable, this);
        uiv3TextView = view.findViewById(R.id.text_bottom);
        setMoneyThreshole("300.000");
    }

    /**
     * money is inserted exactly as given, with no formatting, between the fixed words and the
     * currency suffix; for "300.000" the coloured tail reads " trên 300.000đ". A null money is
     * joined in as the text null rather than failing.
     */
    public void setMoneyThreshole(String money) {
        String prefix = "Chỉ áp dụng cho giao dịch";
        String content = " trên " + money + "đ";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(prefix + content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
        // highlight everything after the fixed prefix
        spannableStringBuilder.setSpan(foregroundColorSpan, prefix.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Typeface.NORMAL adds no bold or italic, and EXCLUSIVE_INCLUSIVE extends both spans over
        // text appended at the end later.
        spannableStringBuilder.setSpan(styleSpan, prefix.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        uiv3TextView.setText(spannableStringBuilder);
    }
}
