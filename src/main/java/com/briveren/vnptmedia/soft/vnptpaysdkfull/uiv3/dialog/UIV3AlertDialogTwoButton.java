/*
 * A two-button confirmation built on UIV3DialogBuilder, which cannot be cancelled, so one of the
 * buttons must close it. The constructor body runs after the base class has inflated the layout
 * and stored the context. That is why it can look up both buttons and call setBackroundNegative,
 * whose getContext call would return null during the base class's dialog building. Each click
 * handler hides the dialog and then calls the caller's listener. Setters return this, so styling,
 * titles and handlers can be chained in any order before show.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import org.apache.commons.lang3.text.WordUtils;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3AlertDialogTwoButton extends UIV3DialogBuilder<UIV3AlertDialogTwoButton> {
    private UIV3Button buttonPositive ;
    private UIV3Button buttonNegative;

    public UIV3AlertDialogTwoButton(Context context) {
        super(context);

        buttonPositive = findView(R.id.button_positive);
        buttonNegative = findView(R.id.button_negative);
        buttonPositive.setButtonState(true,true);
        buttonNegative.setButtonState(true,true);
        setBackroundNegative();
        setCancelable(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.uiv3_layout_alerttwodialog;
    }
    /**
     * This is the default look for the negative button, applied by the constructor: a white
     * drawable and the neural_700 colour resolved through ContextCompat against the builder's
     * context. The two-argument overload replaces both.
     */
    public UIV3AlertDialogTwoButton setBackroundNegative() {
        buttonNegative.setBackgroundResource(R.drawable.bkg_uiv3_one_button_white);
        buttonNegative.setTextColor(ContextCompat.getColor(getContext(),R.color.neural_700));
        return this;
    }
    /**
     * Here color is a resolved ARGB colour value handed straight to setTextColor, not a resource
     * id; a resource id passed here would be read as a colour number.
     */
    public UIV3AlertDialogTwoButton setBackroundNegative(int resource,int color) {
        buttonNegative.setBackgroundResource(resource);
        buttonNegative.setTextColor(color);
        return this;
    }

    public UIV3AlertDialogTwoButton setBackroundPositive(int resource) {
        buttonPositive.setBackgroundResource(resource);
        return this;
    }

    public UIV3AlertDialogTwoButton setNegativeClick(View.OnClickListener onClick) {
        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                onClick.onClick(v);
            }
        });

        return this;
    }
    public UIV3AlertDialogTwoButton setNegativeTitle(String title) {
        buttonNegative.setText(WordUtils.capitalize(title));
        return this;
    }

    public UIV3AlertDialogTwoButton setPositiveClick(View.OnClickListener onClick) {
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                onClick.onClick(v);
            }
        });

        return this;
    }
    public UIV3AlertDialogTwoButton  setPositiveTitle(String title) {
        buttonPositive.setText(WordUtils.capitalize(title));
        return this;
    }
}
