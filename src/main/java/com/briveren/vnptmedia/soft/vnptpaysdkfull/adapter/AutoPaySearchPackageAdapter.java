/*
 * Feeds a searchable drop-down of auto-pay packages, showing one package name per row. Two lists
 * back it: the full list given to the constructor and the currently shown list, which start as the
 * same object. The Filter from getFilter computes a new shown list off the UI thread, and
 * publishResults swaps it in and redraws. Count, item and view lookups always read the shown list.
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ApPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class AutoPaySearchPackageAdapter extends BaseAdapter implements Filterable {
    private LayoutInflater inflater;
    private List<ApPackage> mOriginalData;
    private List<ApPackage> mFilterData;
    private BaseActivity mActivity;

    public AutoPaySearchPackageAdapter(List<ApPackage> objects, BaseActivity activity) {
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
                // Runs on the UI thread after performFiltering; the shown list is replaced, never
                // edited, so the original list stays whole for the next query.
                mFilterData = (List<ApPackage>) results.values;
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
                    // Each non-empty query scans the whole original list again, so deleting
                    // characters widens the results.
                    List<ApPackage> filterResultsData = new ArrayList<ApPackage>();
                    // This is a prefix test, not a substring search: a package whose name holds
                    // the query only after its start is left out. Both sides go through the same
                    // conversion and are lower-cased, so letter case never decides a match.
                    for (ApPackage data : mOriginalData) {
                        // Keep items whose accent-free name starts with the accent-free query
                        if (Unicode2Nosign.convert(data.getName()).toLowerCase().startsWith(Unicode2Nosign.convert( constraint.toString()).toLowerCase())) {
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
        // Ids are positions in the shown list, so the same package gets a different id after
        // filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvProvinceName;
        if (inflater == null) {
            // The inflater is fetched once, on the first row asked for, and then reused.
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            // A recycled row is used as is, and only its text is rewritten below; a new row is
            // inflated without a parent.
            convertView = inflater.inflate(R.layout.item_list_search_province, null);
        }
        tvProvinceName = convertView.findViewById(R.id.tvProvinceName);
        tvProvinceName.setText(mFilterData.get(position).getName());

        return convertView;
    }
}
