/*
 * Shows one train wagon as sixty numbered seat TextViews and turns taps on them into seat
 * selections. init maps each seat number to its view and marks every number unavailable.
 * updateData then stores the seat list and callback, marks each listed seat available and colours
 * it by status. A tap finds the seat with that number and either shows a warning or calls the
 * OnSeatSeclected callback and repaints through refreshView. updateData and setSelectList must run
 * before any tap, refreshView or setSeatState, because those loop over seats and ticketArrayList.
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

/**
 * Wagon variant whose seats all come from the view_wagon_nineteenth layout; the seat lookups it
 * uses (maps, mapAvailableSeat, mapSelects, ticketArrayList) are inherited from WagonView.
 */
public class WagonNineTeenView extends WagonView {
    /**
     * Seat list from the latest updateData call; click handling, refreshView and setSeatState all
     * search it by seat number.
     */
    private List<Seat> seats;
    /**
     * Public, so a caller may set it directly, but updateData overwrites it with each call.
     */
    public OnSeatSeclected onSeatSeclected;

    public WagonNineTeenView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated seats as children of this view, so the
        // findViewById calls below search that attached layout.
        View view = inflater.inflate(R.layout.view_wagon_nineteenth, this);

        // Each seat view is keyed by the seat number shown as its text
        final TextView tv1 = view.findViewById(R.id.tv1);
        // Integer.valueOf throws NumberFormatException if a seat's text is not a decimal number.
        // If two views share a number, the later put replaces the earlier view in maps.
        maps.put(Integer.valueOf(tv1.getText().toString()), tv1);

