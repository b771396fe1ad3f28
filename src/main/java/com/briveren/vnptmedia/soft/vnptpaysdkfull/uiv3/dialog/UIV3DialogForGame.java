/*
 * Builds a game promotion dialog on top of UIV3DialogBuilder, with a banner image, two optional
 * title images and a positive and a negative button, using the layout returned by getLayout. Each
 * setter returns this, so calls can be chained after construction. Both click setters hide the
 * dialog before running the caller's listener. The positive button is shown or removed depending
 * on whether its title is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import org.apache.commons.lang3.text.WordUtils;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3DialogForGame extends UIV3DialogBuilder<UIV3DialogForGame> {
    /**
     * Field initializers run only after the superclass constructor returns, so these lookups come
     * after UIV3DialogBuilder has finished its own setup.
     */
    private UIV3Button buttonNegative = findView(R.id.button_negative);
    private UIV3Button buttonPositive = findView(R.id.button_positive);
    private ImageView banner;
    private AppCompatImageView ivTitle, ivTitle2;

    public UIV3DialogForGame(@NonNull Context context) {
        super(context);

        buttonPositive.setButtonState(true, true);
        buttonNegative.setButtonState(true, true);
        banner = findView(R.id.banner2);
        ivTitle = findView(R.id.ivTitle);
        ivTitle2 = findView(R.id.ivTitle2);

        // The negative button gets its white background and text color here by default, so callers
        // do not need to style it.
        setBackroundNegative();
        setCancelable(false);
    }

    @Override
    protected int getLayout() {
        // Every id looked up with findView in this class is expected to exist in this layout.
        return R.layout.dialog_promotion_uiv3_for_game;
    }

    public UIV3DialogForGame setBackroundNegative() {
        buttonNegative.setBackgroundResource(R.drawable.bkg_uiv3_one_button_white);
        buttonNegative.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_700));

        return this;
    }

    public UIV3DialogForGame setImage(int res) {
        // The banner is null-checked before Glide loads into it, so a layout without that view
        // just skips the image.
        if (banner != null) {
            Glide.with(getContext()).load(res).centerCrop().fitCenter().into(banner);
        }

        return this;
    }

    public UIV3DialogForGame setNegativeClick(@Nullable final View.OnClickListener onClickListener) {
        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is hidden before the listener runs, so the listener sees it already
                // closed; a null listener only hides it.
                hide();
                if (onClickListener != null) onClickListener.onClick(v);
            }
        });
        return this;
    }

    public UIV3DialogForGame setNegativeTitle(@NonNull String title) {
        // WordUtils.capitalize upper-cases the first letter of each whitespace-separated word, so
        // "play now" becomes "Play Now".
        buttonNegative.setText(WordUtils.capitalize(title));
        return this;
    }

    public UIV3DialogForGame setPositiveClick(@Nullable final View.OnClickListener onClickListener) {
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (onClickListener != null) onClickListener.onClick(v);
            }
        });
        return this;
    }

    public UIV3DialogForGame setPositiveTitle(@NonNull String title) {
        buttonPositive.setText(WordUtils.capitalize(title));
        // An empty title removes the button with GONE rather than showing it blank: "" gives GONE,
        // while "ok" gives a visible "Ok" button.
        if (!TextUtils.isEmpty(title)) {
            buttonPositive.setVisibility(View.VISIBLE);
        } else {
            if (buttonPositive == null) {
                return this;
            }
            buttonPositive.setVisibility(View.GONE);
        }

        return this;
    }
}
