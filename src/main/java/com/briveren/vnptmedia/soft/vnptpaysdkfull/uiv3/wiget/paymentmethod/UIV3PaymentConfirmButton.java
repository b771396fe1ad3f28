/*
 * Pairs an icon button with an amount label inside a container that can be hidden. init inflates
 * the layout and caches the three views; setData or setDataWithInquire then fill the texts and
 * click listener, and hideMoney and setEnable adjust state afterwards.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3IconButton;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3PaymentConfirmButton extends RelativeLayout {
    private UIV3IconButton button;
    private UIV3TextView textMoney;
    private RelativeLayout textMoneyContainer;

    public UIV3PaymentConfirmButton(Context context) {
        super(context);
        init();
    }

    public UIV3PaymentConfirmButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3PaymentConfirmButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns the cached inner button; changes made through it bypass the enable handling in
     * setData and setEnable.
     */
    public UIV3IconButton getButton() {
        return button;
    }

    /**
     * Hiding also switches the button's enable state off, but showing does not switch it back on;
     * setEnable(true) or setData is needed to re-enable it.
     */
    public void hideMoney(boolean is_need_hide){
        if(is_need_hide){
            textMoneyContainer.setVisibility(GONE);
            button.setEnableState(false);
        }else{
            textMoneyContainer.setVisibility(VISIBLE);
        }
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.uiv3layout_button_payment_confirm, this);
        button = view.findViewById(R.id.button);
        textMoney = view.findViewById(R.id.text_money);
        textMoneyContainer = view.findViewById(R.id.text_money_container);
    }

    public void setClickListenner(OnClickListener onClickListener){
        button.setOnClickListener(onClickListener);
    }

    /**
     * setOnClickListener on an Android view turns clickable back on, so with isEnable false the
     * setEnabled(false) flag is what keeps taps from reaching the listener.
     */
    public void setData(String buttonText, String textMoneyText, boolean isEnable, OnClickListener onClickListener) {
        button.setClickable(isEnable);
        button.setEnableState(isEnable);
        button.setEnabled(isEnable);
        textMoney.setText(textMoneyText);
        button.setOnClickListener(onClickListener);
        button.setText(buttonText);
    }

    /**
     * Leaves the enabled state as it was and calls changeButtonForInquire only after the text has
     * been set.
     */
    public void setDataWithInquire(String buttonText, String textMoneyText, OnClickListener onClickListener) {
        textMoney.setText(textMoneyText);
        button.setOnClickListener(onClickListener);
        button.setText(buttonText);
        button.changeButtonForInquire();
    }

    /**
     * Updates the enabled flag and the enable state but not clickable, unlike setData.
     */
    public void setEnable(boolean is_enable){
        button.setEnabled(is_enable);
        button.setEnableState(is_enable);
    }
}
