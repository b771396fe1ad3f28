/*
 * Builds label-and-value texts in which only the appended value is bold and coloured neural_900,
 * while the label keeps the TextView's own style.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class TextUntil {

    /**
     * The label followed by the value, the value in bold and in the main text colour.
     */
    public static SpannableStringBuilder getSpannableStringBuilder(Context context, String label, String value) {
        SpannableStringBuilder builder = new SpannableStringBuilder(label);
        // start marks where the value begins, so both spans cover exactly the value: "Mã: " plus
        // "123" styles characters 4 to 7. EXCLUSIVE_EXCLUSIVE keeps text added later at either
        // edge unstyled.
        int start = builder.length();
        builder.append(value == null ? "" : value);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.neural_900)), start,
                builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
