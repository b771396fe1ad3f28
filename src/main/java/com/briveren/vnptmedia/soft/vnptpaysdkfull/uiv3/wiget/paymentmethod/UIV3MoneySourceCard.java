/*
 * Renders a payment source card: a title, an icon loaded with Glide, a content line whose trailing
 * extra text is coloured, a tappable change label and a bottom row with a save switch. init
 * inflates the layout into the card and caches each child, and the other methods only set text,
 * toggle visibility or attach callbacks on those cached views. setData and
 * setDataWithoutBackground build the content line the same way and differ only in the icon
 * background and in how the extra text's colour is chosen.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.suke.widget.SwitchButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3MoneySourceCard extends RelativeLayout {
    private UIV3TextView textTittle;
    private UIV3TextView textContent;
    private ImageView imageView;
    private UIV3TextView textChange;
    private RelativeLayout bottomContainer;
    private UIV3TextView bottomText;
    private SwitchButton switchButton;
    private View viewLine;

    public UIV3MoneySourceCard(Context context) {
        super(context);
        init();
    }

    public UIV3MoneySourceCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3MoneySourceCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Hides only the change label; a callback set by setChangeOnClick stays attached to it.
     */
    public void goneButtonChange(){
        textChange.setVisibility(GONE);
    }

    /**
     * Hides the switch, its text and the divider one by one while leaving bottomContainer's own
     * visibility untouched; setBottom later shows the container and sets the text but does not
     * show these children again.
     */
    public void goneSaveSwitchButton(){
        switchButton.setVisibility(GONE);
        bottomText.setVisibility(GONE);
        viewLine.setVisibility(GONE);
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // inflate with this as root returns the card itself, so view.findViewById and the plain
        // findViewById calls below search the same tree.
        View view = inflater.inflate(R.layout.uiv3_layout_source_money_card, this);
        textTittle = view.findViewById(R.id.text_tittle);
        textContent = view.findViewById(R.id.text_content);
        imageView = view.findViewById(R.id.image_bank_icon);
        textChange = findViewById(R.id.text_change);
        bottomContainer = findViewById(R.id.bottom_container);
        bottomText = findViewById(R.id.bottom_text);
        switchButton = findViewById(R.id.switch_button);
        viewLine = findViewById(R.id.line);

    }

    public void setBottom(String text){
        bottomText.setText(text);
        bottomContainer.setVisibility(VISIBLE);
    }

    /**
     * The callback is read when the label is tapped, so it must not be null; each tap calls its
     * onClick once.
     */
    public void setChangeOnClick(final ActivityPaymentConfirm.ChangeMethodClick changeOnClick) {
        textChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changeOnClick.onClick();
            }
        });
    }

    /**
     * content and extracontent must both be non-null: extracontent is compared with
     * equalsIgnoreCase and content.length() marks where the coloured part starts.
     */
    public void setData(String textTittle, String content, String extracontent, String iconUrl,int iconValue) {
        this.textTittle.setText(textTittle);
        // A null url skips the URL load and -1 skips the resource load; if both are given, the
        // resource load is started second into the same ImageView, and Glide drops an earlier
        // request for a target, so the resource icon is what stays.
        if(iconUrl != null){
            Glide.with(getContext()).load(iconUrl).into(imageView);
        }
        if(iconValue != -1){
            Glide.with(getContext()).load(iconValue).into(imageView);
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content + extracontent);
        ForegroundColorSpan foregroundColorSpan = null;
        // Only an extra text equal to "Miễn phí" in any letter case is coloured green; any other
        // value, including an empty one, gets primary_500.
        if (extracontent.equalsIgnoreCase("Miễn phí")) {
            foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.green));
        } else {
            foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));
        }
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
        // Both spans run from the end of content to the end of the text; for content "Bank" and
        // extra " 1.000" they cover indices 4 to 10, and EXCLUSIVE_INCLUSIVE lets text appended
        // later at the end take the same styling.
        spannableStringBuilder.setSpan(foregroundColorSpan, content.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(styleSpan, content.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textContent.setText(spannableStringBuilder);
    }

    public void setDataWithoutBackground(String textTittle, String content, String extracontent, String iconUrl,int iconValue) {
        this.textTittle.setText(textTittle);
        if(iconUrl != null){
            Glide.with(getContext()).load(iconUrl).into(imageView);
        }
        if(iconValue != -1){
            Glide.with(getContext()).load(iconValue).into(imageView);
        }
        // Setting the icon background to transparent is what sets this method apart from setData,
        // apart from the fixed colour below.
        imageView.setBackgroundResource(android.R.color.transparent);


        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content + extracontent);
        ForegroundColorSpan foregroundColorSpan = null;

        // No check on extracontent here, so "Miễn phí" gets primary_500 like any other value.
        foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_500));

        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
        spannableStringBuilder.setSpan(foregroundColorSpan, content.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(styleSpan, content.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textContent.setText(spannableStringBuilder);
    }

    public void setcheck(boolean isChecked){
        switchButton.setChecked(isChecked);
    }
}
