/*
 * Lists a group of filter strings, each as a checkbox. The ticked state lives in the selected list
 * passed in, which the caller keeps and reads. Each bind reads that list to set the tick, and each
 * toggle writes the change back into the same list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * One filter group of the bus search (type 1 brand, 2 departure, 3 arrival, 4 bus type): a
 * checkbox per value. Ticking adds the value to the caller's selected list, unticking removes it.
 */
public class BookingBusFilterAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<String> mList;
    private ArrayList<String> mSelected;

    public BookingBusFilterAdapter(Activity activity, List<String> list, int type, ArrayList<String> selected) {
        this.mActivity = activity;
        this.mList = list;
        this.mSelected = selected;
    }

    @Override
    public int getCount() {
        // The list of values must not be null.
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_booking_bus_filter, parent, false);
        }
        final String value = mList.get(position);
        CheckBox checkBox = convertView.findViewById(R.id.checkBox);
        // Cleared first because setChecked on a recycled box would otherwise fire the listener of
        // the row it showed before and add or remove that row's value.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(value);
        // Taken from the shared list at every bind, so a recycled box never keeps an old tick.
        checkBox.setChecked(mSelected.contains(value));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The contains check keeps each value in the selected list at most once.
                if (!mSelected.contains(value)) mSelected.add(value);
            } else {
                // Removes the first equal string; it does nothing if the value is absent.
                mSelected.remove(value);
            }
        });
        return convertView;
    }
}
