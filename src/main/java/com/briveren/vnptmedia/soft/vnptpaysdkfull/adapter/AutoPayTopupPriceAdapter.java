/*
 * Feeds a searchable drop-down of top-up amounts, one row per CardValue with a top-up icon and the
 * amount written with thousands grouping and a Đ suffix. It keeps the full list and the shown
 * list, which begin as the same object. The Filter from getFilter builds a new shown list off the
 * UI thread, and publishResults swaps it in and redraws. Matching is done on the raw number, while
 * rows show the grouped form.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class AutoPayTopupPriceAdapter extends BaseAdapter implements Filterable {
    private LayoutInflater inflater;
    private List<CardValue> mOriginalData;
    private List<CardValue> mFilterData;
    /**
     * Groups digits by thousands with the default locale's separator and prints no decimals, so
     * 50000 prints as 50,000 in an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private BaseActivity mActivity;

    public AutoPayTopupPriceAdapter(List<CardValue> objects, BaseActivity activity) {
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
                // the next query.
                mFilterData = (List<CardValue>) results.values;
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
                    // A query with text scans every original value anew.
                    List<CardValue> filterResultsData = new ArrayList<CardValue>();
                    // The value is turned into its plain digits with no grouping before the prefix
                    // test. Typing "50" keeps 50000 and 500000 but drops 150000, and a query typed
                    // with a separator, such as "50,000", never lines up with the ungrouped
                    // digits.
                    for (CardValue data : mOriginalData) {
                        // Keep values whose text starts with the query

                        if (Unicode2Nosign.convert(""+data.getValue()).toLowerCase().startsWith(Unicode2Nosign.convert( constraint.toString()).toLowerCase())) {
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
        // Ids are positions in the shown list, so they shift after filtering.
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
            // Reuses a recycled row when there is one; new rows use the same row layout as the
            // province list and are inflated without a parent.
            convertView = inflater.inflate(R.layout.item_list_search_province, null);
        }
        tvProvinceName = convertView.findViewById(R.id.tvProvinceName);
        ImageView ivProvinceLogo = convertView.findViewById(R.id.ivProvinceLogo);
        // The icon background is set to the top-up drawable on every bind, for recycled rows as
        // well as new ones.
        ivProvinceLogo.setBackground(mActivity.getDrawable(R.drawable.icon_topup));

        // A value of 100000 shows as 100,000Đ, with no space before the suffix.
        tvProvinceName.setText(nft.format(mFilterData.get(position).getValue())+"Đ");

        return convertView;
    }
}
