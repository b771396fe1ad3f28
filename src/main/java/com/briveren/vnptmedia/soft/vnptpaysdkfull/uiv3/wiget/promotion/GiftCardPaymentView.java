/*
 * Shows one gift card as a row, with its title and discount, and passes taps on the remove icon to
 * a callback. The constructor inflates the row layout into this view and looks up its text fields.
 * updateData must then be called to store the card and the listener; until then a tap on the
 * remove icon does nothing. The discount is the voucher value when it parses as a positive whole
 * number, otherwise a percentage when one is set, otherwise the fixed value.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.promotion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class GiftCardPaymentView extends LinearLayout{

    private GiftCard giftCard;
    private UIV3TextView tvTitle, tvValue;
    private OnClickGiftCard onClickGiftCard;

    /**
     * Groups thousands and drops decimals, so 50000 becomes "50,000" under a locale that uses
     * commas.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    public GiftCardPaymentView(Context context) {
        super(context);
        init();
    }


    private void init() {
        // Passing this as the root attaches the inflated layout to this LinearLayout. The layout
        // must contain ivRemove, tvTitle and tvValue.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_promotion_item_payment_detail, this);
        view.findViewById(R.id.ivRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is only set by updateData, so a tap before that call is ignored.
                if (onClickGiftCard != null) {
                    onClickGiftCard.onRemove(giftCard, GiftCardPaymentView.this);
                }
            }
        });
        tvTitle = view.findViewById(R.id.tvTitle);
        tvValue = view.findViewById(R.id.tvValue);

    }


    public void updateData(GiftCard giftCard, OnClickGiftCard onClickGiftCard) {
        this.onClickGiftCard = onClickGiftCard;
        this.giftCard = giftCard;
        tvTitle.setText(giftCard.getTitle());

        // -1 stays as the result when the voucher value is empty or not a whole number, such as
        // "10.5" or "abc". In both cases the branches below fall back.
        long value = -1;
        try {
            if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                value = Long.valueOf(giftCard.getVoucherValue());
            }
        } catch (Exception e) {
            // not a number: fall back to the percent or fixed value below
        }

        // Zero or a negative voucher value is treated like a missing one.
        if (value > 0) {
            tvValue.setText("- " + nft.format(value) + "đ");
        } else {
            if (giftCard.getValuePercent() > 0) {
                // The percent is stored as a fraction and truncated after scaling, so 0.15 shows
                // as "15%".
                int percent = (int) (giftCard.getValuePercent() * 100);
                tvValue.setText(percent + "%");
            } else {
                // Used when neither a voucher value nor a percent is positive, even if this value
                // is zero.
                tvValue.setText("- " + nft.format(giftCard.getValue()) + "đ");
            }
        }
    }

    public interface OnClickGiftCard {
        void onRemove(GiftCard giftCard, GiftCardPaymentView giftCardPaymentView);
    }
}
