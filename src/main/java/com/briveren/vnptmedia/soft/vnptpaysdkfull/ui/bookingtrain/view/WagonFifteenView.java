/*
 * Draws one wagon's seat map from 88 numbered text views and turns taps on them into seat
 * selections. init inflates the layout, indexes every text view by the number shown in its text,
 * and attaches a click handler to each. updateData takes the seat list and callback and colours
 * each seat by its status. refreshView repaints the same way and also paints green the seats whose
 * ticket id matches one in the list given to setSelectList. The inherited maps keyed by seat
 * number carry state between these steps, and updateData must run before any tap, refreshView or
 * setSeatState, since each of them walks the seat list it stores.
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
 * Colour comes from the status code (1 red, 2 orange, 3 white, 5 violet, and green when the seat
 * is in the ticket list). The drawable shape comes from the seat number. The same number-to-shape
 * rule is repeated in the click path, refreshView, setSeatState and updateData, so a change to the
 * layout's numbering must be made in every copy.
 */
public class WagonFifteenView extends WagonView {

    /**
     * Receives the seat number, true and the tapped view when a tap passes every check; it is only
     * assigned in updateData, so it is null before then.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat list from the last updateData call, searched by the click handler and setSeatState and
     * walked by refreshView; the reference itself is kept, so later changes the caller makes to
     * that list are seen here.
     */
    private List<Seat> seats;

    public WagonFifteenView(Context context) {
        super(context);
    }

