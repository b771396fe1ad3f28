/*
 * Shows a layout of 32 numbered seat cells for one wagon, colours each cell by its seat status,
 * and turns clicks into seat selections or warnings. init runs first and keys each cell by the
 * number printed on it. updateData then supplies the seat list and callback and marks those seats
 * available. setSelectList supplies the tickets already chosen. refreshView and setSeatState
 * repaint cells, painting any seat whose ticket id matches a chosen ticket green. The
 * number-to-cell map and the availability and selection maps are inherited from WagonView and
 * shared by every method here.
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

public class WagonFiveView extends WagonView {

    private OnSeatSeclected onSeatSeclected;
    private List<Seat> seats;

    public WagonFiveView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // The layout text of each cell must parse as an integer, or Integer.valueOf throws during
        // init; that number becomes the seat's key, so a cell showing "17" is stored under 17.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_five, this);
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
        // Every cell starts unavailable; only seats later passed to updateData are flipped to
        // true, so clicks on cells missing from that list always fall through to the final
        // "already sold" warning.
        for (TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) v;

                    // A blank Seat stands in when no seat in the list matches the clicked number;
                    // if several match, the last one wins. The loop reads the list stored by
                    // updateData.
                    Seat seat = new Seat();
                    for (Seat seat1 : seats) {
                        if (seat1.getChoSo() == Integer.valueOf(textView.getText().toString())) {
                            seat = seat1;
                        }
                    }
                    // Only an available seat with status 3 can be selected. A zero fare is
                    // rejected with a warning; otherwise the callback gets the seat number, true
                    // and the cell, and the whole wagon is repainted. For example, seat 17 with
                    // status 3 and a nonzero fare calls onSeatSeclected(17, true, view).
                    if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        if (seat.getGiaVe() == 0)
                            showChoseSeatWarning("Chỗ chưa bán");
                        else {
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(textView.getText().toString()), true, textView);
                            refreshView();
                        }
                    } else if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                        // This branch is reached only for status values other than 1, 3 and 4.
                        // Statuses 2 and 5 each get their own warning, and any other value shows
                        // nothing.
                        if (seat.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (seat.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // This branch covers unavailable cells, a null status, and statuses 1 and
                        // 4.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    @Override
    public void refreshView() {
        // Repaints every seat in the list from its status, then overlays the chosen-ticket colour.
        // Status 4, or a null status, leaves the cell's current background in place.
        for (Seat seat : seats) {
            TextView seatView = maps.get(seat.ChoSo);

            // Every listed seat's selection flag is cleared on each repaint.
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2) {
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3) {
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (seat.Status.Status == 5) {
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }

            // Green is applied after the status colour, so a seat with a chosen ticket shows green
            // whatever its status. For example, a seat with status 1 whose ticket id is in the
            // list ends up green, not red.
            for(VimoTicket vimoTicket : ticketArrayList){
                if(seat.getTicketId() == vimoTicket.getTicketId()){
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }


        }
    }

    @Override
    public void setSeatState(int choSo) {
        // Toggles a single cell between white and green depending only on whether its seat's
        // ticket id appears among the chosen tickets; the seat's status is not consulted here.
        TextView seatView = maps.get(choSo);
        Seat seat = new Seat();
        for (Seat seat1 : seats) {
            if (seat1.getChoSo() == choSo) {
                seat = seat1;
            }
        }

        // The flag stays true unless at least one chosen ticket shares the seat's ticket id.
        boolean empty = true;
        for (VimoTicket vimoTicket : ticketArrayList) {
            if (seat.getTicketId() == vimoTicket.getTicketId()) {
                empty = false;
            }
        }

        if(empty){
            seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
        } else {
            seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        // Stores the caller's list itself, so later changes the caller makes to it show up in the
        // next refreshView or setSeatState.
        this.ticketArrayList = ticketArrayList;
    }

    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        // This seat list is the one the click handler and refreshView search, so it must be set
        // before either runs.
        this.seats = seats;
        for (Seat seat : seats) {
            TextView seatView = maps.get(seat.ChoSo);
            // The key is re-read from the cell's text rather than taken from ChoSo; both match
            // because init keyed each cell by its own text.
            mapAvailableSeat.put(Integer.parseInt(seatView.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);

            // Colours follow the same status mapping as refreshView, but there is no green
            // overlay, so chosen tickets only show after setSelectList followed by refreshView.
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2) {
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3) {
                    mapAvailableSeat.put(Integer.parseInt(seatView.getText().toString()), true);
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (seat.Status.Status == 5) {
                    seatView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }
}
