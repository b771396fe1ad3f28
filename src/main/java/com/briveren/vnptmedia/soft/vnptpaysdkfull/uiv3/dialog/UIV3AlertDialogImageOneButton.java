/*
 * A one-button dialog with an image, built on UIV3DialogBuilder, which inflates getLayout's layout
 * and creates the dialog before this constructor looks up the button and image view. Back presses
 * and outside touches do not close it, so the button closes it: its handler hides the dialog and
 * then calls the caller's listener. All setters return this for chaining.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import org.apache.commons.lang3.text.WordUtils;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3AlertDialogImageOneButton extends UIV3DialogBuilder<UIV3AlertDialogImageOneButton> {
    private UIV3Button buttonPositive ;
    private ImageView imgLogo;

    public UIV3AlertDialogImageOneButton(Context context) {
        super(context);
        buttonPositive = findView(R.id.button_positive);
        buttonPositive.setButtonState(true,true);
        imgLogo = findView(R.id.ivLogo);
        setCancelable(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.uiv3_layout_alertdialog_image_one_button;
    }

    public UIV3AlertDialogImageOneButton setButtonBackground(int resource) {
        buttonPositive.setBackgroundResource(resource);
        return this;
    }
    public UIV3AlertDialogImageOneButton setButtonClick(View.OnClickListener onClick) {
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                onClick.onClick(v);
            }
        });

        return this;
    }
    public UIV3AlertDialogImageOneButton setButtonTitle(String title) {
        // WordUtils.capitalize upper-cases the first letter of each whitespace-separated word and
        // leaves the other letters alone, so "try again" shows as "Try Again".
        buttonPositive.setText(WordUtils.capitalize(title));
        return this;
    }

    public UIV3AlertDialogImageOneButton setImage(int resource) {
        imgLogo.setBackgroundResource(resource);
        return this;
    }
}
