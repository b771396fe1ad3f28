/*
 * Money-source selector with two states. panel2 shows an icon, title, content and a change action,
 * while panel1 shows a pick prompt. Each setData overload fills panel2, wires the change action to
 * the given listener and switches to panel2. setChosen and setNotPickedListenner attach the tap
 * handler to panel1. The icon comes either from a drawable resource or from a URL loaded with
 * Glide.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3PickMoneySourcePanel extends RelativeLayout {

    private ImageView imageBankIcon;
    private UIV3TextView textTittle;
    private UIV3TextView textContent;
    private UIV3TextView textChange, textPick;
    private ConstraintLayout picked;
    private ConstraintLayout notPicked;

    public UIV3PickMoneySourcePanel(Context context) {
        super(context);
        init();
    }

    public UIV3PickMoneySourcePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PickMoneySourcePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Hides the change action. No method here shows it again.
     */
    public void goneChange(){
        textChange.setVisibility(GONE);
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.uiv3_layout_chose_money_source, this);
        imageBankIcon = view.findViewById(R.id.image_view);
        textTittle = view.findViewById(R.id.text);
        textContent = view.findViewById(R.id.text_money);
        textChange = view.findViewById(R.id.text_change);
        notPicked = view.findViewById(R.id.panel1);
        picked = view.findViewById(R.id.panel2);
        textPick = view.findViewById(R.id.text1);
    }

    /**
     * Switches between the picked and not-picked states. The listener always goes to the
     * not-picked panel, whatever the value of chosen.
     */
    public void setChosen(boolean chosen, OnClickListener clickListenner) {
        if (chosen) {
            picked.setVisibility(VISIBLE);
            notPicked.setVisibility(GONE);
        } else {
            picked.setVisibility(GONE);
            notPicked.setVisibility(VISIBLE);
        }
        notPicked.setOnClickListener(clickListenner);
    }

    /**
     * Fills the picked state from a drawable resource id and makes that state visible.
     */
    public void setData(int imageResource, String tittle, String content, OnClickListener clickListenner) {
        imageBankIcon.setImageResource(imageResource);
        textTittle.setText(tittle);
        textContent.setText(content);
        textChange.setOnClickListener(clickListenner);
        picked.setVisibility(VISIBLE);
        notPicked.setVisibility(GONE);
    }

    public void setData(String urlImage, String tittle, String content, int textColor, OnClickListener clickListenner) {
        // Glide loads the image asynchronously, tied to this context, so the icon appears once
        // loading finishes.
        Glide
                .with(getContext())
                .load(urlImage)
                .into(imageBankIcon);
        textTittle.setText(tittle);
        textContent.setText(content);
        textContent.setTextColor(textColor);
        // This resolves textColor as a color resource and overrides the previous line, so
        // textColor must be a color resource id. ContextCompat.getColor throws if no such resource
        // exists.
        textContent.setTextColor(ContextCompat.getColor(getContext(), textColor));
        textChange.setOnClickListener(clickListenner);
        picked.setVisibility(VISIBLE);
        notPicked.setVisibility(GONE);
    }

    /**
     * Same as the overload above, but leaves the content text color unchanged.
     */
    public void setData(String urlImage, String tittle, String content, OnClickListener clickListenner) {
        Glide
                .with(getContext())
                .load(urlImage)
                .into(imageBankIcon);
        textTittle.setText(tittle);
        textContent.setText(content);
        textChange.setOnClickListener(clickListenner);
        picked.setVisibility(VISIBLE);
        notPicked.setVisibility(GONE);
    }

    /**
     * Sets the tap handler on the not-picked panel without changing which state is visible.
     */
    public void setNotPickedListenner(OnClickListener onClickListener) {
        notPicked.setOnClickListener(onClickListener);
    }

    /**
     * Sets the prompt text and gives it the neural_900 color.
     */
    public void setTextPick(String s) {
        textPick.setText(s);
        textPick.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
    }
}
