/*
 * Shows one row per passenger in a RecyclerView, with the passenger's full name and the baggage
 * weight chosen for either the departure leg or the return leg, depending on the type passed in. A
 * click on a row reaches the listener as the row's adapter position. onBindViewHolder stores that
 * position in the row's view tag, and the click handler reads it back from there.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GuestInforObject;

import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class BookingFlightGuestAndBagAdapter extends RecyclerView.Adapter<BookingFlightGuestAndBagAdapter.ViewHolder> {
    private List<GuestInforObject> mList;
    private Context mContext;
    /**
     * Only the value 1 selects the departure baggage; any other value shows the return baggage.
     */
    private int mType; //1: departure baggage, else return baggage
    private ItemListener mListener;

    public BookingFlightGuestAndBagAdapter(Context ctx, int type, List<GuestInforObject> items, ItemListener listener) {

        this.mList = items;
        this.mContext = ctx;
        this.mListener = listener;
        this.mType = type;

    }

    public GuestInforObject getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so an item's id changes when items before it are added or
        // removed.
        return i;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_additional_facilities_booking_flight, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The click handler reads this tag as the item position, so it must be set on every bind,
        // including rebinds of recycled rows.
        viewHolder.itemView.setTag(i);
        viewHolder.setData(i);
    }

    public interface ItemListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView facilitiesName, facilitiesWeight;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick((int) view.getTag());
                    }
                }
            });

            facilitiesName = itemView.findViewById(R.id.facilitiesName);
            facilitiesWeight = itemView.findViewById(R.id.facilitiesWeight);
        }

        /**
         * Name parts are joined with single spaces, so an empty middle name leaves two spaces
         * ("A", "", "C" gives "A  C") and a null part shows as the text "null". The weight is the
         * chosen baggage code put into the flight_bag_weight format string, so a code of "20" is
         * put in as "20". The only exception is the fixed no-baggage text, which is replaced by
         * "0".
         */
        public void setData(int i) {
            //Set person name
            facilitiesName.setText(mList.get(i).getFirstName() + " " + mList.get(i).getMiddleName() + " " + mList.get(i).getLastName());

            //Set bag weight
            if (mType == 1) //Departure
                if (mList.get(i).getBaggageDepart().getCode().equals("Không, cảm ơn"))
                    facilitiesWeight.setText(String.format(mContext.getString(R.string.flight_bag_weight), "0"));
                else
                    facilitiesWeight.setText(String.format(mContext.getString(R.string.flight_bag_weight), mList.get(i).getBaggageDepart().getCode()));
            else
                if (mList.get(i).getBaggageReturn().getCode().equals("Không, cảm ơn"))
                    facilitiesWeight.setText(String.format(mContext.getString(R.string.flight_bag_weight), "0"));
                else
                    facilitiesWeight.setText(String.format(mContext.getString(R.string.flight_bag_weight), mList.get(i).getBaggageReturn().getCode()));
        }
    }
}
