/*
 * Draws one grid cell for a data package. It is a FrameLayout that inflates the shared grid-cell
 * layout into itself and shows a name, a price line and a background that marks selection. The
 * price line starts hidden and is shown by the display call that takes a price; the two-flag
 * display only restyles the cell.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class GridItemDataView extends FrameLayout {
    private TextView textView;
    private TextView textViewDiscount;
    private LinearLayout lnGridItem;

    public GridItemDataView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_grid, this);

        //Find views
        textView = getRootView().findViewById(R.id.text);
        // Before the view is attached, getRootView() is this view itself, so the lookups search
        // the children just inflated.
        textViewDiscount = getRootView().findViewById(R.id.textDiscount);
        textViewDiscount.setVisibility(GONE);
        lnGridItem = getRootView().findViewById(R.id.lnGridItem);
    }

    public void display(int price, String name, boolean isSelected, boolean isGeneral) {
        DecimalFormat nft = new DecimalFormat("###,###");
        textView.setText(name);

        display(isSelected, isGeneral);
        // The price line is made visible after the restyle, so a cell given a price always shows
        // it: a price of 30000 reads "Giá: 30,000 đ" in an English locale.
        textViewDiscount.setVisibility(VISIBLE);
        textViewDiscount.setText("Giá: " + nft.format(price) + " đ");
    }

    public void display(boolean isSelected, boolean isGeneral) {
        // A general cell always gets the plain background; otherwise the blue background marks the
        // selected cell.
        if(isGeneral) {
            lnGridItem.setBackgroundResource(R.drawable.custom_bg_main);
        } else {
            if(isSelected) {
                lnGridItem.setBackgroundResource(R.drawable.custom_bg_blue);
            } else {
                lnGridItem.setBackgroundResource(R.drawable.custom_bg_main);
            }
        }
        // The text colour is set again on each call, so a colour set elsewhere does not survive a
        // redraw.
        textView.setTextColor(getResources().getColor(R.color.neural_800));
    }

}
