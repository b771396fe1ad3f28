/*
 * Binds TransactionHistory entries to RecyclerView rows inflated from uiv3_item_wallet_history.
 * The list is held by reference, not copied, so changes to it show only after the adapter is
 * notified. A null list gives zero rows. Each bind sets a fresh click listener that hands that
 * row's entry to the callback, when one was given.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import java.text.DecimalFormat;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Rows of the wallet's recent transactions (description, amount, time); a tap is passed to
 * OnHistoryClick.
 */
public class UIV3WalletHistoryAdapter extends RecyclerView.Adapter<UIV3WalletHistoryAdapter.ViewHolder> {
    private Context mContext;
    private List<TransactionHistory> mHistories;
    private OnHistoryClick mOnHistoryClick;
    /**
     * Groups thousands with no decimals, using the default locale's grouping symbol; for example,
     * 1500000 becomes "1,500,000".
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    public interface OnHistoryClick {
        void onHistoryClick(TransactionHistory transactionHistory);
    }

    public UIV3WalletHistoryAdapter(Context context, List<TransactionHistory> histories, OnHistoryClick onHistoryClick) {
        mContext = context;
        mHistories = histories;
        mOnHistoryClick = onHistoryClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.uiv3_item_wallet_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A non-empty amount must be a whole number, because Long.parseLong throws on anything
        // else. "1500000" shows as "1,500,000đ".
        final TransactionHistory history = mHistories.get(position);
        holder.tvDescription.setText(history.getDescription());
        // The amount is a number in a string; an empty one leaves the row without amount.
        holder.tvAmount.setText(TextUtils.isEmpty(history.getAmount()) ? "" : nft.format(Long.parseLong(history.getAmount())) + "đ");
        holder.tvDate.setText(history.getCreateDate());
        // The listener captures this position's entry, so a recycled holder rebound to another row
        // gets a new listener pointing at the new entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback, taps do nothing.
                if (mOnHistoryClick != null) {
                    mOnHistoryClick.onHistoryClick(history);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHistories == null ? 0 : mHistories.size();
    }

    /**
     * Caches the three TextViews, found once per inflated row, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDescription, tvAmount, tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDescription = itemView.findViewById(R.id.tvHistoryDescription);
            tvAmount = itemView.findViewById(R.id.tvHistoryAmount);
            tvDate = itemView.findViewById(R.id.tvHistoryDate);
        }
    }
}
