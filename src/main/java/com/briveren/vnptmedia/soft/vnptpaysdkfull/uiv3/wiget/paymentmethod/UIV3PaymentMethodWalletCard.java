/*
 * A reusable enabled payment-option card. init caches a title, content text, icon, clickable root
 * and button from the inflated layout, and each setData overload fills all of them in one call.
 * The overloads differ only in what they accept: spannable or plain content, and an icon given as
 * a resource id or as a string passed to Glide. setDataDisable fills the same views and also
 * recolours the button text. Panels show or hide this card and call one of these overloads.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextButton;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3PaymentMethodWalletCard extends RelativeLayout {
    private UIV3TextView tittle;
    private UIV3TextView content;
    private ImageView imageView;
    private RelativeLayout relativeLayout;
    private UIV3TextButton uiv3TextButton;

    public UIV3PaymentMethodWalletCard(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentMethodWalletCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentMethodWalletCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_payment_method_wallet_enable, this);
        this.tittle = view.findViewById(R.id.tittle);
        this.content = view.findViewById(R.id.content);
        this.imageView = view.findViewById(R.id.image_bank_icon);
        this.relativeLayout = view.findViewById(R.id.root);
        this.uiv3TextButton = view.findViewById(R.id.text_button);
    }

    /**
     * Passes the builder straight to setText so the caller's spans are kept; the icon resource id
     * is loaded by Glide asynchronously into the image view.
     */
    public void setData(String _tittle, SpannableStringBuilder spannableStringBuilder, int icon, String textButton, OnClickListener onClickListener) {
        this.tittle.setText(_tittle);
        this.content.setText(spannableStringBuilder);
        Glide.with(getContext())
                .load(icon)
                .into(this.imageView);
        // The listener is set on the root container, so taps anywhere on the card that its
        // children do not consume reach it.
        this.relativeLayout.setOnClickListener(onClickListener);
        this.uiv3TextButton.setTextContent(textButton);
    }
    public void setData(String _tittle, String _contentTxt, int icon, String textButton, OnClickListener onClickListener) {
        this.tittle.setText(_tittle);
        this.content.setText(_contentTxt);
        Glide.with(getContext())
                .load(icon)
                .into(this.imageView);
        this.relativeLayout.setOnClickListener(onClickListener);
        this.uiv3TextButton.setTextContent(textButton);
    }
    /**
     * String overload: _image is passed to Glide as it is, and each call starts a new load into
     * the same ImageView, replacing any earlier request for that view.
     */
    public void setData(String _tittle, String _contentTxt, String _image, String textButton, OnClickListener onClickListener) {
        this.tittle.setText(_tittle);
        this.content.setText(_contentTxt);
        Glide.with(getContext())
                .load(_image)
                .into(this.imageView);
        this.relativeLayout.setOnClickListener(onClickListener);
        this.uiv3TextButton.setTextContent(textButton);
    }

    /**
     * Same as the int setData overload, plus a text colour on the button; the value passed is the
     * resource id sematic_error_500, and UIV3TextButton.setTextColor decides how it is resolved.
     */
    public void setDataDisable(String _tittle, String _contentTxt, int icon, String textButton, OnClickListener onClickListener) {
        this.tittle.setText(_tittle);
        this.content.setText(_contentTxt);
        Glide.with(getContext())
                .load(icon)
                .into(this.imageView);
        this.relativeLayout.setOnClickListener(onClickListener);
        this.uiv3TextButton.setTextContent(textButton);
        this.uiv3TextButton.setTextColor(R.color.sematic_error_500);
    }

}
