/*
 * Builds a wagon of 80 seat labels from the view_wagon_six layout, stores each label in maps under
 * the integer shown in its text, and colours and handles taps on those labels from a list of Seat
 * records. updateData supplies the seats and the tap callback, marks each listed seat available
 * and paints it by status. refreshView repaints the same way, then paints green any seat whose
 * ticket id appears in the list given to setSelectList. A tap looks the seat up by its label
 * number, and only a status-3 seat with a non-zero price reaches the callback; other cases show a
 * warning or nothing. Throughout, the seat number modulo 8 picks between the bottom and top
 * drawables.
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

public class WagonSixView extends WagonView {

    /**
     * Receives the seat number of taps that pass the checks in the click listener; it is set only
     * by updateData.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat records from the last updateData call, searched by number on each tap and in
     * setSeatState; null until updateData runs, so that call must come before any repaint or tap.
     */
    private List<Seat> seats;

    public WagonSixView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Inflating with this as parent attaches the layout's views to this view, so root is this
        // view and findViewById searches the inflated labels.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_six, this);

        // Each label is keyed by the number in its text, not by its view id, so the layout text
        // decides the seat number; Integer.valueOf throws NumberFormatException if a label is not
        // a plain integer, and two labels with the same text leave only the later one in maps.
        TextView tv;
        tv = root.findViewById(R.id.tv1);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = root.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = root.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = root.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = root.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = root.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = root.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = root.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv63);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv64);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = root.findViewById(R.id.tv65);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv66);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv67);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv68);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv69);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv70);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv71);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv72);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        tv = root.findViewById(R.id.tv73);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv74);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv75);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv76);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv77);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv78);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv79);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = root.findViewById(R.id.tv80);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);


        // Every label starts unavailable, and only seats later passed to updateData become
        // available, so a tap on a label with no seat record ends in the sold-seat warning.
        for (TextView textView : maps.values()) {
            // Because every label gets an entry here, the Boolean lookups in the listener always
            // find a value to unbox.
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view's text is parsed again below to get the seat number, the
                    // same key used in maps and mapAvailableSeat.
                    TextView seatView = (TextView) v;
                    Seat seat = new Seat();
                    // There is no break, so the last seat with this number wins. If none matches,
                    // seat stays a fresh Seat.
                    for (Seat seat1 : seats) {
                        if (seat1.getChoSo() == Integer.valueOf(seatView.getText().toString())) {
                            seat = seat1;
                        }
                    }

                    // Status 3 is checked first, so it never reaches the else-if below; of those
                    // seats, one with price 0 only gets the "Chỗ chưa bán" warning and no
                    // callback.
                    if (mapAvailableSeat.get(Integer.valueOf(seatView.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        if (seat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                        } else {
                            // The callback gets the seat number, true and the tapped view;
                            // refreshView runs after it returns, so the repaint shows the ticket
                            // list as the callback left it.
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(seatView.getText().toString()), true, seatView);
                            refreshView();
                        }
                    } else if (mapAvailableSeat.get(Integer.valueOf(seatView.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                        // Reached only for statuses other than 1, 3 and 4 on an available seat; a
                        // status besides 2 and 5 matches neither test and the tap shows nothing.
                        if (seat.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (seat.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Covers labels never made available by updateData, seats with no status,
                        // and status 1 or 4; for example, an available seat with status 4 fails
                        // both tests above and ends here.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }

                }
            });
        }
    }

    @Override
    public void refreshView() {
        // Unlike updateData, this leaves mapAvailableSeat alone, so availability set earlier is
        // kept while each seat's mapSelects entry goes back to false.
        for (Seat seat : seats) {
            // A seat number with no matching label gives null here and the background calls below
            // throw, so seat numbers must fall among the layout's labels.
            TextView textView = maps.get(seat.ChoSo);
            mapSelects.put(seat.ChoSo, false);

            // Status 1 paints red, 2 orange, 3 white and 5 violet; any other status keeps the
            // previous background unless the ticket check below turns it green.
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    // Remainders 1 to 4 use the bottom drawable and 5, 6, 7 and 0 the top one:
                    // seat 12 gives 4 (bottom), seat 13 gives 5 (top), seat 16 gives 0 (top). The
                    // same split is used in every method below.
                    if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red); // Chỗ nằm dưới
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }

                } else if (seat.Status.Status == 2) {

                    if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange); // Chổ nằm dưới
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }

                } else if (seat.Status.Status == 3) {
                    if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); // Chổ nằm dưới
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }

                } else if (seat.Status.Status == 5) {

                    if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet); // Chổ nằm dưới
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
                // Runs after the status colour, so a seat whose ticket id matches any entry in
                // ticketArrayList ends green whatever its status; a seat with no status skips this
                // check.
                for (VimoTicket vimoTicket : ticketArrayList) {
                    if (seat.getTicketId() == vimoTicket.getTicketId()) {
                        if (seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green); // Chổ nằm dưới
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        }


                    }
                }
            }
        }
    }

    @Override
    public void setSeatState(int code) {
        // Unlike refreshView, this ignores the seat's status: the seat is painted green if its
        // ticket id is in ticketArrayList and white otherwise.
        TextView textView = maps.get(code);
        Seat seat = new Seat();
        // The last match wins, as in the click listener; with no match, seat stays a fresh Seat
        // and its default ticket id is what gets compared.
        for (Seat seat1 : seats) {
            if (seat1.getChoSo() == code) {
                seat = seat1;
            }
        }

        for (VimoTicket vimoTicket : ticketArrayList) {
            if (seat.getTicketId() == vimoTicket.getTicketId()) {
                if (code % 8 == 1 || code % 8 == 2 || code % 8 == 3 || code % 8 == 4) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green); // Chổ nằm dưới
                } else {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                }
                // Returning here keeps the white fallback below from overwriting the green.
                return;
            }

        }

        // Example: code 13 with no listed ticket gives 13 % 8 = 5, so it gets the top white
        // drawable.
        if (code % 8 == 1 || code % 8 == 2 || code % 8 == 3 || code % 8 == 4) {
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); // Chổ nằm dưới
        } else {
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show in the
        // next refreshView or setSeatState; nothing is repainted here.
        this.ticketArrayList = ticketArrayList;
    }

    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        // Both fields are read on each tap, and seats also by refreshView and setSeatState, so
        // this must run before any of those.
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        for (Seat seat : seats) {
            // Each seat number must be a key in maps; otherwise textView is null and the getText
            // call throws.
            TextView textView = maps.get(seat.ChoSo);
            // The key parsed from the label text equals seat.ChoSo, because maps is keyed by that
            // same text; this entry is what lets the click listener accept taps on this seat.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            // Paints by status as refreshView does but without the green pass over
            // ticketArrayList, so seats with a chosen ticket turn green only after refreshView or
            // setSeatState.
            if (seat.Status != null) {

                if (seat.Status.Status == 1) {

                    if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red); // Chỗ nằm dưới
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }

                } else if (seat.Status.Status == 2) {

                    if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange); // Chổ nằm dưới
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }

                } else if (seat.Status.Status == 3) {
                    if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); // Chổ nằm dưới
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if (seat.Status.Status == 5) {

                    if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet); // Chổ nằm dưới
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }
        }
    }


}
