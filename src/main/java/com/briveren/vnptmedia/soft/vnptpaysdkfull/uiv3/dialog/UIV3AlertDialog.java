/*
 * A plain Android Dialog that shows a title, a message and two buttons from a fixed layout. Its
 * views are looked up only in onCreate, which the platform runs when the dialog is first created
 * or shown. Until then the view fields are null, so setTittle, setContent and the two click
 * setters must be called after that point. Each button click closes the dialog before passing the
 * click on to the caller's listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3ButtonOutline;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3AlertDialog extends Dialog {
    private UIV3TextView textTittle;
    private UIV3TextView textContent;
    private UIV3Button buttonPositive;
    private UIV3ButtonOutline buttonNegative;

    public UIV3AlertDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate once per instance, so these view fields stay bound across later
        // show calls.
        setContentView(R.layout.uiv3_layout_alertdialog);
        textTittle = findViewById(R.id.text_tittle);
        textContent = findViewById(R.id.text_content);
        buttonNegative = findViewById(R.id.button_negative);
        buttonPositive = findViewById(R.id.button_positive);
        buttonPositive.setButtonState(true,true);
        buttonNegative.setButtonState(false,false);
    }
    public void setContent(String content) {
        textContent.setText(content);
    }
    public void setNegativeClick(View.OnClickListener onClickListener) {
        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the caller's listener runs with this dialog already
                // closed.
                dismiss();
                onClickListener.onClick(view);
            }
        });
    }
    public void setPositiveClick(View.OnClickListener onClickListener) {
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onClickListener.onClick(view);
            }
        });
    }

    public void setTittle(String tittle) {
        textTittle.setText(tittle);
    }
}
