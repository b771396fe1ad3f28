/*
 * Shows a wallet balance on a single text line. setData combines a fixed label with the given
 * amount through TextUntil.getSpannableStringBuilder.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.TextUntil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3WalletPanel extends RelativeLayout {

    private UIV3TextView uiv3TextView;

    public UIV3WalletPanel(Context context) {
        super(context);
        init();
    }

    public UIV3WalletPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3WalletPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout with this view as its parent and keeps the balance text view for
     * setData.
     */
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.uiv3_layout_wallet, this);
        uiv3TextView = view.findViewById(R.id.text_money);
    }

    /**
     * The label "Số dư: " is passed separately from s, so the spannable can treat the label and
     * the amount as distinct parts. s is used as given, without formatting here.
     */
    public void setData(String s) {
        SpannableStringBuilder spannableStringBuilder =
                TextUntil.getSpannableStringBuilder(getContext(), "Số dư: ", s);
        uiv3TextView.setText(spannableStringBuilder);
    }

}
