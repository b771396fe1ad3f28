/*
 * Lays out thirty numbered seat views and keeps their colours and tap handling in step with a list
 * of Seat objects and a list of chosen tickets. init indexes the views by their displayed number
 * and marks every number unavailable. updateData then stores the seats and listener, enables each
 * listed number, and paints it by status code. A tap on an enabled status-3 seat with a price
 * reports it to the listener and repaints everything through refreshView, which shows ticketed
 * seats in green. Other taps show warnings. setSeatState repaints a single seat on request.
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

public class WagonTweentyOneView extends WagonView{

    /**
     * Only updateData assigns this, so a valid tap before that call would find it unset; in
     * practice the seats loop fails first.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Null until updateData runs; every method that iterates it, including the tap handler, needs
     * that call first.
     */
    private List<Seat> seats;

    public WagonTweentyOneView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Inflating with this as the root makes the seat grid a child of this view, so
        // findViewById below finds the thirty seat views.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_tweentyone, this);
        TextView tv = view.findViewById(R.id.tv1);
        // The map key is the number printed on the view rather than its id, so a view's text must
        // be a plain integer or parsing throws NumberFormatException.
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);

        // Marking every number false here means a view never listed by updateData stays
        // unavailable and always gets the sold warning when tapped.
        for (TextView seat : maps.values()){
            mapAvailableSeat.put(Integer.valueOf(seat.getText().toString()), false);
            seat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView t = (TextView) v;
                    Seat s = new Seat();
                    // Finds the Seat with the tapped number; with no break, a later duplicate
                    // wins, and with no match the fresh Seat stays in s.
                    for (Seat item : seats) {
                        if (item.getChoSo() == Integer.valueOf(t.getText().toString())) {
                            s = item;

                        }
                    }
                    // The availability flag is checked before the status, so an unlisted number
                    // goes straight to the final else branch.
                    if (mapAvailableSeat.get(Integer.valueOf(t.getText().toString())) && s.getStatus() != null && s.getStatus().Status == 3 ) {
                        // A price of zero blocks selection even for status 3; for example, seat 7
                        // at price 0 shows a warning, and at any other price it is reported.
                        if(s.getGiaVe() == 0){
                            showChoseSeatWarning("Chỗ chưa bán");
                        }else {
                            // The number is parsed again from the view's text rather than taken
                            // from s, so the listener gets the displayed number.
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(t.getText().toString()), true, t);
                            refreshView();
                        }
                    } else if (mapAvailableSeat.get(Integer.valueOf(t.getText().toString()))  && s.getStatus() != null && (s.getStatus().Status != 1 && s.getStatus().Status != 4)) {
                        // This branch covers available seats whose status is anything except 1, 3
                        // and 4; only codes 2 and 5 produce a message, so a code such as 6 leaves
                        // the tap with no effect.
                        if (s.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (s.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Taken for unavailable numbers, seats with a null status, and status
                        // codes 1 and 4.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    @Override
    public void refreshView(){
        // Repaints each listed seat from scratch and sets its selection flag back to false.
        for(Seat item : seats) {
            TextView t = maps.get(item.ChoSo);
            mapSelects.put(item.ChoSo, false);
            // Status 4 and any code outside 1, 2, 3 and 5 leave the background as it was, as does
            // a null status.
            if (item.Status != null) {
                if (item.Status.Status == 1) {
                    t.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                } else if (item.Status.Status == 2) {
                    t.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                } else if (item.Status.Status == 3) {
                    t.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                } else if (item.Status.Status == 5) {
                    t.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                }
            }

            // Without a break, every ticket is compared; any ticket-id match turns the seat green,
            // overriding the status colour set just above.
            for(VimoTicket itm : ticketArrayList){
                if(item.getTicketId() == itm.getTicketId()){
                    t.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }

        }
    }

    @Override
    public void setSeatState(int id){
        // A number missing from maps gives a null t, so the final setBackgroundResource call would
        // throw.
        TextView t = maps.get(id);
        boolean isChosen = false;
        // When no listed seat has this number, the comparison below uses this fresh Seat's ticket
        // id.
        Seat seat = new Seat();
        for(Seat item : seats) {
            if(item.getChoSo() == id){
                seat = item;
            }
        }
        for(VimoTicket itm : ticketArrayList){
            if(seat.getTicketId() == itm.getTicketId()){
                isChosen = true;
            }
        }
        // Only two outcomes are possible here: green for a chosen seat, white otherwise, even if
        // the seat's status is sold or in transaction.
        if(isChosen){
            t.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
        }else{
            t.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList){
        // The list itself is stored, so refreshView and setSeatState read whatever the caller's
        // list contains at that moment.
        this.ticketArrayList = ticketArrayList;
    }


    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected seatListener) {
        // Replaces the previous listener and seat list; earlier availability flags stay true
        // because this method never resets them to false.
        onSeatSeclected = seatListener;
        this.seats = seats;
        for(Seat item : seats){
            // Each seat's ChoSo must match a displayed number; otherwise maps.get returns null and
            // reading its text throws.
            TextView t =maps.get(item.ChoSo);
            mapAvailableSeat.put(Integer.parseInt(t.getText().toString()),true);
            mapSelects.put(item.ChoSo, false);
            // A seat with a null status is enabled but left with whatever background it had; a tap
            // on it still shows the sold warning because the status checks need a non-null status.
            if(item.Status == null){
                continue;
            }
            // Status codes map to backgrounds: 1 red, 2 orange, 3 white, 5 violet; any other code
            // keeps the current background.
            if(item.Status.Status == 1){
                t.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
            }else if (item.Status.Status ==2){
                t.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
            }else if (item.Status.Status ==3){
                mapAvailableSeat.put(Integer.parseInt(t.getText().toString()),true);
                t.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
            }else if (item.Status.Status == 5){
                t.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
            }
        }
    }
}
