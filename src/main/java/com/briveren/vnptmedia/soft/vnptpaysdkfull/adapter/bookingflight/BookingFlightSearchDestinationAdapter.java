/*
 * Shows flight destinations grouped into named sections with a pinned header, and filters them as
 * the user types. Data is a list of (section title, destinations) pairs, and the adapter flattens
 * it so that a list position counts items across sections in order. getItem, getSectionForPosition
 * and getPositionForSection walk the sections, summing their sizes to map between the two.
 * Filtering builds a new grouped list from the original one and swaps it into mFilterData, which
 * every lookup reads.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlightDestination;

import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class BookingFlightSearchDestinationAdapter extends BusSectionAdapter implements Filterable {

    /**
     * The list currently shown; it starts as the same list object as mOriginalData and is only
     * ever replaced, never edited, by publishResults.
     */
    private List<Pair<String, List<SearchFlightDestination>>> mFilterData;
    private List<Pair<String, List<SearchFlightDestination>>> mOriginalData;
    private BaseActivity mActivity;

    public BookingFlightSearchDestinationAdapter(List<Pair<String, List<SearchFlightDestination>>> data, BaseActivity activity) {
        this.mOriginalData = data;
        this.mActivity = activity;

        this.mFilterData = this.mOriginalData;
    }

    @Override
    protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
        // Header and divider show only when displaySectionHeader is true; the title comes from the
        // section holding this position.
        if (displaySectionHeader) {
            view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            view.findViewById(R.id.header).setVisibility(View.VISIBLE);
            TextView lSectionTitle = view.findViewById(R.id.flightHeader);
            lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
        } else {
            view.findViewById(R.id.header).setVisibility(View.GONE);
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("all")
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        LinearLayout layout = (LinearLayout) header;
        TextView lSectionTitle = header.findViewById(R.id.flightHeader);
        lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
    }

    @Override
    public View getBusView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, then reused as is for recycled rows; only the two texts are
            // rebound.
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_list_search_flight_destination, null);
        }
        TextView tvFlightPlaceName = convertView.findViewById(R.id.flightPlaceName);
        SearchFlightDestination destination = getItem(position);
        TextView tvFlightCodeName = convertView.findViewById(R.id.flightCodeName);

        // getItem returns null for a position outside all sections, in which case the row keeps
        // its old texts.
        if (destination != null) {
            tvFlightPlaceName.setText(destination.getName());
            tvFlightCodeName.setText(destination.getCodeName());
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // Count is the total number of destinations over all sections; sections of 3 and 2 give 5,
        // and section headers add no rows.
        if (mFilterData == null) return 0;

        int count = 0;
        for (int i = 0; i < mFilterData.size(); i++) {
            count += mFilterData.get(i).second.size();
        }
        return count;
    }

    @Override
    public Filter getFilter() {
        Filter flightPlaceFilter = new Filter() {
            @Override
            @SuppressWarnings("unchecked")
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // A non-empty query keeps items whose name or code starts with it, ignoring case,
                // so "da" matches a name or a code beginning with DA.
                if (charSequence != null && charSequence.length() != 0) {
                    List<Pair<String, List<SearchFlightDestination>>> tmpList = new ArrayList<Pair<String, List<SearchFlightDestination>>>();
                    for (Pair<String, List<SearchFlightDestination>> travelList : mOriginalData) {
                        List<SearchFlightDestination> tmpTravelList = new ArrayList<SearchFlightDestination>();
                        for (SearchFlightDestination item : travelList.second) {
                            if (item.getName().toLowerCase().startsWith(charSequence.toString().toLowerCase())
                                    || item.getCodeName().toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                                tmpTravelList.add(item);
                            }
                        }

                        // Sections are kept even when none of their items match, so the section
                        // list and its titles stay as long as the original.
                        tmpList.add(new Pair<>(travelList.first, tmpTravelList));
                    }

                    filterResults.values = tmpList;
                    // The count here is the number of sections, not items; publishResults reads
                    // only values.
                    filterResults.count = tmpList.size();
                } else {
                    // An empty or null query restores the original grouped list.
                    filterResults.values = mOriginalData;
                    filterResults.count = mOriginalData.size();
                }

                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread, so the list swap happens on the same thread where getView
                // and getCount read it before the refresh.
                mFilterData = (List<Pair<String, List<SearchFlightDestination>>>) filterResults.values;

                notifyDataSetChanged();
            }
        };

        return flightPlaceFilter;
    }

    @Override
    public SearchFlightDestination getItem(int i) {

        int total = 0;
        for (int k = 0; k < mFilterData.size(); k++) {
            // Walks the sections with a running total; with sizes 3 and 2, position 4 falls in
            // section 1 at index 4 - 3 = 1, and a position past the end returns null.
            if (i >= total && i < total + mFilterData.get(k).second.size()) {
                return mFilterData.get(k).second.get(i - total);
            }

            total += mFilterData.get(k).second.size();
        }

        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getPositionForSection(int section) {
        // The section is clamped into range; with no sections the loop does not run and 0 is
        // returned.
        if (section < 0) section = 0;
        if (section >= mFilterData.size()) section = mFilterData.size() - 1;
        int c = 0;
        for (int i = 0; i < mFilterData.size(); i++) {
            if (section == i) {
                return c;
            }
            c += mFilterData.get(i).second.size();
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        int total = 0;
        for (int i = 0; i < mFilterData.size(); i++) {
            // Same walk as getItem; a position outside every section gives -1.
            if (position >= total && position < total + mFilterData.get(i).second.size()) {
                return i;
            }

            total += mFilterData.get(i).second.size();
        }
        return -1;
    }

    @Override
    public String[] getSections() {
        // Titles are in section order and include sections the filter has left empty.
        String[] sections = new String[mFilterData.size()];

        for (int i = 0; i < mFilterData.size(); i++) {
            sections[i] = mFilterData.get(i).first;
        }

        return sections;
    }
}
