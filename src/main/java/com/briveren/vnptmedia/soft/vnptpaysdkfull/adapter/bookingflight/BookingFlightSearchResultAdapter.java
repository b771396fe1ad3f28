/*
 * A RecyclerView adapter over AirTicketInfo. Each inflated row gets a ViewHolder that looks up its
 * three TextViews once. onBindViewHolder fills those views from the ticket at the position and
 * wires the row click to the listener. setList swaps the backing list without redrawing anything.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.AirTicketInfo;

import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Flight search results: airline, departure and arrival time and the price without fee. A tap
 * reports the ticket.
 */
public class BookingFlightSearchResultAdapter extends RecyclerView.Adapter<BookingFlightSearchResultAdapter.ViewHolder> {
    private Activity mActivity;
    private List<AirTicketInfo> mList;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(AirTicketInfo airTicketInfo);
    }

    public BookingFlightSearchResultAdapter(Activity activity, List<AirTicketInfo> list, OnItemClickListener listener) {
        this.mActivity = activity;
        this.mList = list;
        this.mListener = listener;
    }

    public void setList(List<AirTicketInfo> list) {
        // Nothing is notified here; the caller must tell the RecyclerView the data changed, or it
        // keeps showing the old rows.
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_booking_flight_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AirTicketInfo item = mList.get(position);
        holder.tvAirCode.setText(item.getAirCode());
        // Joins the two times as given, e.g. "08:00" and "10:15" give "08:00 - 10:15".
        holder.tvTime.setText(item.getFromTime() + " - " + item.getToTime());
        // The price is printed as returned, with no digit grouping, then " đ".
        holder.tvPrice.setText(item.getPriceNotFee() + " đ");
        // Set again at every bind, so a recycled row reports the ticket bound now; the listener
        // must not be null.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(item));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAirCode;
        TextView tvTime;
        TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            tvAirCode = itemView.findViewById(R.id.tvAirCode);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }
    }
}
