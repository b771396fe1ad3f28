/*
 * Switches a local bank option between two states: a disabled card with a minimum-amount
 * condition, or an enabled wallet card with title, content, icon and button. Each setter shows one
 * child, hides the other and then fills the shown one, so the most recent call decides what is
 * visible.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3PaymentMethodLocalBankPanel extends RelativeLayout {

    private UIV3PaymentMethodLocalBankDisable localBankDisable;
    private UIV3PaymentMethodWalletCard localEnable;

    public UIV3PaymentMethodLocalBankPanel(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentMethodLocalBankPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentMethodLocalBankPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_local_bank_panel, this);
        localBankDisable = view.findViewById(R.id.local_bank_disable);
        localEnable = view.findViewById(R.id.local_bank_enable);
    }

    public void setLocalBankDisable(String moneyThreshole) {
        this.localBankDisable.setVisibility(VISIBLE);
        this.localEnable.setVisibility(GONE);
        this.localBankDisable.setMoneyThreshole(moneyThreshole);
    }

    /**
     * image is a resource id, so this picks the wallet card's int overload, which loads it through
     * Glide; the listener is attached to that card's root.
     */
    public void setLocalEnable(String _tittle,String _content,int image,String textButton, OnClickListener onClickListener ) {
        this.localBankDisable.setVisibility(GONE);
        this.localEnable.setVisibility(VISIBLE);
        this.localEnable.setData(_tittle,_content,image,textButton,onClickListener);
    }
}
