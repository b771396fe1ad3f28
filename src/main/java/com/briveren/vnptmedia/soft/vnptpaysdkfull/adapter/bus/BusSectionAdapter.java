package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * Base of a sectioned list with a pinned header. The subclass gives the rows (getBusView) and the
 * sections; each row is told whether it starts its section, so it can show the section header.
 */
public abstract class BusSectionAdapter extends BaseAdapter implements SectionIndexer {

    protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

    /**
     * Fills the list's pinned header for the section of position.
     */
    public abstract void configurePinnedHeader(View header, int position, int alpha);

    public abstract View getBusView(int position, View convertView, ViewGroup parent);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = getBusView(position, convertView, parent);
        int section = getSectionForPosition(position);
        bindSectionHeader(view, position, section >= 0 && getPositionForSection(section) == position);
        return view;
    }
}
