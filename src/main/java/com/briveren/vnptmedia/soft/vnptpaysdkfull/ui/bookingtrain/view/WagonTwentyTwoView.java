/*
 * Draws a 62-seat wagon map whose seat TextViews come from one layout and are keyed by the number
 * printed on each label. init, called from the base constructor, builds that map, marks every seat
 * unavailable and gives each seat a click handler. updateData then supplies the seat list and
 * listener, marks the listed seats available and colors them by status. refreshView and
 * setSeatState recolor later, painting green the seats whose ticket id appears in the list from
 * setSelectList. updateData must run before any seat is clicked or refreshView is called, since
 * both iterate the seats field it sets.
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

public class WagonTwentyTwoView extends WagonView {
    /**
     * Listener passed to updateData; the click handler calls it only for an available status 3
     * seat with a nonzero price.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat list from updateData, held by reference; click handling, refreshView and setSeatState
     * search it by ChoSo. It stays null until updateData runs.
     */
    private List<Seat> seats;

    public WagonTwentyTwoView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Inflating with this as the parent attaches the layout's children here, so the
        // findViewById calls below can find tv1 through tv62.
        LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_twentytwo, this);
        TextView tv1 = findViewById(R.id.tv1);
        // The key is the label's text parsed as an integer, not the view id, so each label must
        // hold a distinct decimal number. A non-numeric label makes Integer.valueOf throw
        // NumberFormatException, and a repeated number overwrites the earlier view.
        maps.put(Integer.valueOf(tv1.getText().toString()), tv1);
        TextView tv2 = findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv2.getText().toString()), tv2);
        TextView tv3 = findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv3.getText().toString()), tv3);
        TextView tv4 = findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv4.getText().toString()), tv4);
        TextView tv5 = findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv5.getText().toString()), tv5);
        TextView tv6 = findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv6.getText().toString()), tv6);
        TextView tv7 = findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv7.getText().toString()), tv7);
        TextView tv8 = findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv8.getText().toString()), tv8);
        TextView tv9 = findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv9.getText().toString()), tv9);
        TextView tv10 = findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv10.getText().toString()), tv10);
        TextView tv11 = findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv11.getText().toString()), tv11);
        TextView tv12 = findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv12.getText().toString()), tv12);
        TextView tv13 = findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv13.getText().toString()), tv13);
        TextView tv14 = findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv14.getText().toString()), tv14);
        TextView tv15 = findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv15.getText().toString()), tv15);
        TextView tv16 = findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv16.getText().toString()), tv16);
        TextView tv17 = findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv17.getText().toString()), tv17);
        TextView tv18 = findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv18.getText().toString()), tv18);
        TextView tv19 = findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv19.getText().toString()), tv19);
        TextView tv20 = findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv20.getText().toString()), tv20);
        TextView tv21 = findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv21.getText().toString()), tv21);
        TextView tv22 = findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv22.getText().toString()), tv22);
        TextView tv23 = findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv23.getText().toString()), tv23);
        TextView tv24 = findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv24.getText().toString()), tv24);
        TextView tv25 = findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv25.getText().toString()), tv25);
        TextView tv26 = findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv26.getText().toString()), tv26);
        TextView tv27 = findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv27.getText().toString()), tv27);
        TextView tv28 = findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv28.getText().toString()), tv28);
        TextView tv29 = findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv29.getText().toString()), tv29);
        TextView tv30 = findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv30.getText().toString()), tv30);
        TextView tv31 = findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv31.getText().toString()), tv31);
        TextView tv32 = findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv32.getText().toString()), tv32);
        TextView tv33 = findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv33.getText().toString()), tv33);
        TextView tv34 = findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv34.getText().toString()), tv34);
        TextView tv35 = findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv35.getText().toString()), tv35);
        TextView tv36 = findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv36.getText().toString()), tv36);
        TextView tv37 = findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv37.getText().toString()), tv37);
        TextView tv38 = findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv38.getText().toString()), tv38);
        TextView tv39 = findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv39.getText().toString()), tv39);
        TextView tv40 = findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv40.getText().toString()), tv40);
        TextView tv41 = findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv41.getText().toString()), tv41);
        TextView tv42 = findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv42.getText().toString()), tv42);
        TextView tv43 = findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv43.getText().toString()), tv43);
        TextView tv44 = findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv44.getText().toString()), tv44);
        TextView tv45 = findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv45.getText().toString()), tv45);
        TextView tv46 = findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv46.getText().toString()), tv46);
        TextView tv47 = findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv47.getText().toString()), tv47);
        TextView tv48 = findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv48.getText().toString()), tv48);
        TextView tv49 = findViewById(R.id.tv49);
        maps.put(Integer.valueOf(tv49.getText().toString()), tv49);
        TextView tv50 = findViewById(R.id.tv50);
        maps.put(Integer.valueOf(tv50.getText().toString()), tv50);
        TextView tv51 = findViewById(R.id.tv51);
        maps.put(Integer.valueOf(tv51.getText().toString()), tv51);
        TextView tv52 = findViewById(R.id.tv52);
        maps.put(Integer.valueOf(tv52.getText().toString()), tv52);
        TextView tv53 = findViewById(R.id.tv53);
        maps.put(Integer.valueOf(tv53.getText().toString()), tv53);
        TextView tv54 = findViewById(R.id.tv54);
        maps.put(Integer.valueOf(tv54.getText().toString()), tv54);
        TextView tv55 = findViewById(R.id.tv55);
        maps.put(Integer.valueOf(tv55.getText().toString()), tv55);
        TextView tv56 = findViewById(R.id.tv56);
        maps.put(Integer.valueOf(tv56.getText().toString()), tv56);
        TextView tv57 = findViewById(R.id.tv57);
        maps.put(Integer.valueOf(tv57.getText().toString()), tv57);
        TextView tv58 = findViewById(R.id.tv58);
        maps.put(Integer.valueOf(tv58.getText().toString()), tv58);
        TextView tv59 = findViewById(R.id.tv59);
        maps.put(Integer.valueOf(tv59.getText().toString()), tv59);
        TextView tv60 = findViewById(R.id.tv60);
        maps.put(Integer.valueOf(tv60.getText().toString()), tv60);
        TextView tv61 = findViewById(R.id.tv61);
        maps.put(Integer.valueOf(tv61.getText().toString()), tv61);
        TextView tv62 = findViewById(R.id.tv62);
        maps.put(Integer.valueOf(tv62.getText().toString()), tv62);
        // Every seat starts unavailable and only seats later listed in updateData become true, so
        // clicks on other labels pass through every branch of the handler without effect.
        for (TextView textView : this.maps.values()) {
            // This also gives every clickable label an entry, so the get(...).booleanValue() calls
            // in the handler never unbox null.
            this.mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), Boolean.valueOf(false));
            textView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    TextView textView = (TextView) v;
                    Seat seat = new Seat();
                    // Linear search by seat number. If several seats share a number the last one
                    // wins, and if none matches, the fresh Seat from the line above is kept.
                    for (Seat seat2 : WagonTwentyTwoView.this.seats) {
                        if (seat2.getChoSo() == Integer.valueOf(textView.getText().toString()).intValue()) {
                            seat = seat2;
                        }
                    }
                    // A seat is selectable only when it is available and has status 3. Example:
                    // seat 12 with status 3 and price 0 shows a warning and returns; with a
                    // nonzero price the listener receives (12, true, view) and the whole wagon is
                    // recolored.
                    if (WagonTwentyTwoView.this.mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())).booleanValue() && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        if (seat.getGiaVe() == 0) {
                            WagonTwentyTwoView.this.showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }
                        WagonTwentyTwoView.this.onSeatSeclected.onSeatSeclected(Integer.valueOf(textView.getText().toString()), true, textView);
                        // Recoloring right after the callback repaints every listed seat from the
                        // current statuses and the current contents of ticketArrayList.
                        WagonTwentyTwoView.this.refreshView();
                    } else if (WagonTwentyTwoView.this.mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())).booleanValue()
                            && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                        // Reached for statuses other than 1, 3 and 4. Only 2 and 5 produce a
                        // message; any other value is ignored silently.
                        if (seat.getStatus().Status == 2) {
                            WagonTwentyTwoView.this.showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (seat.getStatus().Status == 5) {
                            WagonTwentyTwoView.this.showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else if (WagonTwentyTwoView.this.mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())).booleanValue()) {
                        // Available seats with status 1, status 4 or no status end here.
                        WagonTwentyTwoView.this.showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Recolors every listed seat in two passes, first by status and then green for seats whose
     * ticket id matches an entry in ticketArrayList, which overrides the status color. Statuses
     * other than 1, 2, 3 and 5, and a null status, leave the previous background. It also clears
     * each seat's mapSelects flag. Every seat's ChoSo must be one of the label numbers, or
     * maps.get returns null and setting the background throws.
     */
    public void refreshView() {
        for (Seat seat : this.seats) {
            TextView textView = this.maps.get(Integer.valueOf(seat.ChoSo));
            this.mapSelects.put(Integer.valueOf(seat.ChoSo), Boolean.valueOf(false));
            if (seat.Status != null) {
                int resId;
                int i = seat.Status.Status;
                if (i == 1) {
                    // Seat numbers above 32 use the top drawables and 32 or below use the bottom
                    // ones; the same split appears in every branch of this file. For example, seat
                    // 33 with status 1 gets top_red and seat 32 gets bottom_red.
                    if (seat.ChoSo > 32) {
                        resId = R.drawable.src_assets_images_ic_train_seat_top_red;
                    } else {
                        resId = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    }
                    textView.setBackgroundResource(resId);
                } else if (i == 2) {
                    if (seat.ChoSo > 32) {
                        resId = R.drawable.src_assets_images_ic_train_seat_top_orange;
                    } else {
                        resId = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    }
                    textView.setBackgroundResource(resId);
                } else if (i == 3) {
                    if (seat.ChoSo > 32) {
                        resId = R.drawable.src_assets_images_ic_train_seat_top_white;
                    } else {
                        resId = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    }
                    textView.setBackgroundResource(resId);
                } else if (i == 5) {
                    if (seat.ChoSo > 32) {
                        resId = R.drawable.src_assets_images_ic_train_seat_top_violet;
                    } else {
                        resId = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    }
                    textView.setBackgroundResource(resId);
                }
            }
            // The inner loop does not break, but every match sets the same drawable, so duplicate
            // tickets change nothing.
            for (VimoTicket ticket : this.ticketArrayList) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    if (seat.getChoSo() > 32) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    }
                }
            }
        }
    }

    /**
     * Recolors one seat from ticket membership alone and ignores its status: green when the seat's
     * ticket id is in ticketArrayList, white otherwise. Example: seat 40 with a listed ticket
     * becomes top_green, and an unlisted seat 5 becomes bottom_white. An unknown seat number gives
     * a null textView.
     */
    public void setSeatState(int seatNumber) {
        TextView textView = this.maps.get(Integer.valueOf(seatNumber));
        // If no seat has this number, the blank Seat is compared against the tickets instead.
        Seat seatSelect = new Seat();
        for (Seat seat : this.seats) {
            if (seat.getChoSo() == seatNumber) {
                seatSelect = seat;
            }
        }
        for (VimoTicket ticket : this.ticketArrayList) {
            if (seatSelect.getTicketId() == ticket.getTicketId()) {
                if (seatNumber > 32) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                } else {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
                // Returning here keeps the white fallback below from overwriting the green.
                return;
            }
        }
        if (seatNumber > 32) {
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        } else {
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        }
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up at the
     * next refreshView or setSeatState.
     */
    public void setSelectList(ArrayList<VimoTicket> selectList) {
        this.ticketArrayList = selectList;
    }

    /**
     * Binds a new seat list and listener and paints the initial state. Unlike refreshView, it does
     * not apply the green ticket color. Seats missing from the list keep the unavailable flag set
     * by init and their current background.
     */
    public void updateData(List<Seat> seatList, OnSeatSeclected seatListener) {
        this.onSeatSeclected = seatListener;
        this.seats = seatList;
        for (Seat seat : seatList) {
            TextView textView = this.maps.get(Integer.valueOf(seat.ChoSo));
            // The label text parses back to seat.ChoSo, because that text is the map key. The seat
            // becomes clickable whatever its status, and the click handler then decides by status.
            this.mapAvailableSeat.put(Integer.valueOf(Integer.parseInt(textView.getText().toString())), Boolean.valueOf(true));
            this.mapSelects.put(Integer.valueOf(seat.ChoSo), Boolean.valueOf(false));
            if (seat.Status != null) {
                int resId;
                int i = seat.Status.Status;
                if (i == 1) {
                    if (seat.ChoSo > 32) {
                        resId = R.drawable.src_assets_images_ic_train_seat_top_red;
                    } else {
                        resId = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    }
                } else if (i == 2) {
                    if (seat.ChoSo > 32) {
                        resId = R.drawable.src_assets_images_ic_train_seat_top_orange;
                    } else {
                        resId = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    }
                } else if (i == 3) {
                    this.mapAvailableSeat.put(Integer.valueOf(Integer.parseInt(textView.getText().toString())), Boolean.valueOf(true));
                    if (seat.ChoSo > 32) {
                        resId = R.drawable.src_assets_images_ic_train_seat_top_white;
                    } else {
                        resId = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    }
                } else {
                    if (i != 5) {
                        // Status 4 and any other unlisted value skip the background change by
                        // continuing the loop; the availability and selection flags above are
                        // already set.
                        continue;
                    }
                    if (seat.ChoSo > 32) {
                        resId = R.drawable.src_assets_images_ic_train_seat_top_violet;
                    } else {
                        resId = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    }
                }
                // A null status skips this line and keeps the layout's background.
                textView.setBackgroundResource(resId);
            }
        }
    }
}
