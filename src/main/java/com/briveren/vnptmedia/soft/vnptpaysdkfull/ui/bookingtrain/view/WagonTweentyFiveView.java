/*
 * Draws a train wagon of thirty numbered berth labels and lets the user pick one. init inflates
 * the layout and keys each label by its own number in the inherited maps, marking every label
 * unavailable. updateData then stores the seat list and callback, marks listed seats available and
 * colours them by status. A click looks up the seat and either reports it through the callback or
 * shows a warning. setSelectList supplies the tickets that refreshView and setSeatState paint
 * green. updateData must run before any click, refreshView or setSeatState, because all three read
 * the seat list it stores.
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

public class WagonTweentyFiveView extends WagonView {

    /**
     * Set by updateData; it receives the seat number, true and the clicked label when a free,
     * priced seat is chosen.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat data for this wagon, held by reference from updateData and null until then.
     */
    private List<Seat> seats;

    public WagonTweentyFiveView(Context context) {
        super(context);
    }

    @Override
    protected void init() {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below search the new layout.
        View v = inflater.inflate(R.layout.view_wagon_tweentyfive, this);
        // seat numbers are read from the labels in the layout
        TextView tv1 = v.findViewById(R.id.tv1);
        // Integer.valueOf throws NumberFormatException if a label's text is not a plain number,
        // and two labels with the same text would leave only the later one in maps.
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


        // Every label gets an availability entry of false here, so the Boolean unboxing in the
        // click handler always finds a value; updateData later flips listed seats to true.
        for (TextView tv : maps.values()
        ) {
            mapAvailableSeat.put(Integer.valueOf(tv.getText().toString()), false);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    Seat seat = new Seat();
                    // Falls back to a blank Seat when no entry matches the label number; with
                    // several matches the last one wins, because the loop does not stop early.
                    for (Seat st : seats
                    ) {
                        if (st.getChoSo() == Integer.valueOf(tv.getText().toString())) {
                            seat = st;
                        }
                    }
                    // Selecting needs the seat to be listed by updateData, to have a status, and
                    // for that status to be 3. For example, label 12 with status 3 and price 0
                    // only warns, while a non-zero price passes 12, true and the label to the
                    // callback and then repaints the wagon.
                    if (mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        if (seat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                        } else {
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(tv.getText().toString()), true, tv);
                            refreshView();
                        }

                    } else if (!mapAvailableSeat.get(Integer.valueOf(tv.getText().toString())) || seat.getStatus() == null || seat.getStatus().Status == 1 || seat.getStatus().Status == 4) {
                        // Reached for an unlisted seat, a missing status, or status 1 or 4;
                        // statuses 2 and 5 get their own messages below, and any other status on a
                        // listed seat does nothing.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if(seat.getStatus().Status == 2) {
                        showChoseSeatWarning("Chỗ đang được giao dịch");
                    }else if (seat.getStatus().Status == 5) {
                        showChoseSeatWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }
    }

    @Override
    public void refreshView() {
        // Repaints every listed seat from its status and clears its entry in mapSelects; statuses
        // other than 1, 2, 3 and 5 leave the current background as it is. Unlike updateData, it
        // does not touch mapAvailableSeat.
        for (Seat seat : seats
        ) {
            TextView tv = maps.get(seat.ChoSo);
            mapSelects.put(seat.ChoSo, false);

            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3) {
                    // ghế trống
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (seat.Status.Status == 5) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }

            // Runs after the status colours, so a seat whose ticket id equals that of any ticket
            // in the list from setSelectList ends up green whatever its status.
            for (VimoTicket ticket : ticketArrayList
            ) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }

            }
        }
    }

    /**
     * Resets one label to white, or to green when its seat's ticket id matches a ticket in the
     * selected list. The status is not consulted, so a sold seat passed here also turns white. A
     * number with no label makes maps return null, and the final call throws.
     */
    @Override
    public void setSeatState(int seat) {
        TextView tv = maps.get(seat);
        Seat seat1 = new Seat();
        for (Seat st : seats
        ) {
            if (st.getChoSo() == seat) {
                seat1 = st;
            }
        }
        int background = R.drawable.src_assets_images_ic_train_bed_white;
        for (VimoTicket ticket : ticketArrayList
        ) {
            if (seat1.getTicketId() == ticket.getTicketId()) {
                background = R.drawable.src_assets_images_ic_train_bed_green;
                break;
            }
        }
        tv.setBackgroundResource(background);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        // Keeps the caller's list itself, so later changes to it show up on the next refreshView
        // or setSeatState.
        this.ticketArrayList = ticketArrayList;
    }

    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;

        for (Seat seat : seats
        ) {
            // Each seat number must match a label from init, otherwise tv is null and the next
            // line throws. A listed seat is marked available whatever its status, and the status
            // only chooses the colour.
            TextView tv = maps.get(seat.ChoSo);
            mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);

            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (seat.Status.Status == 2) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (seat.Status.Status == 3) {
                    // ghế trống
                    mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (seat.Status.Status == 5) {
                    tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }
        }
    }
}
