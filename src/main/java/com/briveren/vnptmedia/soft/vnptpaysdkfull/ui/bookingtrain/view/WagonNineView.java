/*
 * Draws a 48-seat wagon layout and turns taps on its seat labels into seat selections. init
 * inflates the layout, indexes each seat label in the inherited maps by the number printed on it,
 * and gives every label a click handler. updateData stores the seat list and callback and colours
 * each seat by its status code. refreshView repeats that colouring, marks each listed seat
 * available, and paints green any seat whose ticket id appears in the list passed to
 * setSelectList. Within this class, seats start unavailable in init and are marked available only
 * in refreshView, so taps are refused until refreshView has run after updateData.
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

public class WagonNineView extends WagonView {



    /**
     * Set by updateData and read by the click handlers, refreshView and setSeatState. Their loops
     * iterate it, so updateData must be called before any of them runs.
     */
    private List<Seat> seats;
    /**
     * Called with the seat number, true and the tapped label, but only for an available status-3
     * seat with a non-zero price.
     */
    private OnSeatSeclected onSeatSeclected;

    public WagonNineView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below search inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_nine, this);

        // Each label is keyed by the integer parsed from its own text, so the layout text must be
        // a plain number; non-numeric text throws NumberFormatException here. If two labels share
        // the same text, only the later one stays in maps.
        TextView tv1 = view.findViewById(R.id.tv1);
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

        // Every indexed label starts out unavailable here; refreshView later sets listed seats to
        // true. Each handler reads the label's text when the tap happens, not when the handler is
        // created.
        for (TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView sel = (TextView) view;

                    // The loop keeps the last seat whose number matches the label. If nothing
                    // matches, seat remains the empty Seat created here, and the checks below then
                    // use that object's status.
                    Seat seat = new Seat();
                    for (Seat seat1 : seats) {
                        if (seat1.getChoSo() == Integer.valueOf(sel.getText().toString())) {
                            seat = seat1;
                        }
                    }
                    // Only a seat that is marked available and has status 3 skips this block;
                    // every other case returns. Traced cases: an unavailable seat or status 1 or 4
                    // gives the sold warning; status 2 gives the in-progress warning; status 5
                    // gives the longer-leg warning and then returns; any other code, such as 6,
                    // returns with no warning.
                    if (!mapAvailableSeat.get(Integer.valueOf(sel.getText().toString())) || seat.getStatus() == null || seat.getStatus().Status != 3) {
                        if (!mapAvailableSeat.get(Integer.valueOf(sel.getText().toString())) || seat.getStatus() == null || seat.getStatus().Status == 1 || seat.getStatus().Status == 4) {
                            showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                            return;
                        }
                        if (seat.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                            return;
                        } else if (seat.getStatus().Status == 5)
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        else
                            return;
                        return;
                    }

                    // A status-3 seat whose price is 0 is still refused with a warning, and the
                    // callback is never reached.
                    if (seat.getGiaVe() == 0) {
                        showChoseSeatWarning("Chỗ chưa bán");
                        return;
                    }
                    // After the callback, refreshView redraws every seat, so the tapped seat turns
                    // green if its ticket id is now in ticketArrayList.
                    onSeatSeclected.onSeatSeclected(Integer.valueOf(sel.getText().toString()), true, sel);
                    refreshView();
                    return;
                }
            });
        }

    }

    @Override
    public void refreshView() {
        // For each listed seat, this marks its number available, resets its mapSelects entry to
        // false, and then colours it. Every ChoSo must match a label number in maps, because the
        // label returned here is used without a check.
        for (Seat seat : seats) {
            TextView textView = maps.get(seat.ChoSo);
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);

            mapSelects.put(seat.ChoSo, false);

            if (seat.Status != null) {
                // positions 1-3 of every six seats use the lower-berth images
                int position = seat.ChoSo % 6;
                boolean bottom = position == 1 || position == 2 || position == 3;
                // Status 1 is red, 2 orange, 3 white and 5 violet. Status 4 and any other code
                // leave the label's current background unchanged.
                switch (seat.Status.Status) {
                    case 1:
                        textView.setBackgroundResource(bottom ? R.drawable.src_assets_images_ic_train_seat_bottom_red
                                : R.drawable.src_assets_images_ic_train_seat_top_red);
                        break;
                    case 2:
                        textView.setBackgroundResource(bottom ? R.drawable.src_assets_images_ic_train_seat_bottom_orange
                                : R.drawable.src_assets_images_ic_train_seat_top_orange);
                        break;
                    case 3:
                        mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                        textView.setBackgroundResource(bottom ? R.drawable.src_assets_images_ic_train_seat_bottom_white
                                : R.drawable.src_assets_images_ic_train_seat_top_white);
                        break;
                    case 5:
                        textView.setBackgroundResource(bottom ? R.drawable.src_assets_images_ic_train_seat_bottom_violet
                                : R.drawable.src_assets_images_ic_train_seat_top_violet);
                        break;
                }
            }

            // This runs after the status colour, so a seat whose ticket id matches a selected
            // ticket ends up green. It picks the lower- or upper-berth green image by position.
            for (VimoTicket ticket : ticketArrayList) {
                // The loop does not stop at the first match, but every match sets the same green
                // image.
                if (seat.getTicketId() == ticket.getTicketId()) {
                    int greenPosition = seat.ChoSo % 6;
                    textView.setBackgroundResource(greenPosition == 1 || greenPosition == 2 || greenPosition == 3
                            ? R.drawable.src_assets_images_ic_train_seat_bottom_green
                            : R.drawable.src_assets_images_ic_train_seat_top_green);
                }
            }
        }
    }

    @Override
    public void setSeatState(int seatNumber) {
        // The seat number is the same key used in maps.
        TextView textView = maps.get(seatNumber);
        // This uses the same last-match lookup as the click handler, so an unknown number leaves
        // an empty Seat.
        Seat seat = new Seat();
        for (Seat seat1 : seats) {
            if (seat1.getChoSo() == seatNumber) {
                seat = seat1;
            }
        }

        // For example, seat 9 gives 9 % 6 = 3 and uses the lower image, while seat 12 gives 0 and
        // uses the upper image.
        int position = seatNumber % 6;
        boolean bottom = position == 1 || position == 2 || position == 3;
        // Unlike refreshView, this ignores the seat's status: the label becomes green on a ticket
        // match and white otherwise, even for a sold seat.
        for (VimoTicket ticket : ticketArrayList) {
            if (seat.getTicketId() == ticket.getTicketId()) {
                textView.setBackgroundResource(bottom ? R.drawable.src_assets_images_ic_train_seat_bottom_green
                        : R.drawable.src_assets_images_ic_train_seat_top_green);
                return;
            }
        }
        textView.setBackgroundResource(bottom ? R.drawable.src_assets_images_ic_train_seat_bottom_white
                : R.drawable.src_assets_images_ic_train_seat_top_white);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> array) {
        // Only the reference is stored, so later additions to the caller's list appear on the next
        // refreshView or setSeatState call.
        ticketArrayList = array;
    }

    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        // Stores the list and callback that the click handlers and later redraws use. Unlike
        // refreshView, this neither marks seats available nor applies the green selection colour,
        // so taps still fail until refreshView runs.
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;


        for (Seat seat : seats) {
            // As in refreshView, each ChoSo must have a matching label in maps.
            TextView textView = maps.get(seat.ChoSo);

            mapSelects.put(seat.ChoSo, false);

            if (seat.Status != null) {
                int position = seat.ChoSo % 6;
                boolean bottom = position == 1 || position == 2 || position == 3;
                // The colour mapping is the same as in refreshView. Codes without a case, such as
                // 4, keep the background that the layout or an earlier call set.
                switch (seat.Status.Status) {
                    case 1:
                        textView.setBackgroundResource(bottom ? R.drawable.src_assets_images_ic_train_seat_bottom_red
                                : R.drawable.src_assets_images_ic_train_seat_top_red);
                        break;
                    case 2:
                        textView.setBackgroundResource(bottom ? R.drawable.src_assets_images_ic_train_seat_bottom_orange
                                : R.drawable.src_assets_images_ic_train_seat_top_orange);
                        break;
                    case 3:
                        textView.setBackgroundResource(bottom ? R.drawable.src_assets_images_ic_train_seat_bottom_white
                                : R.drawable.src_assets_images_ic_train_seat_top_white);
                        break;
                    case 5:
                        textView.setBackgroundResource(bottom ? R.drawable.src_assets_images_ic_train_seat_bottom_violet
                                : R.drawable.src_assets_images_ic_train_seat_top_violet);
                        break;
                }
            }

        }
    }
}
