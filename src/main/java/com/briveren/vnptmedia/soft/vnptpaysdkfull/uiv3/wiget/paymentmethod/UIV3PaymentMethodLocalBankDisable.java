/*
 * Shows a greyed-out local bank option: a title, a content line, a bank icon loaded from a URL and
 * drawn in grayscale, and a condition line with the minimum amount highlighted. init, run by each
 * constructor, caches the four views. Each setter then writes one of them independently, so
 * callers can set them in any order.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3PaymentMethodLocalBankDisable extends RelativeLayout {

    private UIV3TextView tittle;
    private UIV3TextView content;
    private UIV3TextView textCondition;
    private ImageView imageView;

    public UIV3PaymentMethodLocalBankDisable(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentMethodLocalBankDisable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentMethodLocalBankDisable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_payment_method_local_bank_disalbe, this);
        this.tittle = view.findViewById(R.id.text_tittle);
        this.content = view.findViewById(R.id.text_content);
        this.textCondition = view.findViewById(R.id.text_bottom);
        this.imageView = view.findViewById(R.id.image_bank_icon);
    }


    /**
     * Glide loads the image asynchronously with a circular crop, while the colour filter is set on
     * the ImageView at once. Because the filter belongs to the view, it also applies to the bitmap
     * that arrives later and to any image shown afterwards.
     */
    public void setBankIcon(String imageUrl) {
        Glide.with(getContext())
                .load(imageUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);

        // render the icon in grayscale
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps every colour to its grey level and leaves alpha unchanged.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        this.imageView.setColorFilter(colorFilter);
    }

    public void setContentText(String contentTxt) {
        this.content.setText(contentTxt);
    }

    /**
     * Same construction as the not-connected card: the span starts right after the fixed prefix
     * and runs to the end, so " trên ", the amount and "đ" are coloured primary_500.
     */
    public void setMoneyThreshole(String moneyThreshole) {
        String text = " trên " + moneyThreshole + "đ";
        String title = "Chỉ áp dụng cho giao dịch" + text;
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));
        StyleSpan fontStyle = new StyleSpan(Typeface.NORMAL);
        builder.setSpan(colorSpan, title.length() - text.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(fontStyle, title.length() - text.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        this.textCondition.setText(builder);
    }

    public void setTittle(String tittleTxt) {
        this.tittle.setText(tittleTxt);
    }

}
