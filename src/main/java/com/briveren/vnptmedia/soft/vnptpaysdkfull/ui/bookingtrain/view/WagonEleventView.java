/*
 * Draws a wagon map of up to 104 numbered seat views and turns seat taps into selection callbacks.
 * init inflates the layout and keys each seat view, in the inherited maps, by the integer shown in
 * its text. It also attaches one click rule to each view. updateData must run next: it supplies
 * the seat list and the callback, and both the click handler and refreshView walk that list. Each
 * Seat's Status code picks the seat's colour, and the seat number picks a bottom or top drawable.
 * refreshView and setSeatState paint green any seat whose ticket id matches a ticket in the list
 * given to setSelectList, and mapAvailableSeat decides which taps are looked at all.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SeatStatus;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Implements the parent's refresh, seat-state and data hooks for one wagon layout. The seat maps,
 * mapAvailableSeat, mapSelects and ticketArrayList it uses are not declared here and come from
 * WagonView.
 */
public class WagonEleventView extends WagonView {
    /**
     * Set by updateData. The click handler calls it with the seat number, true and the tapped
     * view, but only when an available status-3 seat with a non-zero fare is tapped.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat records from the last updateData call, held by reference. The click handler,
     * refreshView and setSeatState all search this list by ChoSo, so updateData has to run before
     * any of them.
     */
    private List<Seat> seats;

    public WagonEleventView(Context context) {
        super(context);
    }

