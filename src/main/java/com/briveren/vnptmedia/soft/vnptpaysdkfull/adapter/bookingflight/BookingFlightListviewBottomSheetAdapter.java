/*
 * Lists single-choice options in a bottom sheet, marking the selected one with a check image and,
 * unless the type is 1, a second text line. The selected state lives in each
 * FlightItemBottomSheet, not in the adapter. Clicking a row clears every other selected item,
 * marks the clicked one, refreshes the changed rows and hands the item to the listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightItemBottomSheet;

import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class BookingFlightListviewBottomSheetAdapter extends RecyclerView.Adapter<BookingFlightListviewBottomSheetAdapter.ViewHolder> {
    private List<FlightItemBottomSheet> mList;
    private Context mContext;
    /**
     * Index of the selected item, updated both when a selected item is bound and when a row is
     * clicked.
     */
    private int mSelectedPosition = 0;
    private int mType;//1 hides the second text line
    private ItemListener mListener;

    public BookingFlightListviewBottomSheetAdapter(Context ctx, List<FlightItemBottomSheet> items, int type, ItemListener listener) {

        this.mList = items;
        this.mContext = ctx;
        this.mListener = listener;
        this.mType = type;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_bottom_sheet_flight, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Binding is where the selected position gets recorded.
        if(mList.get(i).isSelected()) mSelectedPosition = i;
        viewHolder.setData(mList.get(i));
    }

    public interface ItemListener {
        void onItemClick(FlightItemBottomSheet mFlightItemBottomSheet);
    }

    @SuppressWarnings("unused")
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * Item last bound to this holder; onClick works on it, so a row must be bound before it
         * can be clicked.
         */
        public FlightItemBottomSheet item;
        public ImageView select;
        public TextView textView1;
        public TextView textView2;

        public ViewHolder(View itemView){
            super(itemView);

            itemView.setOnClickListener(this);

            select = itemView.findViewById(R.id.select);
            textView1 = itemView.findViewById(R.id.textView1);
            textView2 = itemView.findViewById(R.id.textView2);

            // Visibility is fixed when the holder is created, since mType is only set in the
            // constructor.
            if (mType == 1)
                textView2.setVisibility(View.GONE);
            else
                textView2.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // Clicking the row that is already selected does nothing and does not call the
            // listener.
            if (this.item.isSelected()) return; //Nothing to do

            // Every selected item is cleared, not just the first one found, so after the click
            // exactly one item is selected even if several were marked before.
            for (int j = 0; j < mList.size(); j++) {
                if (mList.get(j).isSelected()) {
                    mList.get(j).setSelected(false);//previous item, set false
                    notifyItemChanged(j);
                }
            }
            mSelectedPosition = mList.indexOf(this.item);//current, set true
            // Because of the early return above, this always sets the item to selected.
            this.item.setSelected(!this.item.isSelected());
            // The check image is set directly for instant feedback; notifyItemChanged then rebinds
            // the row from the item's state.
            select.setVisibility(this.item.isSelected() ? View.VISIBLE : View.GONE);
            notifyItemChanged(mSelectedPosition);

            if(mListener != null) mListener.onItemClick(this.item);
        }

        public void setData(FlightItemBottomSheet flightItemBottomSheet) {
            this.item = flightItemBottomSheet;
            select.setVisibility(this.item.isSelected() ? View.VISIBLE : View.GONE);

            textView1.setText(this.item.getText1());
            textView2.setText(this.item.getText2());
        }
    }
}
