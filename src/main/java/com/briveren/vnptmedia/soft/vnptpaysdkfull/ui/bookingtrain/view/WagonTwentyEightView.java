/*
 * Draws an 80-place train wagon as numbered TextViews and turns seat data into coloured
 * backgrounds and responses to taps. init inflates the layout, indexes each TextView by the number
 * printed on it and marks every number unavailable. updateData then stores the seat list and
 * callback, marks the listed numbers available and paints them by status. A tap looks up the
 * matching Seat and either reports it through the callback and repaints, or shows a warning.
 * setSelectList supplies the tickets whose seats refreshView and setSeatState paint green. Numbers
 * up to 28 and from 45 through 62 use the bottom drawable variants, and all other numbers use the
 * top ones.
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
 * maps, mapAvailableSeat, mapSelects, ticketArrayList and showChoseSeatWarning are inherited from
 * WagonView. This class fills them during init and updateData, then reads them when a place is
 * tapped and when seats are repainted.
 */
public class WagonTwentyEightView extends WagonView {

    public WagonTwentyEightView(Context context) {
        super(context);
    }


    /**
     * Set by updateData. It is called with the seat number, true and the tapped view only when a
     * place is available, has status 3 and has a nonzero price.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Set by updateData. The tap handler, refreshView and setSeatState all loop over it, so
     * updateData must run before any of them reach this list.
     */
    private List<Seat> seats;

