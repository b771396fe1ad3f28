/*
 * Works like the thirty-berth wagon, but is built from a layout with only two numbered labels, tv1
 * and tv2. init keys them by their text and marks them unavailable, and updateData stores the
 * seats and callback and marks the listed ones available. Clicks either hand a free, priced seat
 * to the callback or show a warning. Tickets from setSelectList are painted green by refreshView
 * and setSeatState. updateData must run before either of these or any click, because they read the
 * stored seats.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class WagonTweentyFourView extends WagonView {
    /**
     * Set in updateData and called from the click handler when a seat is selected.
     */
    private OnSeatSeclected onSeatSeclected;
    private List<Seat> seats;

    public WagonTweentyFourView(Context context) {
        super(context);
    }

    @Override
    protected void init() {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Only tv1 and tv2 are registered, so updateData and refreshView need every seat number in
        // the list to equal one of those two labels' numbers; any other number gives a null label.
        View v = inflater.inflate(R.layout.view_wagon_tweentyfour, this);
        // seat numbers are read from the labels in the layout
        TextView tv1 = v.findViewById(R.id.tv1);
        maps.put(Integer.valueOf(tv1.getText().toString()), tv1);
        TextView tv2 = v.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv2.getText().toString()), tv2);


        // Starting every label at false guarantees a value for the Boolean unboxing in the click
        // handler.
        for (TextView tv : maps.values()
        ) {
            mapAvailableSeat.put(Integer.valueOf(tv.getText().toString()), false);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    Seat seat = new Seat();
                    for (Seat st : seats
                    ) {
                        if (st.getChoSo() == Integer.valueOf(tv.getText().toString())) {
                            seat = st;
                        }
                    }
                    // Selecting needs a listed seat with status 3 and a non-zero price; the
                    // callback gets the seat number and true, and then refreshView repaints both
                    // labels. Status 1, 4 or none warns that the seat is taken, 2 and 5 get their
                    // own warnings, and any other status does nothing.
                    if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        if (seat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                        } else {
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true, tv);
                            refreshView();
                        }

                    } else if (!mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) || seat.getStatus() == null || seat.getStatus().Status == 1 || seat.getStatus().Status == 4) {
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if(seat.getStatus().Status == 2) {
                        showChoseSeatWarning("Chỗ đang được giao dịch");
                    }else if (seat.getStatus().Status == 5) {
                        showChoseSeatWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }
    }

    @Override
    public void refreshView() {
        // Repaints listed seats by status, and unlike the thirty-berth view it also marks status 3
        // seats available here. A matching ticket id then overrides the colour with green.
        for (Seat seat : seats
        ) {
            TextView tv = maps.get(seat.ChoSo);
            mapSelects.put(seat.ChoSo, false);

            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3) {
                    // ghế trống
                    mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (seat.Status.Status == 5) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }

            for (VimoTicket ticket : ticketArrayList
            ) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }

            }
        }
    }

    /**
     * Shows the seat as green if its ticket is in the selected list and as white otherwise,
     * without looking at its status.
     */
    @Override
    public void setSeatState(int seat) {
        TextView tv = maps.get(seat);
        Seat seat1 = new Seat();
        for (Seat st : seats
        ) {
            if (st.getChoSo() == seat) {
                seat1 = st;
            }
        }
        int background = R.drawable.src_assets_images_ic_train_bed_white;
        for (VimoTicket ticket : ticketArrayList
        ) {
            if (seat1.getTicketId() == ticket.getTicketId()) {
                background = R.drawable.src_assets_images_ic_train_bed_green;
                break;
            }
        }
        tv.setBackgroundResource(background);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;

        // Every listed seat becomes available regardless of status, so the status check in the
        // click handler is what stops sold or busy seats from being selected.
        for (Seat seat : seats
        ) {
            TextView tv = maps.get(seat.ChoSo);
            mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);

            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3) {
                    // ghế trống
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (seat.Status.Status == 5) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }
}
