/*
 * Feeds a grid from a list of CardValue that updateDataList replaces as a whole. Each cell's
 * single text is the item's value run through one DecimalFormat shared by all cells. Cells are
 * inflated only when the grid has no view to reuse, so a recycled cell only has its text
 * rewritten.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Grid of suggested amounts under an amount field; each cell shows the amount grouped by
 * thousands ("50,000").
 */
public class GridViewSuggestAdapter extends BaseAdapter {
    private List<CardValue> mList;
    private Activity mActivity;
    /**
     * Uses the default locale's grouping symbol and keeps no fraction digits, so a value of 1500.6
     * shows as "1,501" (half-even rounding).
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    /**
     * hashMap belongs to the caller; the grid does not read it.
     */
    public GridViewSuggestAdapter(List<CardValue> list, HashMap<Integer, Integer> hashMap, Activity activity) {
        this.mList = list;
        this.mActivity = activity;
    }

    public void updateDataList(List<CardValue> list) {
        this.mList = list;
        // Without this the grid would keep asking for the old count and showing the old cells.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not reached before data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the grid adds the returned view itself; passing parent
            // still applies the layout's root parameters.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_grid_view_suggest, parent, false);
        }
        TextView tvValue = convertView.findViewById(R.id.tvValue);
        tvValue.setText(nft.format(mList.get(position).getValue()));
        return convertView;
    }
}
