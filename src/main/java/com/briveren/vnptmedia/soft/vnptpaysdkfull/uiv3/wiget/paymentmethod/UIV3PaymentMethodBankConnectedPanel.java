/*
 * Holds four payment-option views from one layout and shows one at a time. Each set method except
 * setBankConnectOff hides the other three, makes one visible and then forwards its data to that
 * view. The fields are cached in init, which each constructor runs, so the setters work right
 * after construction, and the last setter called decides what is on screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3PaymentMethodBankConnectedPanel extends RelativeLayout {

    /**
     * The field names follow the panel's states, not the widget types: the connected-disabled
     * state uses the local-bank disabled card, and the connected-enabled state uses the wallet
     * card.
     */
    private UIV3PaymentMethodBankNotConnectedDisable bankNotConnectedDisable;
    private UIV3PaymentMethodBankConnect bankNotConnectEnable;
    private UIV3PaymentMethodLocalBankDisable bankConnectedDisable;
    private UIV3PaymentMethodWalletCard bankConnectedEnable;

    public UIV3PaymentMethodBankConnectedPanel(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentMethodBankConnectedPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentMethodBankConnectedPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_layout_payment_method_bank_connected_panel, this);

        bankNotConnectedDisable = view.findViewById(R.id.view_bank_not_connected);
        bankNotConnectEnable = view.findViewById(R.id.view_bank_not_connect_enable);
        bankConnectedDisable = view.findViewById(R.id.view_bank_connected_disable);
        bankConnectedEnable = view.findViewById(R.id.view_bank_connected_enable);
    }

    /**
     * Hides only the not-connected disabled view; the other three keep whatever visibility they
     * had.
     */
    public void setBankConnectOff() {
        this.bankNotConnectedDisable.setVisibility(GONE);
    }
    /**
     * The threshold string goes as given into the local-bank card's condition sentence, where it
     * is highlighted.
     */
    public void setBankConnectedDisable(String moneyThreshole) {
        this.bankNotConnectedDisable.setVisibility(GONE);
        this.bankNotConnectEnable.setVisibility(GONE);
        this.bankConnectedDisable.setVisibility(VISIBLE);
        this.bankConnectedEnable.setVisibility(GONE);
        this.bankConnectedDisable.setMoneyThreshole(moneyThreshole);
    }

    /**
     * Calls the wallet card's String-image overload, so image is handed to Glide as a string
     * rather than a resource id, and text becomes the button label.
     */
    public void setBankConnectedEnable(String tittle, String content, String image, String text, OnClickListener onClickListener) {
        this.bankNotConnectedDisable.setVisibility(GONE);
        this.bankNotConnectEnable.setVisibility(GONE);
        this.bankConnectedDisable.setVisibility(GONE);
        this.bankConnectedEnable.setVisibility(VISIBLE);
        this.bankConnectedEnable.setData(tittle, content, image, text, onClickListener);
    }

    public void setBankNotConnectedDisable(String moneyThreshole) {
        this.bankNotConnectedDisable.setVisibility(VISIBLE);
        this.bankNotConnectEnable.setVisibility(GONE);
        this.bankConnectedDisable.setVisibility(GONE);
        this.bankConnectedEnable.setVisibility(GONE);
        this.bankNotConnectedDisable.setMoneyThreshole(moneyThreshole);
    }

    /**
     * The listener reaches the connect card's inner root through setClick.
     */
    public void setBankNotConnectedEnable(OnClickListener onClickListener) {
        this.bankNotConnectedDisable.setVisibility(GONE);
        this.bankNotConnectEnable.setVisibility(VISIBLE);
        this.bankConnectedDisable.setVisibility(GONE);
        this.bankConnectedEnable.setVisibility(GONE);
        this.bankNotConnectEnable.setClick(onClickListener);
    }
}
