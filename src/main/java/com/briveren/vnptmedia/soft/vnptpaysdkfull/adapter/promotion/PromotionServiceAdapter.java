/*
 * A RecyclerView adapter that shows one name per PromotionService. A ViewHolder caches the name
 * view of each inflated row, and binding only sets its text. setList replaces the list without
 * notifying.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;

import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Names of the services a promotion applies to.
 */
public class PromotionServiceAdapter extends RecyclerView.Adapter<PromotionServiceAdapter.ViewHolder> {
    private Activity mActivity;
    private List<PromotionService> mList;

    public PromotionServiceAdapter(Activity activity, List<PromotionService> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    public void setList(List<PromotionService> list) {
        // The caller must notify the RecyclerView after this, or the old names stay on screen.
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_promotion_service, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(mList.get(position).getName());
    }

    /**
     * Looks up the name view once per inflated row, not at every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
