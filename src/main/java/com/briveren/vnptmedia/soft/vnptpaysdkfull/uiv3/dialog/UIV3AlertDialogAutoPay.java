/*
 * A one-button notice built on UIV3DialogBuilder. Its base constructor has already inflated the
 * layout from getLayout and created the dialog before this constructor body runs, which is why
 * findView here returns views from that layout. The note text gets a ClickableSpan over a fixed
 * range; its onClick does nothing and its drawing drops the underline. Back presses and outside
 * touches do not close the dialog, so the button is the way out. The button's handler hides the
 * dialog before calling the caller's listener, and the setters return this so calls chain.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3AlertDialogAutoPay extends UIV3DialogBuilder<UIV3AlertDialogAutoPay> {
    private UIV3Button buttonPositive;

    public UIV3AlertDialogAutoPay(Context context) {
        super(context);
        TextView tvAutoPayNote = findView(R.id.tvAutoPayNote);
        // The span bounds 76 and 98 are character offsets into this exact text. Rewording it
        // shifts them, and an end past the text length makes setSpan throw.
        SpannableString wordtoSpan = new SpannableString("Tự động thanh toán Nạp tiền điện thoại, các dịch vụ thanh toán định kỳ bằng nguồn tiền Ví VNPT Pay, đảm bảo thanh toán định kỳ đúng hạn.");
        wordtoSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // The base call applies the paint's link colour and underline, and the next line
                // takes the underline back off, so the range is only recoloured.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 76, 98, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAutoPayNote.setText(wordtoSpan);
        buttonPositive = findView(R.id.button_positive);
        buttonPositive.setButtonState(true,true);
        setCancelable(false);
    }
    @Override
    protected int getLayout() {
        return R.layout.uiv3_layout_alertdialog_autopay;
    }
    public UIV3AlertDialogAutoPay setButtonBackground(int resource) {
        buttonPositive.setBackgroundResource(resource);
        return this;
    }
    public UIV3AlertDialogAutoPay setButtonClick(View.OnClickListener onClick) {
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                onClick.onClick(v);
            }
        });

        return this;
    }
    public UIV3AlertDialogAutoPay setButtonTitle(String title) {
        buttonPositive.setText(title);
        return this;
    }
}
