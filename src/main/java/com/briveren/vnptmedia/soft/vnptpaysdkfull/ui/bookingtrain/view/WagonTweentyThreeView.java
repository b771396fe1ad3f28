/*
 * Lays out a 20-cell wagon and turns clicks on its numbered cells into seat choices. init inflates
 * the layout, maps each seat number printed on a cell to that cell and gives every cell a click
 * handler. updateData supplies the seat list and callback and sets each cell's colour and presence
 * flag. A click either forwards a priced status-3 seat to the callback and then repaints through
 * refreshView, or shows a message for the seat's state. setSelectList supplies the tickets that
 * refreshView and setSeatState paint green. The click handler needs updateData to have run first.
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

public class WagonTweentyThreeView extends WagonView {

    /**
     * Last seat list given to updateData, shared by the click handler and both repaint methods; it
     * is null until that call.
     */
    private List<Seat> seats;
    /**
     * Receives (seat number, true, cell) for an accepted click.
     */
    private OnSeatSeclected onSeatSeclected;

    public WagonTweentyThreeView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_tweentythree, this);
        TextView textViewSeat1 = view.findViewById(R.id.tv1);
        // Keys are the integers parsed from each cell's text, so incoming ChoSo values must equal
        // these labels, and text that is not a number fails with NumberFormatException.
        maps.put(Integer.valueOf(textViewSeat1.getText().toString()), textViewSeat1);
        TextView textViewSeat2 = view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(textViewSeat2.getText().toString()), textViewSeat2);
        TextView textViewSeat3 = view.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(textViewSeat3.getText().toString()), textViewSeat3);
        TextView textViewSeat4 = view.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(textViewSeat4.getText().toString()), textViewSeat4);
        TextView textViewSeat5 = view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(textViewSeat5.getText().toString()), textViewSeat5);
        TextView textViewSeat6 = view.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(textViewSeat6.getText().toString()), textViewSeat6);
        TextView textViewSeat7 = view.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(textViewSeat7.getText().toString()), textViewSeat7);
        TextView textViewSeat8 = view.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(textViewSeat8.getText().toString()), textViewSeat8);
        TextView textViewSeat9 = view.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(textViewSeat9.getText().toString()), textViewSeat9);
        TextView textViewSeat10 = view.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(textViewSeat10.getText().toString()), textViewSeat10);
        TextView textViewSeat11 = view.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(textViewSeat11.getText().toString()), textViewSeat11);
        TextView textViewSeat12 = view.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(textViewSeat12.getText().toString()), textViewSeat12);
        TextView textViewSeat13 = view.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(textViewSeat13.getText().toString()), textViewSeat13);
        TextView textViewSeat14 = view.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(textViewSeat14.getText().toString()), textViewSeat14);
        TextView textViewSeat15 = view.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(textViewSeat15.getText().toString()), textViewSeat15);
        TextView textViewSeat16 = view.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(textViewSeat16.getText().toString()), textViewSeat16);
        TextView textViewSeat17 = view.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(textViewSeat17.getText().toString()), textViewSeat17);
        TextView textViewSeat18 = view.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(textViewSeat18.getText().toString()), textViewSeat18);
        TextView textViewSeat19 = view.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(textViewSeat19.getText().toString()), textViewSeat19);
        TextView textViewSeat20 = view.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(textViewSeat20.getText().toString()), textViewSeat20);

        // Setting every cell to false first makes the Boolean unboxing in onClick safe for any
        // cell of this view, even before updateData marks seats present.
        for (TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    TextView textView = (TextView) view;
                    Seat chooseSeat = new Seat();
                    // If no stored seat carries the clicked number, chooseSeat remains the new
                    // Seat; with duplicate numbers, the last one in the list is used.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(textView.getText().toString())) {
                            chooseSeat = seat;
                        }
                    }
                    // Example: a present seat 12 with status 3 and price 0 gets the not-sold
                    // message and returns early; with a price, the callback runs for 12 and all
                    // listed cells are recoloured.
                    if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && chooseSeat.getStatus() != null && chooseSeat.getStatus().Status == 3) {
                        if (chooseSeat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(textView.getText().toString()), true, textView);
                        refreshView();
                    } else if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && chooseSeat.getStatus() != null && chooseSeat.getStatus().Status != 1 && chooseSeat.getStatus().Status != 4) {
                        if (chooseSeat.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (chooseSeat.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Statuses 1 and 4, a missing status, and cells without data, end here.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Recolours every stored seat by status (codes other than 1, 2, 3 and 5 leave the background
     * as it is), then turns green each seat whose ticket id appears in ticketArrayList, overriding
     * the status colour; mapSelects is cleared to false for each seat.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            // A ChoSo with no matching cell gives null here and the call below throws
            // NullPointerException.
            TextView textViewPosition = maps.get(seat.ChoSo);
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    textViewPosition.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2) {
                    textViewPosition.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3) {
                    textViewPosition.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (seat.Status.Status == 5) {
                    textViewPosition.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }

            // Matching runs over the whole ticket list without stopping; extra matches repeat the
            // same green.
            for (VimoTicket vimoTicket : ticketArrayList) {
                if (seat.getTicketId() == vimoTicket.getTicketId()) {
                    textViewPosition.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }
        }
    }

    /**
     * Shows one cell as chosen (green) or not (white) using only the ticket match; the seat's
     * status colour is not restored here.
     */
    @Override
    public void setSeatState(int choSo) {
        TextView textViewPosition = maps.get(choSo);

        Seat chooseSeat = new Seat();

        for (Seat seat : seats) {
            if (seat.getChoSo() == choSo) {
                chooseSeat = seat;
            }
        }
        // Set on the first ticket match; if it is still false after the loop, the cell is painted
        // white.
        boolean done = false;
        for (VimoTicket vimoTicket : ticketArrayList) {
            if (chooseSeat.getTicketId() == vimoTicket.getTicketId()) {
                textViewPosition.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                done = true;
                break;
            }
        }
        if (!done) {
            textViewPosition.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        // Stores the reference itself, so edits the caller makes to the list later are seen by the
        // next repaint.
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Replaces the seat list and callback, marks each listed seat present and paints it by status.
     * Nothing clears cells left out of the list, so they keep the flag and colour from before.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        for (Seat seat : seats) {
            TextView textViewPosition = maps.get(seat.ChoSo);
            // The seat number is taken from the cell text, which matches seat.ChoSo through the
            // keys set in init.
            mapAvailableSeat.put(Integer.parseInt(textViewPosition.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    textViewPosition.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2) {
                    textViewPosition.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3) {
                    // Repeats the true already written above for this seat.
                    mapAvailableSeat.put(Integer.parseInt(textViewPosition.getText().toString()), true);
                    textViewPosition.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (seat.Status.Status == 5) {
                    textViewPosition.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }
}