    /**
     * Builds the number-to-view index. Every text view in the layout must show a plain integer, or
     * Integer.valueOf throws NumberFormatException. Two views showing the same number leave only
     * the later one in maps.
     */
    @Override
    protected void init() {
        // Inflating with this as root attaches the layout to this view and returns this, so the
        // lookups below search the newly added children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_fifteen, this);
        TextView tv = view.findViewById(R.id.tv1);
        // The key is the number in the view's text as the layout prints it, and every later lookup
        // (click, refreshView, setSeatState, updateData) relies on that text matching a Seat's
        // ChoSo.
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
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
        // Iterates maps' values, so a view whose number was overwritten by a duplicate key gets
        // neither a listener nor an availability flag.
        for (final TextView textView : maps.values()) {
            // Every seat starts unavailable. Only updateData and refreshView raise the flag, so a
            // view whose number has no Seat in the list keeps false, and any tap on it shows the
            // sold warning.
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view is read back from the click argument, and its text supplies
                    // the seat number for every lookup in this handler.
                    TextView tv = (TextView) v;
                    Seat seat = new Seat();
                    // Linear search for the Seat with this number. If several match, the last one
                    // wins; if none match, the fresh Seat built above is what the checks below
                    // see.
                    for (Seat s : seats) {
                        if (s.getChoSo() == Integer.valueOf(tv.getText().toString())) {
                            seat = s;
                        }
                    }
                    // Only a seat flagged available whose status is non-null and equal to 3 can be
                    // selected. The null test comes before reading Status, and the next branch
                    // catches null, so the later branches only read Status from a non-null status.
                    if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        // A selectable seat whose getGiaVe is 0 is refused with a warning instead
                        // of being passed to the callback.
                        if (seat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                        } else {
                            // Reports the number parsed from the view, the flag true and the view
                            // itself; nothing in this file ever passes false.
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true, tv);
                            // Repaints all seats after the callback returns, so the green overlay
                            // reflects whatever the ticket list from setSelectList holds at that
                            // moment.
                            refreshView();
                        }
                    } else if (!mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) || seat.getStatus() == null || seat.getStatus().Status == 1 || seat.getStatus().Status == 4) {
                        // Reached when the seat is not flagged available, has no status, or has
                        // status 1 or 4. For example, a listed seat with status 4 has its flag set
                        // by updateData but still lands here.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if (seat.getStatus().Status == 2) {
                        // Status 2 with the flag true ends here. A status outside 1 to 5 matches
                        // none of these branches, so the tap does nothing at all.
                        showChoseSeatWarning("Chỗ đang được giao dịch");
                    } else if (seat.getStatus().Status == 5) {
                        // Status 5 gets its own warning and, like status 2, never reaches the
                        // callback.
                        showChoseSeatWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }
    }

    /**
     * Repaints every listed seat from its status and then overlays green for seats in the selected
     * tickets. It also resets each seat's mapSelects entry to false and marks status 3 seats
     * available, but never sets an availability flag back to false.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            // maps.get gives null for a number the layout does not show, and any
            // setBackgroundResource call below would then throw, so every ChoSo that gets painted
            // must be one of the layout's numbers.
            TextView tv = maps.get(seat.ChoSo);
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                // Status 1 paints red, 2 orange, 3 white and 5 violet. Status 4 and any other
                // value leave the current background as it is.
                if (seat.Status.Status == 1) {
                    // Shape by number: 1, 2, 81, 82, 85, 86, 5 to 22 and 41 to 60 take the bottom
                    // drawable; 3, 4, 83, 84, 87, 88, 23 to 40 and 61 to 80 take the top one. For
                    // example, seat 45 with status 1 misses both lists and 5 to 22, matches 41 to
                    // 60, and gets bottom red.
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else if (seat.ChoSo <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }
                } else if (seat.Status.Status == 2) {
                    // Same number-to-shape rule as the status 1 block, using the orange drawables.
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else if (seat.ChoSo <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }

                } else if (seat.Status.Status == 3) {
                    // Status 3 is the only status that raises the flag here. The key is parsed
                    // from the view's text, which init used as the map key, so it equals ChoSo.
                    mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else if (seat.ChoSo <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }

                } else if (seat.Status.Status == 5) {
                    // Violet variant of the same shape rule, used for status 5.
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else if (seat.ChoSo <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }
            // Seats already in the selected tickets are drawn green over their status colour
            for (VimoTicket vimoTicket : ticketArrayList) {
                // Matches on ticket id rather than seat number and runs whatever the status,
                // including null. A seat in a selected ticket is therefore drawn green even when
                // its status block drew nothing, and several matching tickets just set the same
                // drawable again.
                if (seat.getTicketId() == vimoTicket.getTicketId()) {
                    if (seat.getChoSo() == 1 || seat.getChoSo() == 2 || seat.getChoSo() == 81 || seat.getChoSo() == 82 || seat.getChoSo() == 85 || seat.getChoSo() == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else if (seat.getChoSo() == 3 || seat.getChoSo() == 4 || seat.getChoSo() == 83 || seat.getChoSo() == 84 || seat.getChoSo() == 87 || seat.getChoSo() == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else if (seat.getChoSo() >= 5 && seat.getChoSo() <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else if (seat.getChoSo() > 40 && seat.getChoSo() <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else if (seat.getChoSo() <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    }

                }
            }
        }
    }

    /**
     * Paints one seat green if its ticket id is found in the selected-ticket list, and white
     * otherwise. Unlike refreshView it ignores the seat's status, so a status 1 seat passed here
     * is drawn white, not red.
     */
    @Override
    public void setSeatState(int seatId) {
        // Looked up by the number the caller passes, so seatId must be one the layout shows, or
        // the background calls below act on null.
        TextView tv = maps.get(seatId);
        // Same last-match search as the click handler. With no match, the ticket-id comparison
        // runs against this fresh Seat.
        Seat seat = new Seat();
        for (Seat s : seats) {
            if (s.getChoSo() == seatId) {
                seat = s;
            }
        }
        // Walks the list last given to setSelectList, so the result depends on its contents at the
        // time of this call.
        for (VimoTicket vimoTicket : ticketArrayList) {
            if (seat.getTicketId() == vimoTicket.getTicketId()) {
                if (seatId == 1 || seatId == 2 || seatId == 81 || seatId == 82 || seatId == 85 || seatId == 86) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                } else if (seatId == 3 || seatId == 4 || seatId == 83 || seatId == 84 || seatId == 87 || seatId == 88) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                } else if (seatId >= 5 && seatId <= 22) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                } else if (seatId > 40 && seatId <= 60) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                } else if (seatId <= 80) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                }
                // Returns after the first matching ticket so that the white reset below is
                // skipped.
                return;
            }
        }
        // No ticket matched, so the seat is reset to white with the same shape rule; for example,
        // seatId 83 is in the second list and takes the top white drawable.
        if (seatId == 1 || seatId == 2 || seatId == 81 || seatId == 82 || seatId == 85 || seatId == 86) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        } else if (seatId == 3 || seatId == 4 || seatId == 83 || seatId == 84 || seatId == 87 || seatId == 88) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        } else if (seatId >= 5 && seatId <= 22) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        } else if (seatId > 40 && seatId <= 60) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        } else if (seatId <= 80) {
            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        }
    }

    /**
     * Keeps the caller's list object itself. refreshView and setSeatState read it on every call,
     * so tickets added to or removed from it change the next repaint without calling this again.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Stores the callback and seat list, then does the first colouring. It paints like refreshView
     * but without the green overlay, so seats in the selected tickets show their status colour
     * until refreshView or setSeatState runs.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        // Assigned before the loop, and this must happen before any tap, refreshView or
        // setSeatState, since each of them iterates this list.
        this.seats = seats;
        for (Seat seat : seats) {
            TextView tv = maps.get(seat.ChoSo);
            // Marks every listed seat available whatever its status, so in the click handler the
            // status checks, not this flag, decide between selecting and each warning. Only views
            // with no Seat keep the false flag from init.
            mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            // A seat with null status keeps whatever background it already has. A tap on it shows
            // the sold warning, because the click handler tests for null before reading Status.
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else if (seat.ChoSo <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }
                } else if (seat.Status.Status == 2) {
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else if (seat.ChoSo <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }

                } else if (seat.Status.Status == 3) {
                    // Repeats the true flag already set above, so status 3 seats end with the same
                    // flag as every other listed seat.
                    mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else if (seat.ChoSo <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }

                } else if (seat.Status.Status == 5) {
                    // Status 4 has no branch here, so such seats keep their current background
                    // while the click handler still refuses them.
                    if (seat.ChoSo == 1 || seat.ChoSo == 2 || seat.ChoSo == 81 || seat.ChoSo == 82 || seat.ChoSo == 85 || seat.ChoSo == 86) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else if (seat.ChoSo == 3 || seat.ChoSo == 4 || seat.ChoSo == 83 || seat.ChoSo == 84 || seat.ChoSo == 87 || seat.ChoSo == 88) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    } else if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else if (seat.ChoSo > 40 && seat.ChoSo <= 60) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else if (seat.ChoSo <= 80) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }
        }

    }
}
