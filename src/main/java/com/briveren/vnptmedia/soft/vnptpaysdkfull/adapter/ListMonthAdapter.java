/*
 * Shows a MonthItem list with one row per month: its name and a check mark. The adapter keeps the
 * caller's list and reads each item again at every bind. Moving the tick therefore means changing
 * isSelected on the items and then redrawing the list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.MonthItem;

import java.util.ArrayList;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Month list of the transaction history filter; the selected month (isSelected 1) is ticked.
 */
public class ListMonthAdapter extends BaseAdapter {
    private Activity mActivity;
    private ArrayList<MonthItem> mList;

    public ListMonthAdapter(Activity activity, ArrayList<MonthItem> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; there is no empty fallback here.
        return mList.size();
    }

    @Override
    public MonthItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only for a new row; recycled rows are rebound below.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_list_month, parent, false);
        }
        MonthItem item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tvMonth)).setText(item.getName());
        ((ImageView) convertView.findViewById(R.id.ivCheck)).setVisibility(item.getIsSelected() == 1 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
