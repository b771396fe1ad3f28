/*
 * Draws one wagon's seat map from 44 numbered TextViews, colours each seat by its Status code and
 * by whether its ticket is in the selection list, and reacts to taps. init inflates the layout and
 * indexes each TextView by the number in its text. It also marks every seat unavailable and
 * attaches one shared click handler. updateData must then supply the seat list and listener before
 * any tap or repaint, because the handler, refreshView and setSeatState all iterate the seats
 * field. setSelectList must supply the ticket list before refreshView or setSeatState run, because
 * both loop over it to decide which seats turn green.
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

public class WagonThreeView extends WagonView {
    /**
     * Set only by updateData and called only when a tap lands on an available seat with status 3
     * and a nonzero fare.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Stays null until updateData runs, and the click handler and both repaint methods iterate it,
     * so updateData must come first.
     */
    private List<Seat> seats;

    public WagonThreeView(Context context) {
        super(context);
    }


    @Override
    protected void init() {
        // Passing this as the parent attaches the inflated children to this view, so the following
        // findViewById calls search the wagon layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_three, this);

        TextView tv1 = view.findViewById(R.id.tv1);
        // The key is the integer printed in the TextView, not the number in its id name, so keys
        // follow the layout's labels; a non-numeric label throws NumberFormatException here, and
        // two views with the same label leave only the later one in the map.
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


        // Every labelled seat starts as unavailable, so a tap on a seat that never appears in the
        // list given to updateData falls through to the sold message.
        for (TextView tv : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(tv.getText().toString()), false);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) v;
                    // If no listed seat has the tapped number, this fresh Seat is kept for the
                    // checks below; if several share the number, the last one in the list wins
                    // because the loop does not stop at a match.
                    Seat seat = new Seat();
                    for (Seat seat11 : seats) {
                        if (seat11.getChoSo() == Integer.valueOf(((TextView) v).getText().toString()).intValue()) {
                            seat = seat11;
                        }
                    }
                    // Only an available seat with status 3 can be chosen, and only when its fare
                    // is nonzero; a zero fare shows a warning instead. On success the listener
                    // gets the seat number, true and the tapped view, and refreshView then
                    // repaints the whole wagon.
                    if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())).booleanValue() && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        if (seat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }
                        WagonThreeView.this.onSeatSeclected.onSeatSeclected(Integer.valueOf(textView.getText().toString()), true, textView);
                        WagonThreeView.this.refreshView();
                        return;
                    } else if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())).booleanValue() && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                        if (seat.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                            return;
                        } else if (seat.getStatus().Status != 5) {
                            return;
                        } else {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                            return;
                        }
                    } else {
                        // Reached for status 1 or 4, for a null status, and for any seat not
                        // marked available.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        return;
                    }
                }
            });
        }
    }


    /**
     * Repaints every listed seat and clears its selection flag in mapSelects. A seat whose ticket
     * id matches a selected ticket ends green, because that check runs after the status colouring.
     * A status outside 1, 2, 3 and 5 keeps its current background.
     */
    public void refreshView() {
        int background = 0;
        for (Seat seat : seats) {
            // Every seat number in the list must be one of the layout's labels; otherwise tv is
            // null and setBackgroundResource throws.
            TextView tv = maps.get(seat.ChoSo);
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    // Remainders 1 to 4 of the seat number mod 8 pick the bottom drawable and the
                    // rest pick the top one: seat 10 gives 2 and is bottom, seat 14 gives 6 and is
                    // top, seat 8 gives 0 and is top.
                    if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                        background = R.drawable.src_assets_images_ic_train_seat_top_red;
                    } else {
                        background = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    }
                    tv.setBackgroundResource(background);
                } else if (seat.Status.Status == 2) {
                    if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                        background = R.drawable.src_assets_images_ic_train_seat_top_orange;
                    } else {
                        background = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    }
                    tv.setBackgroundResource(background);
                } else if (seat.Status.Status == 3) {
                    if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                        background = R.drawable.src_assets_images_ic_train_seat_top_white;
                    } else {
                        background = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    }
                    tv.setBackgroundResource(background);
                } else if (seat.Status.Status == 5) {
                    if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                        background = R.drawable.src_assets_images_ic_train_seat_top_violet;
                    } else {
                        background = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    }
                    tv.setBackgroundResource(background);
                }
            }
            // The loop does not break, so a seat matching several tickets is simply painted green
            // again; a seat with no match keeps its status colour.
            for (VimoTicket ticket : ticketArrayList) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    if (seat.getChoSo() % 8 != 1 && seat.getChoSo() % 8 != 2 && seat.getChoSo() % 8 != 3 && seat.getChoSo() % 8 != 4) {
                        background = R.drawable.src_assets_images_ic_train_seat_top_green;
                    } else {
                        background = R.drawable.src_assets_images_ic_train_seat_bottom_green;
                    }
                    tv.setBackgroundResource(background);
                }
            }
        }
    }

    /**
     * Repaints a single seat. It turns green when its ticket id matches any selected ticket and
     * white otherwise, whatever its Status. Like the tap handler, it takes the last seat in the
     * list with this number, or a fresh Seat when none matches.
     */
    public void setSeatState(int seatnumber) {
        int background = 0;
        TextView tv = maps.get(seatnumber);
        Seat seat = new Seat();
        for (Seat seat1 : seats) {
            if (seat1.getChoSo() == seatnumber) {
                seat = seat1;
            }
        }
        for (VimoTicket ticket : ticketArrayList) {
            if (seat.getTicketId() == ticket.getTicketId()) {
                if (seatnumber % 8 != 1 && seatnumber % 8 != 2 && seatnumber % 8 != 3 && seatnumber % 8 != 4) {
                    background = R.drawable.src_assets_images_ic_train_seat_top_green;
                } else {
                    background = R.drawable.src_assets_images_ic_train_seat_bottom_green;
                }
                tv.setBackgroundResource(background);
                // Returning here skips the white default below, so a match always leaves the seat
                // green.
                return;
            }
        }
        // Same mod-8 rule as elsewhere: seat 3 gives 3 and takes the bottom white drawable, seat 7
        // gives 7 and takes the top one.
        if (seatnumber % 8 != 1 && seatnumber % 8 != 2 && seatnumber % 8 != 3 && seatnumber % 8 != 4) {
            background = R.drawable.src_assets_images_ic_train_seat_top_white;
        } else {
            background = R.drawable.src_assets_images_ic_train_seat_bottom_white;
        }
        tv.setBackgroundResource(background);
    }


    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * in the next repaint.
     */
    public void setSelectList(ArrayList<VimoTicket> selectList) {
        this.ticketArrayList = selectList;
    }

    /**
     * Must run before any tap or repaint, since it stores the listener and seat list they rely on.
     * Every listed seat is marked available and unselected, even one with a null or unhandled
     * status, and is then coloured by its status.
     */
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        int background = 0;
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        for (Seat seat : seats) {
            TextView tv = maps.get(seat.ChoSo);
            // The key is parsed from the view's text, which equals seat.ChoSo because init keyed
            // maps by that same text.
            mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), Boolean.valueOf(true));
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                        background = R.drawable.src_assets_images_ic_train_seat_top_red;
                    } else {
                        background = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    }
                } else if (seat.Status.Status == 2) {
                    if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                        background = R.drawable.src_assets_images_ic_train_seat_top_orange;
                    } else {
                        background = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    }
                } else if (seat.Status.Status == 3) {
                    mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), Boolean.valueOf(true));
                    if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                        background = R.drawable.src_assets_images_ic_train_seat_top_white;
                    } else {
                        background = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    }
                } else if (seat.Status.Status != 5) {
                    // Codes other than 1, 2, 3 and 5 skip the painting below, so such a seat keeps
                    // the layout's default background while still counting as available.
                    continue;
                } else {
                    if (seat.ChoSo % 8 != 1 && seat.ChoSo % 8 != 2 && seat.ChoSo % 8 != 3 && seat.ChoSo % 8 != 4) {
                        background = R.drawable.src_assets_images_ic_train_seat_top_violet;
                    } else {
                        background = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    }
                }
                // Runs only for a non-null status; a seat with a null Status is left unpainted
                // here, and its taps fall to the sold message.
                tv.setBackgroundResource(background);
            }
        }
    }
}
