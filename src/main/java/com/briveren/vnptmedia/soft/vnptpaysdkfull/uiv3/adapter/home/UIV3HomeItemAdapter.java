/*
 * Shows HomeItem entries as grid cells. Each bind loads the item's image URL with Glide into the
 * cell's icon and writes its name, and a tap hands the item to the OnClickHomeItem given at
 * construction. The list is kept by reference, so changes to it need a notify call to appear.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Service grid of the home sheets: icon and name per cell, in the same cell as the all-services
 * grid. A tap reports the item.
 */
public class UIV3HomeItemAdapter extends RecyclerView.Adapter<UIV3HomeItemAdapter.ViewHolder> {
    private Context mContext;
    private List<HomeItem> mList;
    private OnClickHomeItem mOnClickHomeItem;

    /**
     * Receives the item whose cell was tapped; it is called from each cell's click listener.
     */
    public interface OnClickHomeItem {
        void onClickHomeItem(HomeItem item);
    }

    public UIV3HomeItemAdapter(Context context, List<HomeItem> list, OnClickHomeItem onClickHomeItem) {
        this.mContext = context;
        this.mList = list;
        this.mOnClickHomeItem = onClickHomeItem;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of an exception.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_service_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeItem item = mList.get(position);
        // The wallet drawable shows while the icon loads or if it fails. Glide replaces any
        // earlier load on the same ImageView, so a recycled cell does not end up with the previous
        // item's icon.
        Glide.with(mContext).load(item.getImgUrl()).placeholder(R.drawable.vnptpay_wallet).into(holder.iconImage);
        holder.serviceName.setText(item.getName());
        // The listener is set again on every bind, capturing the item just bound, so a recycled
        // holder reports the item now at its position rather than an old one.
        holder.itemView.setOnClickListener(v -> mOnClickHomeItem.onClickHomeItem(item));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        UIV3TextView serviceName;
        ImageView iconImage;

        ViewHolder(View itemView) {
            super(itemView);
            serviceName = itemView.findViewById(R.id.text_service_name_grid);
            iconImage = itemView.findViewById(R.id.image_icon_grid);
        }
    }
}
