/*
 * Backs a list of water companies with a filter that matches typed text against each company's
 * name and code. mOriginalData is never changed. mFilterData is what getCount, getItem and getView
 * read. It starts as the same list and is replaced by each filter result when results are
 * published.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class WaterCompanySearchAdapter extends BaseAdapter implements Filterable {
	private List<WaterCompany> mOriginalData;
	private List<WaterCompany> mFilterData;
	private BaseActivity mActivity;
	private LayoutInflater inflater = null;

	public WaterCompanySearchAdapter(List<WaterCompany> data, BaseActivity mActivity) {
		mOriginalData = data;
		this.mActivity = mActivity;
		// Both fields refer to the same list until the first filter result arrives.
		mFilterData = mOriginalData;
	}

	@Override
	public int getCount() {
		return mFilterData.size();
	}

	@Override
	public Filter getFilter() {
		// Each call builds a new Filter that reads the adapter's fields.
		Filter mFilter = new Filter() {
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				mFilterData = (List<WaterCompany>) results.values;
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				int count;
				// A null or empty query restores the full list.
				if (constraint == null || constraint.length() == 0) {
					results.values = mOriginalData;
					count = mOriginalData.size();
				} else {
					List<WaterCompany> filterResultsData = new ArrayList<>();
					for (WaterCompany company : mOriginalData) {
						// The name, the code and the query all pass through Unicode2Nosign.convert
						// and are lowercased. A company matches when either converted field
						// contains the converted query.
						if (Unicode2Nosign.convert(company.getCompanyName()).toLowerCase().contains(Unicode2Nosign.convert(constraint.toString()).toLowerCase()) || Unicode2Nosign.convert(company.getCompanyCode()).toLowerCase().contains(Unicode2Nosign.convert(constraint.toString()).toLowerCase())) {
							filterResultsData.add(company);
						}
					}
					results.values = filterResultsData;
					count = filterResultsData.size();
				}

				results.count = count;
				return results;
			}
		};
		return mFilter;
	}

	@Override
	public Object getItem(int position) {
		return mFilterData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids shift whenever the filtered list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		// The inflater is fetched from the activity on first use and then reused.
		if (inflater == null) inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			// A recycled convertView is reused; a new row is inflated without a parent only when
			// none is given.
			itemView = inflater.inflate(R.layout.item_water_company_layout, null);
		}
		TextView tvCompanyName = itemView.findViewById(R.id.waterCompanyName);
		tvCompanyName.setText(mFilterData.get(position).getCompanyName());
		return itemView;
	}
}
