/*
 * Binds a list of strings into a RecyclerView, one inflated row per string, with the string as the
 * row's text. The adapter keeps the list it was given by reference, so the screen shows later
 * changes to it only after a notify call.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.evn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Detail lines of one bill period in the bill detail dialog, one line per row.
 */
public class BillDetailDialogAdapter extends RecyclerView.Adapter<BillDetailDialogAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mList;

    public BillDetailDialogAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing; RecyclerView calls onBindViewHolder only
        // for positions below this count, so the get in binding stays in range.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bill_detail_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvDetail.setText(mList.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDetail;

        ViewHolder(View itemView) {
            super(itemView);
            tvDetail = itemView.findViewById(R.id.tvDetail);
        }
    }
}
