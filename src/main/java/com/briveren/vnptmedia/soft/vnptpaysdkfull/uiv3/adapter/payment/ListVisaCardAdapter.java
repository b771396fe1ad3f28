/*
 * Lists Bank entries as card-type cells. Each bind loads the logo with Glide and writes the bank
 * name; a tap hands that Bank to the VisaClick given at construction. The list is held by
 * reference, so changes to it need a notify call.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;

import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * International card types to pay with: logo and name per cell. A tap reports the card type.
 */
public class ListVisaCardAdapter extends RecyclerView.Adapter<ListVisaCardAdapter.ViewHolder> {
    private Context mContext;
    private List<Bank> mList;
    private VisaClick mVisaClick;

    /**
     * Receives the Bank of the tapped cell.
     */
    public interface VisaClick {
        void onVisaClick(Bank bank);
    }

    public ListVisaCardAdapter(Context context, List<Bank> list, VisaClick visaClick) {
        this.mContext = context;
        this.mList = list;
        this.mVisaClick = visaClick;
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_visa_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Bank bank = mList.get(position);
        // No placeholder is set; into replaces any earlier request on this ImageView, so a
        // recycled cell does not receive the previous card's logo.
        Glide.with(mContext).load(bank.getLogo()).into(holder.ivLogo);
        holder.tvName.setText(bank.getBankName());
        // A null VisaClick is allowed: taps are then ignored.
        holder.itemView.setOnClickListener(v -> {
            if (mVisaClick != null) mVisaClick.onVisaClick(bank);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.ivLogo);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
