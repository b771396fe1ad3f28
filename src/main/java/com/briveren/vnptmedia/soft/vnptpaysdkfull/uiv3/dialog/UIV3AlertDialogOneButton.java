/*
 * The simplest UIV3DialogBuilder subclass: a title, a message and one button from a fixed layout.
 * Back presses and outside taps are disabled, so the button is what closes it. The button handler
 * hides the dialog before calling the caller's listener, and every setter returns this so calls
 * can be chained after construction.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.content.Context;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import org.apache.commons.lang3.text.WordUtils;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3AlertDialogOneButton extends UIV3DialogBuilder<UIV3AlertDialogOneButton> {
    private UIV3Button buttonPositive ;

    public UIV3AlertDialogOneButton(Context context) {
        super(context);
        buttonPositive = findView(R.id.button_positive);
        buttonPositive.setButtonState(true,true);

        setCancelable(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.uiv3_layout_alertdialog_one_button;
    }

    public UIV3AlertDialogOneButton setButtonBackground(int resource) {
        buttonPositive.setBackgroundResource(resource);
        return this;
    }
    public UIV3AlertDialogOneButton setButtonClick(View.OnClickListener onClick) {
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding before the callback means the listener runs with this dialog already
                // dismissed.
                hide();
                onClick.onClick(v);
            }
        });
        return this;
    }
    public UIV3AlertDialogOneButton setButtonTitle(String title) {
        buttonPositive.setText(WordUtils.capitalize(title));
        return this;
    }
}
