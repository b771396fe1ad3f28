/*
 * Draws a 48-berth wagon layout and turns taps on its berths into selection callbacks or warnings.
 * init inflates the layout and indexes each berth view by the number it displays. updateData then
 * supplies the seat list and callback and paints each berth by its status, while setSelectList
 * supplies the tickets already picked. refreshView and setSeatState repaint from those two lists,
 * painting a berth green when a picked ticket shares its ticket id. The click handler reads the
 * seat list, so updateData must run before a berth is tapped, and setSelectList must run before
 * refreshView or setSeatState.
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
 * Background colours by status are 1 red, 2 orange, 3 white and 5 violet, and a berth whose ticket
 * id matches a picked ticket is green. Status 4 gets no colour of its own here.
 */
public class WagonSevenView extends WagonView {
    /**
     * Seat list from the last updateData call. The reference is kept, not copied, so the click
     * handler and the repaints see later changes the caller makes to that list.
     */
    private List<Seat> seats;
    /**
     * Receives the berth number, true and the tapped view when an available, priced berth with
     * status 3 is tapped.
     */
    private OnSeatSeclected onSeatSeclected;

    public WagonSevenView(Context context) {
        super(context);
    }


    @Override
    protected void init() {
        // Passing this as the root attaches the inflated layout to this view, so every berth view
        // below is looked up inside the wagon itself.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_seven, this);
        TextView tv1 = v.findViewById(R.id.tv1);
        // Each berth is keyed by the number shown in its text, not by its id. A layout text that
        // is not a whole number makes Integer.valueOf throw, and two views showing the same number
        // leave only the later one in maps.
        maps.put(Integer.valueOf(tv1.getText().toString()), tv1);
        TextView tv2 = v.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv2.getText().toString()), tv2);
        TextView tv3 = v.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv3.getText().toString()), tv3);
        TextView tv4 = v.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv4.getText().toString()), tv4);
        TextView tv5 = v.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv5.getText().toString()), tv5);
        TextView tv6 = v.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv6.getText().toString()), tv6);

        TextView tv7 = v.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv7.getText().toString()), tv7);
        TextView tv8 = v.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv8.getText().toString()), tv8);
        TextView tv9 = v.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv9.getText().toString()), tv9);
        TextView tv10 = v.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv10.getText().toString()), tv10);
        TextView tv11 = v.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv11.getText().toString()), tv11);
        TextView tv12 = v.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv12.getText().toString()), tv12);
        TextView tv13 = v.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv13.getText().toString()), tv13);
        TextView tv14 = v.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv14.getText().toString()), tv14);
        TextView tv15 = v.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv15.getText().toString()), tv15);
        TextView tv16 = v.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv16.getText().toString()), tv16);

        TextView tv17 = v.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv17.getText().toString()), tv17);
        TextView tv18 = v.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv18.getText().toString()), tv18);
        TextView tv19 = v.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv19.getText().toString()), tv19);
        TextView tv20 = v.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv20.getText().toString()), tv20);
        TextView tv21 = v.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv21.getText().toString()), tv21);
        TextView tv22 = v.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv22.getText().toString()), tv22);
        TextView tv23 = v.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv23.getText().toString()), tv23);
        TextView tv24 = v.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv24.getText().toString()), tv24);

        TextView tv25 = v.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv25.getText().toString()), tv25);
        TextView tv26 = v.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv26.getText().toString()), tv26);
        TextView tv27 = v.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv27.getText().toString()), tv27);
        TextView tv28 = v.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv28.getText().toString()), tv28);
        TextView tv29 = v.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv29.getText().toString()), tv29);
        TextView tv30 = v.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv30.getText().toString()), tv30);
        TextView tv31 = v.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv31.getText().toString()), tv31);
        TextView tv32 = v.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv32.getText().toString()), tv32);

        TextView tv33 = v.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv33.getText().toString()), tv33);
        TextView tv34 = v.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv34.getText().toString()), tv34);
        TextView tv35 = v.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv35.getText().toString()), tv35);
        TextView tv36 = v.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv36.getText().toString()), tv36);
        TextView tv37 = v.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv37.getText().toString()), tv37);
        TextView tv38 = v.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv38.getText().toString()), tv38);
        TextView tv39 = v.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv39.getText().toString()), tv39);
        TextView tv40 = v.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv40.getText().toString()), tv40);

        TextView tv41 = v.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv41.getText().toString()), tv41);
        TextView tv42 = v.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv42.getText().toString()), tv42);
        TextView tv43 = v.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv43.getText().toString()), tv43);
        TextView tv44 = v.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv44.getText().toString()), tv44);
        TextView tv45 = v.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv45.getText().toString()), tv45);
        TextView tv46 = v.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv46.getText().toString()), tv46);
        TextView tv47 = v.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv47.getText().toString()), tv47);
        TextView tv48 = v.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv48.getText().toString()), tv48);

        // Runs over the views stored in maps after all 48 are indexed. Every berth starts as not
        // available until updateData marks it.
        for (final TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The seat is found by the tapped view's text, and the last match in the list
                    // wins. When nothing matches, the fresh Seat built here is tested instead.
                    TextView tv = (TextView) view;
                    Seat seat = new Seat();
                    for (Seat value : seats) {
                        if (value.getChoSo() == Integer.valueOf(tv.getText().toString())) {
                            seat = value;
                        }
                    }
                    // Only a berth marked available whose status is 3 can be picked. For example,
                    // berth 7 with status 3 and a non-zero price calls the callback, while with
                    // price 0 it only shows the not-yet-sold warning.
                    if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        if (seat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                        } else {
                            // The callback runs before refreshView, so any change it makes to the
                            // shared seat or picked-ticket list is painted by that repaint.
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true, tv);
                            refreshView();
                        }
                    } else if (!mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) || seat.getStatus() == null || seat.getStatus().Status == 1 || seat.getStatus().Status == 4) {
                        // Status 1, status 4, a missing status and any berth not marked available all show the same
                        // already-sold warning. A status not covered by these branches does
                        // nothing.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if (seat.getStatus().Status == 2) {
                        // Reached only for a berth marked available whose status is not 1, 3 or 4.
                        // A berth absent from the seat data is still unavailable, so it gets the
                        // sold warning from the branch above instead.
                        showChoseSeatWarning("Chỗ đang được giao dịch");
                    } else if (seat.getStatus().Status == 5) {
                        showChoseSeatWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }
    }

    /**
     * Repaints every seat in the list from its status, then checks the picked tickets. Unlike
     * updateData, it marks a berth available only for status 3 and never clears availability, so a
     * flag set earlier stays set.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            TextView textView = maps.get(seat.ChoSo);
            // Every listed berth's selection flag is reset to false on each repaint.
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                if (seat.getStatus().Status == 1) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.getStatus().Status == 2) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.getStatus().Status == 3) {
                    // Availability is keyed by the view's text, which equals seat.ChoSo because
                    // maps was keyed the same way.
                    mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), true);
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (seat.getStatus().Status == 5) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
            // The green check runs after the status colour, so a picked berth shows green whatever
            // its status. The loop does not stop at the first match, but repeated matches only
            // paint the same colour again.
            for (VimoTicket vimoTicket : ticketArrayList) {
                if (seat.getTicketId() == vimoTicket.getTicketId()) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }
        }
    }

    /**
     * Repaints one berth as green if its seat's ticket id matches a picked ticket and white
     * otherwise. The status is not consulted, so a red or violet berth passed here turns white
     * when it is not picked.
     */
    @Override
    public void setSeatState(int seatNum) {
        TextView textView = maps.get(seatNum);
        Seat newSeat = new Seat();
        // As in the click handler, the last seat with this number wins, and with no match a fresh
        // Seat supplies the ticket id.
        for (Seat value : seats) {
            if (value.getChoSo() == seatNum) {
                newSeat = value;
            }
        }
        // flag stays true until a matching ticket is found, and the break stops at the first
        // match.
        boolean flag = true;
        for (VimoTicket vimoTicket : ticketArrayList) {
            if (newSeat.getTicketId() == vimoTicket.getTicketId()) {
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                flag = false;
                break;
            }
        }
        if (flag) {
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
        }
    }

    /**
     * Stores the caller's list itself, so tickets the caller adds or removes later are seen by the
     * next repaint without calling this again.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> list) {
        this.ticketArrayList = list;
    }

    /**
     * Stores the callback and the list, then paints each berth by status. No green is painted
     * here, so picked tickets appear only after refreshView or setSeatState.
     */
    @Override
    public void updateData(List<Seat> data, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = data;
        for (Seat seat : data) {
            TextView textView = maps.get(seat.ChoSo);
            // Every berth present in the data is marked available before its status is checked, so
            // for listed berths the click handler decides by status alone. Only berths missing
            // from the data keep the false set in init. For example, a listed berth with status 1
            // fails the status-3 test and gets the sold warning through its status.
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                if (seat.getStatus().Status == 1) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.getStatus().Status == 2) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.getStatus().Status == 3) {
                    // Repeats the true already set above for every listed berth.
                    mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), true);
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (seat.getStatus().Status == 5) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }
}