    @Override
    protected void init() {

        // Passing this as the parent attaches the inflated views to this wagon, so the returned
        // view is this view and the findViewById calls below search its children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_twentyeight, this);


        // Each TextView is keyed by the integer parsed from its own text, not by its id, so the
        // text in the layout is the seat number. Text that is not a whole number makes
        // Integer.valueOf throw NumberFormatException. If two views carry the same number, only
        // the later one stays in maps.
        TextView tv1 = inflate.findViewById(R.id.tv1);
        maps.put(Integer.valueOf(tv1.getText().toString()), tv1);
        TextView tv2 = inflate.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv2.getText().toString()), tv2);
        TextView tv3 = inflate.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv3.getText().toString()), tv3);
        TextView tv4 = inflate.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv4.getText().toString()), tv4);
        TextView tv5 = inflate.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv5.getText().toString()), tv5);
        TextView tv6 = inflate.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv6.getText().toString()), tv6);
        TextView tv7 = inflate.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv7.getText().toString()), tv7);
        TextView tv8 = inflate.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv8.getText().toString()), tv8);
        TextView tv9 = inflate.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv9.getText().toString()), tv9);
        TextView tv10 = inflate.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv10.getText().toString()), tv10);
        TextView tv11 = inflate.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv11.getText().toString()), tv11);
        TextView tv12 = inflate.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv12.getText().toString()), tv12);
        TextView tv13 = inflate.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv13.getText().toString()), tv13);
        TextView tv14 = inflate.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv14.getText().toString()), tv14);
        TextView tv15 = inflate.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv15.getText().toString()), tv15);
        TextView tv16 = inflate.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv16.getText().toString()), tv16);
        TextView tv17 = inflate.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv17.getText().toString()), tv17);
        TextView tv18 = inflate.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv18.getText().toString()), tv18);
        TextView tv19 = inflate.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv19.getText().toString()), tv19);
        TextView tv20 = inflate.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv20.getText().toString()), tv20);
        TextView tv21 = inflate.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv21.getText().toString()), tv21);
        TextView tv22 = inflate.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv22.getText().toString()), tv22);
        TextView tv23 = inflate.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv23.getText().toString()), tv23);
        TextView tv24 = inflate.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv24.getText().toString()), tv24);
        TextView tv25 = inflate.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv25.getText().toString()), tv25);
        TextView tv26 = inflate.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv26.getText().toString()), tv26);
        TextView tv27 = inflate.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv27.getText().toString()), tv27);
        TextView tv28 = inflate.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv28.getText().toString()), tv28);
        TextView tv29 = inflate.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv29.getText().toString()), tv29);
        TextView tv30 = inflate.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv30.getText().toString()), tv30);
        TextView tv31 = inflate.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv31.getText().toString()), tv31);
        TextView tv32 = inflate.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv32.getText().toString()), tv32);
        TextView tv33 = inflate.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv33.getText().toString()), tv33);
        TextView tv34 = inflate.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv34.getText().toString()), tv34);
        TextView tv35 = inflate.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv35.getText().toString()), tv35);
        TextView tv36 = inflate.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv36.getText().toString()), tv36);
        TextView tv37 = inflate.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv37.getText().toString()), tv37);
        TextView tv38 = inflate.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv38.getText().toString()), tv38);
        TextView tv39 = inflate.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv39.getText().toString()), tv39);
        TextView tv40 = inflate.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv40.getText().toString()), tv40);
        TextView tv41 = inflate.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv41.getText().toString()), tv41);
        TextView tv42 = inflate.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv42.getText().toString()), tv42);
        TextView tv43 = inflate.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv43.getText().toString()), tv43);
        TextView tv44 = inflate.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv44.getText().toString()), tv44);
        TextView tv45 = inflate.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv45.getText().toString()), tv45);
        TextView tv46 = inflate.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv46.getText().toString()), tv46);
        TextView tv47 = inflate.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv47.getText().toString()), tv47);
        TextView tv48 = inflate.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv48.getText().toString()), tv48);
        TextView tv49 = inflate.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(tv49.getText().toString()), tv49);
        TextView tv50 = inflate.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(tv50.getText().toString()), tv50);
        TextView tv51 = inflate.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(tv51.getText().toString()), tv51);
        TextView tv52 = inflate.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(tv52.getText().toString()), tv52);
        TextView tv53 = inflate.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(tv53.getText().toString()), tv53);
        TextView tv54 = inflate.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(tv54.getText().toString()), tv54);
        TextView tv55 = inflate.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(tv55.getText().toString()), tv55);
        TextView tv56 = inflate.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(tv56.getText().toString()), tv56);
        TextView tv57 = inflate.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(tv57.getText().toString()), tv57);
        TextView tv58 = inflate.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(tv58.getText().toString()), tv58);
        TextView tv59 = inflate.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(tv59.getText().toString()), tv59);
        TextView tv60 = inflate.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(tv60.getText().toString()), tv60);
        TextView tv61 = inflate.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(tv61.getText().toString()), tv61);
        TextView tv62 = inflate.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(tv62.getText().toString()), tv62);
        TextView tv63 = inflate.findViewById(R.id.tv63);
        maps.put(Integer.valueOf(tv63.getText().toString()), tv63);
        TextView tv64 = inflate.findViewById(R.id.tv64);
        maps.put(Integer.valueOf(tv64.getText().toString()), tv64);
        TextView tv65 = inflate.findViewById(R.id.tv65);
        maps.put(Integer.valueOf(tv65.getText().toString()), tv65);
        TextView tv66 = inflate.findViewById(R.id.tv66);
        maps.put(Integer.valueOf(tv66.getText().toString()), tv66);
        TextView tv67 = inflate.findViewById(R.id.tv67);
        maps.put(Integer.valueOf(tv67.getText().toString()), tv67);
        TextView tv68 = inflate.findViewById(R.id.tv68);
        maps.put(Integer.valueOf(tv68.getText().toString()), tv68);
        TextView tv69 = inflate.findViewById(R.id.tv69);
        maps.put(Integer.valueOf(tv69.getText().toString()), tv69);
        TextView tv70 = inflate.findViewById(R.id.tv70);
        maps.put(Integer.valueOf(tv70.getText().toString()), tv70);
        TextView tv71 = inflate.findViewById(R.id.tv71);
        maps.put(Integer.valueOf(tv71.getText().toString()), tv71);
        TextView tv72 = inflate.findViewById(R.id.tv72);
        maps.put(Integer.valueOf(tv72.getText().toString()), tv72);
        TextView tv73 = inflate.findViewById(R.id.tv73);
        maps.put(Integer.valueOf(tv73.getText().toString()), tv73);
        TextView tv74 = inflate.findViewById(R.id.tv74);
        maps.put(Integer.valueOf(tv74.getText().toString()), tv74);
        TextView tv75 = inflate.findViewById(R.id.tv75);
        maps.put(Integer.valueOf(tv75.getText().toString()), tv75);
        TextView tv76 = inflate.findViewById(R.id.tv76);
        maps.put(Integer.valueOf(tv76.getText().toString()), tv76);
        TextView tv77 = inflate.findViewById(R.id.tv77);
        maps.put(Integer.valueOf(tv77.getText().toString()), tv77);
        TextView tv78 = inflate.findViewById(R.id.tv78);
        maps.put(Integer.valueOf(tv78.getText().toString()), tv78);
        TextView tv79 = inflate.findViewById(R.id.tv79);
        maps.put(Integer.valueOf(tv79.getText().toString()), tv79);
        TextView tv80 = inflate.findViewById(R.id.tv80);
        maps.put(Integer.valueOf(tv80.getText().toString()), tv80);

        // Every indexed number starts as unavailable. updateData sets only the numbers in the seat
        // list to true, so a place with no seat data falls into the sold warning branch when
        // tapped.
        for (TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);

            // One listener per place. It reads the seat number back from the view's text, which
            // matches the key the view was stored under in maps.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    Boolean isChecked = mapSelects.get(Integer.valueOf((tv.getText().toString())));

                    // A new Seat is the fallback when no listed seat has this number. If several
                    // seats share the number, the last one in the list wins, because the loop does
                    // not stop at the first match.
                    Seat selectedSeat = new Seat();
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(tv.getText().toString())) {
                            selectedSeat = seat;
                        }
                    }


                    //nếu trạng thái là 3
                    if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status == 3) {
                        // This branch is reached only when the place is marked available and its
                        // status is 3. A price of zero shows a warning and never reaches the
                        // callback.
                        if (selectedSeat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                        } else {
                            // After the callback, refreshView repaints every listed seat from its
                            // status and the current ticket list, so seats tied to a ticket show
                            // green.
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true, tv);
                            refreshView();
                        }
                    } else if (!mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) || selectedSeat.getStatus() == null || selectedSeat.getStatus().Status == 1 || selectedSeat.getStatus().Status == 4) {
                        // Unavailable places, a missing status, and statuses 1 and 4 all get the
                        // same sold warning. Because a null status is handled here, the status
                        // reads in the branches below cannot meet null.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if (selectedSeat.getStatus().Status == 2) {
                        showChoseSeatWarning("Chỗ đang được giao dịch");
                    } else if (selectedSeat.getStatus().Status == 5) {
                        // An available place whose status is none of 1 through 5 gets no message
                        // and no callback.
                        showChoseSeatWarning("Chỗ chặng dài hơn");
                    }
                }
            });

        }
    }

    @Override
    public void refreshView() {
        // Repaints in two passes for each listed seat: first a colour by status, then green if the
        // seat's ticket id matches any ticket. Green therefore wins over the status colour. Status
        // 4 and unknown statuses leave the background as it was.
        for (Seat seat : seats) {
            // The view is used without a null check, so each seat's ChoSo must be a number shown
            // in the layout.
            TextView textView = maps.get(seat.ChoSo);
            // Clears the selection flag of every listed seat on each repaint.
            mapSelects.put(seat.ChoSo, false);

            if (seat.getStatus() != null) {

                if (seat.getStatus().Status == 1) {
                    // red
                    if (seat.ChoSo <= 28 || (seat.ChoSo > 44 && seat.ChoSo <= 62)) {
                        // Example: seat 50 is above 44 and not above 62, so it takes the bottom
                        // drawable. Seat 30 (above 28, not above 44) and seat 63 (above 62) take
                        // the top one.
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }
                } else if (seat.getStatus().Status == 2) {
                    // orange

                    if (seat.ChoSo <= 28 || (seat.ChoSo > 44 && seat.ChoSo <= 62)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }

                } else if (seat.getStatus().Status == 3) {
                    // white
                    if (seat.ChoSo <= 28 || (seat.ChoSo > 44 && seat.ChoSo <= 62)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if(seat.getStatus().Status == 5) {
                    //violet
                    if (seat.ChoSo <= 28 || (seat.ChoSo > 44 && seat.ChoSo <= 62)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }

            // Reads the list stored by setSelectList, so that must be called before any repaint. A
            // seat matching several tickets is simply painted green again.
            for (VimoTicket vimoTicket : ticketArrayList) {
                if (seat.getTicketId() == vimoTicket.getTicketId()) {
                    if (seat.getChoSo() <= 28 || (seat.getChoSo() > 44 && seat.getChoSo() <= 62)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    }
                }
            }


        }
    }


    /**
     * Resets one place after its selection changes: green if its seat's ticket id matches any
     * ticket, otherwise white. Unlike refreshView, it does not look at the status, so a red,
     * orange or violet place also turns white.
     */
    @Override
    public void setSeatState(int chosoId) {
        // Looked up without a null check, so chosoId must be a number shown in the layout.
        TextView textView = maps.get(chosoId);
        // Used when chosoId matches no listed seat. The ticket comparison below then uses whatever
        // ticket id a new Seat carries.
        Seat selectSeat = new Seat();
        for (Seat seat : seats) {
            if (seat.getChoSo() == chosoId) {
                selectSeat = seat;
            }
        }

        for (VimoTicket vimoTicket : ticketArrayList) {
            if (selectSeat.getTicketId() == vimoTicket.getTicketId() ){
                if (chosoId <= 28 || (chosoId > 44 && chosoId <= 62)) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                } else {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                }

                // Returning here keeps the white paint below from overwriting the green.
                return;
            }
        }

        if (chosoId <= 28 || (chosoId > 44 && chosoId <= 62)) {
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        } else {
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        }

    }


    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        // Stores the reference it is given, so later changes to the caller's list appear in the
        // next refreshView or setSeatState.
        this.ticketArrayList = ticketArrayList;
    }

    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        // Taps and repaints read both fields, so this call must come before either can happen.
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;

        // Uses the same status colours and drawable ranges as refreshView, but without the green
        // ticket pass. It also marks each listed number available, while numbers missing from the
        // list keep the false set in init.
        for (Seat seat : seats) {
            // No null check, so every seat's ChoSo must match a number in the layout, or the next
            // line fails.
            TextView textView = maps.get(seat.ChoSo);
            // Keyed by the view's text, which equals seat.ChoSo because maps is keyed by that same
            // parsed text.
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            if (seat.getStatus() != null) {

                if (seat.getStatus().Status == 1) {
                    // red
                    if (seat.ChoSo <= 28 || (seat.ChoSo > 44 && seat.ChoSo <= 62)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }
                } else if (seat.getStatus().Status == 2) {
                    //orange

                    if (seat.ChoSo <= 28 || (seat.ChoSo > 44 && seat.ChoSo <= 62)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }

                } else if (seat.getStatus().Status == 3) {
                    //white
                    mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), true);

                    if (seat.ChoSo <= 28 || (seat.ChoSo > 44 && seat.ChoSo <= 62)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if(seat.getStatus().Status == 5){
                    //violet

                    if (seat.ChoSo <= 28 || (seat.ChoSo > 44 && seat.ChoSo <= 62)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }
        }


    }
}
