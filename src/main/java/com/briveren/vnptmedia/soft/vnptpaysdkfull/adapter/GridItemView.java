/*
 * Draws one grid cell showing a price for choosing an amount. It is a FrameLayout that inflates
 * the shared grid-cell layout into itself. The five-argument display sets the price text, its
 * weight and an optional discounted price line, then the background. The two-flag display can be
 * called alone to restyle selection without touching the text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class GridItemView extends FrameLayout {
    private UIV3TextView textView;
    private UIV3TextView textViewDiscount;
    private LinearLayout lnGridItem;

    public GridItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_grid, this);

        //Find views
        textView = getRootView().findViewById(R.id.text);
        // This view has no parent yet, so getRootView() returns it and the lookups run on the
        // freshly inflated children.
        textViewDiscount = getRootView().findViewById(R.id.textDiscount);
        lnGridItem = getRootView().findViewById(R.id.lnGridItem);
        textViewDiscount.setVisibility(GONE);
    }

    public void display(int price, int discountPrice, boolean isSelected, boolean isGeneral, boolean multiPrice) {
        DecimalFormat nft = new DecimalFormat("###,###");
        textView.setText(nft.format(price) + " đ");
        Typeface tf = textView.getTypeface();
        // Bold marks a price that comes with a second, discounted price; otherwise the weight is
        // set back to normal.
        if (multiPrice) {
            textView.setTypeface(tf, Typeface.BOLD);
        } else {
            textView.setTypeface(tf, Typeface.NORMAL);
        }

        // The discounted line needs both a positive discount and multiPrice. Price 100000 with
        // discount 95000 shows "100,000 đ" and "Giá: 95,000 đ"; a discount of 0, or multiPrice
        // false, hides the line.
        if(discountPrice > 0 && multiPrice) {
            textViewDiscount.setVisibility(VISIBLE);
            textViewDiscount.setText("Giá: " + nft.format(discountPrice) + " đ");
        } else {
            textViewDiscount.setVisibility(GONE);
        }

        display(isSelected, isGeneral);
    }

    public void display(boolean isSelected, boolean isGeneral) {
        // A general cell always keeps the plain background; otherwise blue marks the selected cell
        // and plain marks the rest.
        if(isGeneral) {
            lnGridItem.setBackgroundResource(R.drawable.custom_bg_main);
        } else {
            if(isSelected) {
                lnGridItem.setBackgroundResource(R.drawable.custom_bg_blue);
            } else {
                lnGridItem.setBackgroundResource(R.drawable.custom_bg_main);
            }
        }
        // The text colour is reapplied on every call, so a recycled cell never keeps a colour set
        // elsewhere.
        textView.setTextColor(getResources().getColor(R.color.neural_800));
    }
}