    /**
     * Builds the view and the number-to-view map, then marks every mapped seat unavailable and
     * wires its click handler. Only updateData or refreshView can later mark a seat available.
     */
    @Override
    protected void init() {

        // Inflating with this as the root attaches the layout to this view, so the findViewById
        // lookups below search the inflated tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_elevent, this);
        TextView tv1 = view.findViewById(R.id.tv1);
        // The map key is the number written in the view's text, not the number in its id; the same
        // pattern repeats through tv104. Text that is not an integer makes Integer.valueOf throw,
        // and when two views show the same number only the later one stays in maps.
        maps.put(Integer.valueOf(tv1.getText().toString()), tv1);

        TextView tv2 = view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv2.getText().toString()), tv2);

        TextView tv3 = view.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv3.getText().toString()), tv3);

        TextView tv4 = view.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv4.getText().toString()), tv4);

        TextView tv5 = view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv5.getText().toString()), tv5);

        TextView tv6 = view.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv6.getText().toString()), tv6);

        TextView tv7 = view.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv7.getText().toString()), tv7);

        TextView tv8 = view.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv8.getText().toString()), tv8);

        TextView tv9 = view.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv9.getText().toString()), tv9);

        TextView tv10 = view.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv10.getText().toString()), tv10);

        TextView tv11 = view.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv11.getText().toString()), tv11);

        TextView tv12 = view.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv12.getText().toString()), tv12);

        TextView tv13 = view.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv13.getText().toString()), tv13);

        TextView tv14 = view.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv14.getText().toString()), tv14);

        TextView tv15 = view.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv15.getText().toString()), tv15);

        TextView tv16 = view.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv16.getText().toString()), tv16);

        TextView tv17 = view.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv17.getText().toString()), tv17);

        TextView tv18 = view.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv18.getText().toString()), tv18);

        TextView tv19 = view.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv19.getText().toString()), tv19);

        TextView tv20 = view.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv20.getText().toString()), tv20);

        TextView tv21 = view.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv21.getText().toString()), tv21);

        TextView tv22 = view.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv22.getText().toString()), tv22);

        TextView tv23 = view.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv23.getText().toString()), tv23);

        TextView tv24 = view.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv24.getText().toString()), tv24);

        TextView tv25 = view.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv25.getText().toString()), tv25);

        TextView tv26 = view.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv26.getText().toString()), tv26);

        TextView tv27 = view.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv27.getText().toString()), tv27);

        TextView tv28 = view.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv28.getText().toString()), tv28);

        TextView tv29 = view.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv29.getText().toString()), tv29);

        TextView tv30 = view.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv30.getText().toString()), tv30);

        TextView tv31 = view.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv31.getText().toString()), tv31);

        TextView tv32 = view.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv32.getText().toString()), tv32);

        TextView tv33 = view.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv33.getText().toString()), tv33);

        TextView tv34 = view.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv34.getText().toString()), tv34);

        TextView tv35 = view.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv35.getText().toString()), tv35);

        TextView tv36 = view.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv36.getText().toString()), tv36);

        TextView tv37 = view.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv37.getText().toString()), tv37);

        TextView tv38 = view.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv38.getText().toString()), tv38);

        TextView tv39 = view.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv39.getText().toString()), tv39);

        TextView tv40 = view.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv40.getText().toString()), tv40);

        TextView tv41 = view.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv41.getText().toString()), tv41);

        TextView tv42 = view.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv42.getText().toString()), tv42);

        TextView tv43 = view.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv43.getText().toString()), tv43);

        TextView tv44 = view.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv44.getText().toString()), tv44);

        TextView tv45 = view.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv45.getText().toString()), tv45);

        TextView tv46 = view.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv46.getText().toString()), tv46);

        TextView tv47 = view.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv47.getText().toString()), tv47);

        TextView tv48 = view.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv48.getText().toString()), tv48);

        TextView tv49 = view.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(tv49.getText().toString()), tv49);

        TextView tv50 = view.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(tv50.getText().toString()), tv50);

        TextView tv51 = view.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(tv51.getText().toString()), tv51);

        TextView tv52 = view.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(tv52.getText().toString()), tv52);

        TextView tv53 = view.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(tv53.getText().toString()), tv53);

        TextView tv54 = view.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(tv54.getText().toString()), tv54);

        TextView tv55 = view.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(tv55.getText().toString()), tv55);

        TextView tv56 = view.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(tv56.getText().toString()), tv56);

        TextView tv57 = view.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(tv57.getText().toString()), tv57);

        TextView tv58 = view.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(tv58.getText().toString()), tv58);

        TextView tv59 = view.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(tv59.getText().toString()), tv59);

        TextView tv60 = view.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(tv60.getText().toString()), tv60);

        TextView tv61 = view.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(tv61.getText().toString()), tv61);

        TextView tv62 = view.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(tv62.getText().toString()), tv62);

        TextView tv63 = view.findViewById(R.id.tv63);
        maps.put(Integer.valueOf(tv63.getText().toString()), tv63);

        TextView tv64 = view.findViewById(R.id.tv64);
        maps.put(Integer.valueOf(tv64.getText().toString()), tv64);

        TextView tv65 = view.findViewById(R.id.tv65);
        maps.put(Integer.valueOf(tv65.getText().toString()), tv65);

        TextView tv66 = view.findViewById(R.id.tv66);
        maps.put(Integer.valueOf(tv66.getText().toString()), tv66);

        TextView tv67 = view.findViewById(R.id.tv67);
        maps.put(Integer.valueOf(tv67.getText().toString()), tv67);

        TextView tv68 = view.findViewById(R.id.tv68);
        maps.put(Integer.valueOf(tv68.getText().toString()), tv68);

        TextView tv69 = view.findViewById(R.id.tv69);
        maps.put(Integer.valueOf(tv69.getText().toString()), tv69);

        TextView tv70 = view.findViewById(R.id.tv70);
        maps.put(Integer.valueOf(tv70.getText().toString()), tv70);

        TextView tv71 = view.findViewById(R.id.tv71);
        maps.put(Integer.valueOf(tv71.getText().toString()), tv71);

        TextView tv72 = view.findViewById(R.id.tv72);
        maps.put(Integer.valueOf(tv72.getText().toString()), tv72);

        TextView tv73 = view.findViewById(R.id.tv73);
        maps.put(Integer.valueOf(tv73.getText().toString()), tv73);

        TextView tv74 = view.findViewById(R.id.tv74);
        maps.put(Integer.valueOf(tv74.getText().toString()), tv74);

        TextView tv75 = view.findViewById(R.id.tv75);
        maps.put(Integer.valueOf(tv75.getText().toString()), tv75);

        TextView tv76 = view.findViewById(R.id.tv76);
        maps.put(Integer.valueOf(tv76.getText().toString()), tv76);

        TextView tv77 = view.findViewById(R.id.tv77);
        maps.put(Integer.valueOf(tv77.getText().toString()), tv77);

        TextView tv78 = view.findViewById(R.id.tv78);
        maps.put(Integer.valueOf(tv78.getText().toString()), tv78);

        TextView tv79 = view.findViewById(R.id.tv79);
        maps.put(Integer.valueOf(tv79.getText().toString()), tv79);

        TextView tv80 = view.findViewById(R.id.tv80);
        maps.put(Integer.valueOf(tv80.getText().toString()), tv80);

        TextView tv81 = view.findViewById(R.id.tv81);
        maps.put(Integer.valueOf(tv81.getText().toString()), tv81);

        TextView tv82 = view.findViewById(R.id.tv82);
        maps.put(Integer.valueOf(tv82.getText().toString()), tv82);

        TextView tv83 = view.findViewById(R.id.tv83);
        maps.put(Integer.valueOf(tv83.getText().toString()), tv83);

        TextView tv84 = view.findViewById(R.id.tv84);
        maps.put(Integer.valueOf(tv84.getText().toString()), tv84);

        TextView tv85 = view.findViewById(R.id.tv85);
        maps.put(Integer.valueOf(tv85.getText().toString()), tv85);

        TextView tv86 = view.findViewById(R.id.tv86);
        maps.put(Integer.valueOf(tv86.getText().toString()), tv86);

        TextView tv87 = view.findViewById(R.id.tv87);
        maps.put(Integer.valueOf(tv87.getText().toString()), tv87);

        TextView tv88 = view.findViewById(R.id.tv88);
        maps.put(Integer.valueOf(tv88.getText().toString()), tv88);

        TextView tv89 = view.findViewById(R.id.tv89);
        maps.put(Integer.valueOf(tv89.getText().toString()), tv89);

        TextView tv90 = view.findViewById(R.id.tv90);
        maps.put(Integer.valueOf(tv90.getText().toString()), tv90);

        TextView tv91 = view.findViewById(R.id.tv91);
        maps.put(Integer.valueOf(tv91.getText().toString()), tv91);

        TextView tv92 = view.findViewById(R.id.tv92);
        maps.put(Integer.valueOf(tv92.getText().toString()), tv92);

        TextView tv93 = view.findViewById(R.id.tv93);
        maps.put(Integer.valueOf(tv93.getText().toString()), tv93);

        TextView tv94 = view.findViewById(R.id.tv94);
        maps.put(Integer.valueOf(tv94.getText().toString()), tv94);

        TextView tv95 = view.findViewById(R.id.tv95);
        maps.put(Integer.valueOf(tv95.getText().toString()), tv95);

        TextView tv96 = view.findViewById(R.id.tv96);
        maps.put(Integer.valueOf(tv96.getText().toString()), tv96);

        TextView tv97 = view.findViewById(R.id.tv97);
        maps.put(Integer.valueOf(tv97.getText().toString()), tv97);

        TextView tv98 = view.findViewById(R.id.tv98);
        maps.put(Integer.valueOf(tv98.getText().toString()), tv98);

        TextView tv99 = view.findViewById(R.id.tv99);
        maps.put(Integer.valueOf(tv99.getText().toString()), tv99);

        TextView tv100 = view.findViewById(R.id.tv100);
        maps.put(Integer.valueOf(tv100.getText().toString()), tv100);

        TextView tv101 = view.findViewById(R.id.tv101);
        maps.put(Integer.valueOf(tv101.getText().toString()), tv101);

        TextView tv102 = view.findViewById(R.id.tv102);
        maps.put(Integer.valueOf(tv102.getText().toString()), tv102);

        TextView tv103 = view.findViewById(R.id.tv103);
        maps.put(Integer.valueOf(tv103.getText().toString()), tv103);

        TextView tv104 = view.findViewById(R.id.tv104);
        maps.put(Integer.valueOf(tv104.getText().toString()), tv104);
        // Iterates maps.values(), so only views that kept a map entry get a listener. A view
        // displaced by a duplicate number gets no listener.
        for (TextView textView : maps.values()) {
            // Starts every seat as unavailable. A seat missing from the list given to updateData
            // therefore always falls through to the sold warning when tapped.
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            // Each view gets its own anonymous listener. The listener reads the seat number back
            // from the tapped view's text instead of capturing it.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) view;
                    Seat seat = new Seat();
                    // Linear scan with no break, so when several records share the number the last
                    // one wins. When nothing matches, the fresh Seat created just above is used,
                    // and its status then decides which branch runs.
                    for (Seat seat1 : seats) {
                        if (seat1.getChoSo() == Integer.valueOf(textView.getText().toString())) {
                            seat = seat1;
                        }
                    }
                    // Three-way decision. An available seat with status 3 can be selected. An
                    // available seat with any other status except 1 and 4 may get a specific
                    // warning. Everything else, including a null status or an unavailable seat,
                    // gets the sold warning. For example, an available seat with status 2 reaches
                    // the second branch, while one with status 4 goes to the final else.
                    if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        // A zero fare on an otherwise open seat blocks selection: it shows a
                        // warning and skips the callback.
                        if (seat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");

                        } else {
                            // After the callback, refreshView repaints every seat from its status
                            // and from ticketArrayList. Any change the callback makes to that
                            // shared ticket list therefore shows at once.
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(textView.getText().toString()), true, textView);
                            refreshView();
                        }
                    } else if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                        // Only statuses 2 and 5 produce a message here. An available seat with any
                        // other code outside 1, 3 and 4 is ignored without feedback.
                        if (seat.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (seat.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }


    }


    /**
     * Repaints every seat in seats from its status, then paints green each seat whose ticket id
     * matches a ticket in ticketArrayList, and clears each seat's mapSelects entry. Unlike
     * updateData, it marks a seat available only for status 3 and leaves the other availability
     * entries as they were.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {

            TextView textView = maps.get(seat.ChoSo);
            mapSelects.put(seat.ChoSo, false);
            SeatStatus seatStatus = seat.Status;
            if (seatStatus != null) {
                if (seatStatus.Status == 1) {
                    int seatNumber = seat.ChoSo;
                    // Seats 1 to 26 and 47 to 68 use the bottom drawable and all others the top
                    // one. For example, seat 26 is bottom, 27 and 46 are top, 47 and 68 are
                    // bottom, and 69 is top. The same split repeats in every branch and method
                    // below.
                    if (seatNumber <= 26 || (seatNumber > 46 && seatNumber <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);

                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                } else

                if (seatStatus.Status == 2) {
                    int seatNumber = seat.ChoSo;
                    if (seatNumber <= 26 || (seatNumber > 46 && seatNumber <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);

                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                } else if (seatStatus.Status == 3) {
                    int seatNumber = seat.ChoSo;
                    // The key here comes from the view's text while the view was looked up by
                    // ChoSo. init keyed each view by that same text, so both are the same number
                    // and this marks the seat open for tapping.
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                    if (seatNumber <= 26 || (seatNumber > 46 && seatNumber <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                }else if (seatStatus.Status == 5) {
                    int seatNumber = seat.ChoSo;
                    if (seatNumber <= 26 || (seatNumber > 46 && seatNumber <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                }
            }

            // Runs after the status colours, so a matching ticket always replaces them with green.
            // The loop has no break, and each further match repaints the same green.
            // ticketArrayList must already be set through setSelectList, because the loop iterates
            // it directly.
            for (VimoTicket ticket:ticketArrayList){
                if ((seat.getTicketId()==ticket.getTicketId())){
                    if (seat.getChoSo() <= 26 || (seat.getChoSo() > 46 && seat.getChoSo() <= 68))
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                }
            }
        }
    }

    /**
     * Resets one seat's drawable to green if its record's ticket id matches a ticket in
     * ticketArrayList, and to white otherwise, whatever its status. It changes neither
     * mapAvailableSeat nor mapSelects.
     */
    @Override
    public void setSeatState(int seat) {
        TextView textView = maps.get(seat);
        Seat seat1 = new Seat();
        // Same last-match scan as the click handler. When no record has this number, the default
        // Seat's ticket id is the one compared below.
        for (Seat seat2 : seats) {
            if (seat2.getChoSo() == seat) {
                seat1 = seat2;
            }
        }
        for (VimoTicket ticket : ticketArrayList) {
            if ((seat1.getTicketId() == ticket.getTicketId())) {
                if (seat <= 26 || (seat > 46 && seat <= 68))
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                else
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                // Returning here stops the white repaint below from overwriting the green.
                return;

            }
        }
        // Example: seat 50 with no matching ticket gets the bottom white drawable, and seat 80 the
        // top white one.
        if (seat <= 26 || (seat > 46 && seat <= 68))
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        else
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
    }
    /**
     * Stores the caller's list object itself, so later changes the caller makes to it show up in
     * the next refreshView or setSeatState.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList) {
        this.ticketArrayList = selectList;
    }




    /**
     * Stores the seat list and callback, marks every listed seat available and unselected, and
     * paints it by status with the same bottom/top split as refreshView. Null statuses and codes
     * other than 1, 2, 3 and 5 leave the drawable unchanged. No green ticket overlay is applied
     * here; that only happens in refreshView and setSeatState.
     */
    @Override
    public void updateData(List<Seat> list, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        // Held by reference; the click handler and refreshView later read this same list.
        this.seats = list;

        for (Seat seat : list) {

            // Each ChoSo has to be a number that init found in the layout's seat texts. A number
            // with no view yields null here, and the calls below are made on that result.
            TextView textView = maps.get(seat.ChoSo);
            // Every listed seat becomes available whatever its status. The click handler still
            // sorts seats by status, so a status-1 seat marked here still gets the sold warning.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            SeatStatus seatStatus = seat.Status;
            if (seatStatus != null) {
                // Status 1 paints red, 2 orange, 3 white and 5 violet, matching the colours
                // refreshView uses for the same codes.
                if (seatStatus.Status == 1) {
                    int seatNumber = seat.ChoSo;
                    if (seatNumber <= 26 || (seatNumber > 46 && seatNumber <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);

                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                } else

                if (seatStatus.Status == 2) {
                    int seatNumber = seat.ChoSo;
                    if (seatNumber <= 26 || (seatNumber > 46 && seatNumber <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);

                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                } else if (seatStatus.Status == 3) {
                    int seatNumber = seat.ChoSo;
                    if (seatNumber <= 26 || (seatNumber > 46 && seatNumber <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);

                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                } else if (seatStatus.Status == 5) {
                    int seatNumber = seat.ChoSo;
                    if (seatNumber <= 26 || (seatNumber > 46 && seatNumber <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);

                    } else
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                }
            }
        }

    }


}