        final TextView tv2 = view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv2.getText().toString()), tv2);

        final TextView tv3 = view.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv3.getText().toString()), tv3);

        final TextView tv4 = view.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv4.getText().toString()), tv4);

        final TextView tv5 = view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv5.getText().toString()), tv5);

        final TextView tv6 = view.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv6.getText().toString()), tv6);

        final TextView tv7 = view.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv7.getText().toString()), tv7);

        final TextView tv8 = view.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv8.getText().toString()), tv8);

        final TextView tv9 = view.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv9.getText().toString()), tv9);

        final TextView tv10 = view.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv10.getText().toString()), tv10);

        final TextView tv11 = view.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv11.getText().toString()), tv11);

        final TextView tv12 = view.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv12.getText().toString()), tv12);

        final TextView tv13 = view.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv13.getText().toString()), tv13);

        final TextView tv14 = view.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv14.getText().toString()), tv14);

        final TextView tv15 = view.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv15.getText().toString()), tv15);

        final TextView tv16 = view.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv16.getText().toString()), tv16);

        final TextView tv17 = view.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv17.getText().toString()), tv17);

        final TextView tv18 = view.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv18.getText().toString()), tv18);

        final TextView tv19 = view.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv19.getText().toString()), tv19);

        final TextView tv20 = view.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv20.getText().toString()), tv20);

        final TextView tv21 = view.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv21.getText().toString()), tv21);

        final TextView tv22 = view.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv22.getText().toString()), tv22);

        final TextView tv23 = view.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv23.getText().toString()), tv23);

        final TextView tv24 = view.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv24.getText().toString()), tv24);

        final TextView tv25 = view.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv25.getText().toString()), tv25);

        final TextView tv26 = view.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv26.getText().toString()), tv26);

        final TextView tv27 = view.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv27.getText().toString()), tv27);

        final TextView tv28 = view.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv28.getText().toString()), tv28);

        final TextView tv29 = view.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv29.getText().toString()), tv29);

        final TextView tv30 = view.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv30.getText().toString()), tv30);

        final TextView tv31 = view.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv31.getText().toString()), tv31);

        final TextView tv32 = view.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv32.getText().toString()), tv32);

        final TextView tv33 = view.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv33.getText().toString()), tv33);

        final TextView tv34 = view.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv34.getText().toString()), tv34);

        final TextView tv35 = view.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv35.getText().toString()), tv35);

        final TextView tv36 = view.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv36.getText().toString()), tv36);

        final TextView tv37 = view.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv37.getText().toString()), tv37);

        final TextView tv38 = view.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv38.getText().toString()), tv38);

        final TextView tv39 = view.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv39.getText().toString()), tv39);

        final TextView tv40 = view.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv40.getText().toString()), tv40);

        final TextView tv41 = view.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv41.getText().toString()), tv41);

        final TextView tv42 = view.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv42.getText().toString()), tv42);

        final TextView tv43 = view.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv43.getText().toString()), tv43);

        final TextView tv44 = view.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv44.getText().toString()), tv44);

        final TextView tv45 = view.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv45.getText().toString()), tv45);

        final TextView tv46 = view.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv46.getText().toString()), tv46);

        final TextView tv47 = view.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv47.getText().toString()), tv47);

        final TextView tv48 = view.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv48.getText().toString()), tv48);

        final TextView tv49 = view.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(tv49.getText().toString()), tv49);

        final TextView tv50 = view.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(tv50.getText().toString()), tv50);

        final TextView tv51 = view.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(tv51.getText().toString()), tv51);

        final TextView tv52 = view.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(tv52.getText().toString()), tv52);

        final TextView tv53 = view.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(tv53.getText().toString()), tv53);

        final TextView tv54 = view.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(tv54.getText().toString()), tv54);

        final TextView tv55 = view.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(tv55.getText().toString()), tv55);

        final TextView tv56 = view.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(tv56.getText().toString()), tv56);

        final TextView tv57 = view.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(tv57.getText().toString()), tv57);

        final TextView tv58 = view.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(tv58.getText().toString()), tv58);

        final TextView tv59 = view.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(tv59.getText().toString()), tv59);


        // tv60 is the last seat view; the loop below wires only views that were put into maps.
        final TextView tv60 = view.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(tv60.getText().toString()), tv60);


        // Every seat number starts as unavailable. Only numbers later listed in updateData become
        // true, so a tap on any other seat falls into the sold-seat warning branch.
        for (TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view's own text is the seat number used as the key for every
                    // lookup below.
                    TextView textView = (TextView) v;
                    Seat seatItem = new Seat();
                    // There is no break, so the last seat with a matching number wins. If none
                    // matches, the checks run against a freshly constructed Seat.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(textView.getText().toString()).intValue()) {
                            seatItem = seat;
                        }
                    }
                    // A selection happens only when both conditions hold: the seat was marked
                    // available by updateData, and its status is 3.
                    if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())).booleanValue() && seatItem.getStatus() != null && seatItem.getStatus().Status == 3) {
                        // An available status-3 seat with GiaVe 0 gets a warning and no callback.
                        // For example, seat 12 at price 0 never reaches onSeatSeclected.
                        if (seatItem.getGiaVe() == 0) {
                            showChoseSeatWarning("Ch\u1ed7 ch\u01b0a b\u00e1n");
                            return;
                        }
                        // Passes the seat number, true and the tapped view to the callback.
                        // refreshView then repaints every listed seat, which picks up any ticket
                        // change the callback made.
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(textView.getText().toString()), true, textView);
                        refreshView();
                        return;
                    } else if (!mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())).booleanValue() || seatItem.getStatus() == null || seatItem.getStatus().Status == 1 || seatItem.getStatus().Status == 4) {
                        showChoseSeatWarning("Ch\u1ed7 \u0111\u00e3 \u0111\u01b0\u1ee3c b\u00e1n, b\u1ea1n kh\u00f4ng th\u1ec3 ch\u1ecdn ch\u1ed7 n\u00e0y");
                        return;
                    } else if (seatItem.getStatus().Status == 2) {
                        showChoseSeatWarning("Ch\u1ed7 \u0111ang \u0111\u01b0\u1ee3c giao d\u1ecbch");
                        return;
                    } else if (seatItem.getStatus().Status != 5) {
                        return;
                    } else {
                        // Only status 5 reaches this branch.
                        showChoseSeatWarning("Ch\u1ed7 ch\u1eb7ng d\u00e0i h\u01a1n");
                        return;
                    }
                }
            });
        }
    }


    @Override
    public void refreshView() {
        for (Seat seat : this.seats) {
            TextView textView = this.maps.get(Integer.valueOf(seat.ChoSo));
            // Clears the selection flag for each listed seat on every refresh.
            this.mapSelects.put(Integer.valueOf(seat.ChoSo), false);
            if (seat.Status != null) {
                int background;
                // Statuses other than 1, 2, 3 and 5 (for example 4) leave the seat's current
                // background untouched.
                int i = seat.Status.Status;
                if (i == 1) {
                    background = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    textView.setBackgroundResource(background);
                } else if (i == 2) {
                    background = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    textView.setBackgroundResource(background);
                } else if (i == 3) {
                    background = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    textView.setBackgroundResource(background);
                } else if (i == 5) {
                    background = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    textView.setBackgroundResource(background);
                }
            }
            // Runs after the status colouring, so green overrides it. For example, a status-1 seat
            // whose ticket id matches a ticket ends up green rather than red.
            for (VimoTicket ticket : this.ticketArrayList) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
            }
        }
    }

    @Override
    public void setSeatState(int seatNumber) {
        // seatNumber must be a number present in the layout, because the view returned here is
        // used without a check.
        TextView textView = maps.get(seatNumber);
        int background;
        Seat seatItem = new Seat();
        // As in the click handler, the last matching seat wins. With no match, a fresh Seat's
        // ticket id is compared against the tickets.
        for (Seat seat : seats) {
            if (seat.getChoSo() == seatNumber) {
                seatItem = seat;
            }
        }

        background = R.drawable.src_assets_images_ic_train_seat_bottom_white;
        for (VimoTicket ticket : this.ticketArrayList) {
            if (seatItem.getTicketId() == ticket.getTicketId()) {
                background = R.drawable.src_assets_images_ic_train_seat_bottom_green;
            }
        }
        textView.setBackgroundResource(background);

    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        for (Seat seat : seats) {
            // Each seat's ChoSo must match a number in the layout, since its view is used
            // directly.
            TextView textView = maps.get(seat.ChoSo);
            // This only ever sets true. A seat marked available by an earlier call stays available
            // even if a later list omits it.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                int background;
                // Status 4 and any unlisted status keep whatever background the view already had.
                int i = seat.Status.Status;
                if (i == 1) {
                    background = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    textView.setBackgroundResource(background);
                } else if (i == 2) {
                    background = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    textView.setBackgroundResource(background);
                } else if (i == 3) {
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                    background = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    textView.setBackgroundResource(background);
                } else if (i == 5) {
                    background = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    textView.setBackgroundResource(background);
                }
            }
        }
    }
}
