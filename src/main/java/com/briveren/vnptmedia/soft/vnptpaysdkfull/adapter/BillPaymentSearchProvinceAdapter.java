/*
 * Feeds a searchable drop-down of provinces for bill payment, listing each one as its name after a
 * "VNPT " prefix. The full list and the shown list start as the same object. The Filter from
 * getFilter builds a new shown list off the UI thread, and publishResults swaps it in and
 * refreshes the rows. Count, item and view lookups read from that shown list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class BillPaymentSearchProvinceAdapter extends BaseAdapter implements Filterable {
    private LayoutInflater inflater;
    private List<Province> mOriginalData;
    private List<Province> mFilterData;
    private BaseActivity mActivity;

    public BillPaymentSearchProvinceAdapter(List<Province> objects, BaseActivity activity) {
        mOriginalData = objects;
        this.mActivity = activity;
        mFilterData = objects;
    }

    @Override
    public int getCount() {
        return mFilterData.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list rather than editing it, so the original stays whole for
                // later queries.
                mFilterData = (List<Province>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                int count;
                // If there's nothing to filter on, return the original data for your list
                if (constraint == null || constraint.length() == 0) {
                    results.values = mOriginalData;
                    count= mOriginalData.size();
                }
                else {
                    // Each query with text rescans the full original list, so shortening the query
                    // widens the results again.
                    List<Province> filterResultsData = new ArrayList<Province>();
                    // Matching uses the bare province name, not the displayed text. The "VNPT "
                    // prefix is added only in getView, so typing "vnpt" keeps only provinces whose
                    // own name begins with those letters.
                    for (Province data : mOriginalData) {
                        // Keep provinces whose accent-free name starts with the accent-free query
                        if (Unicode2Nosign.convert(data.getProvinceName()).toLowerCase().startsWith(Unicode2Nosign.convert( constraint.toString()).toLowerCase())) {
                            filterResultsData.add(data);
                        }
                    }
                    results.values = filterResultsData;
                    count=  filterResultsData.size();
                }

                results.count = count;
                return results;
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return mFilterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the shown list and change after filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvProvinceName;
        if (inflater == null) {
            // The inflater is fetched once, on the first row, and reused.
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            // A recycled row is reused, and only its text is rewritten; new rows are inflated
            // without a parent.
            convertView = inflater.inflate(R.layout.item_list_search_province, null);
        }
        tvProvinceName = convertView.findViewById(R.id.tvProvinceName);
        tvProvinceName.setText("VNPT " + mFilterData.get(position).getProvinceName());

        return convertView;
    }
}
