/*
 * Shows a grid of numbered seat views, colours each one by the status code of its matching Seat,
 * and turns a tap into either a selection callback or a warning. init indexes the views by the
 * number shown in their text and marks every number unavailable. updateData must then supply the
 * seat list and listener before any tap, refreshView or setSeatState, because all of them walk the
 * seats field. Seats whose ticket id appears in the list given to setSelectList are painted green
 * over their status colour.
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

public class WagonTweentyNineView extends WagonView {

    /**
     * Called with the seat number, true and the tapped view when a status-3 seat with a nonzero
     * price is tapped; only updateData sets it.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Holds the list from the last updateData call and is null until then, so a tap, refreshView
     * or setSeatState before that call throws a NullPointerException.
     */
    private List<Seat> seats;

    public WagonTweentyNineView(Context context) {
        super(context);
    }

    @Override
    protected void init(){
        // The layout is attached to this view itself, so the lookups below search the inflated
        // seat grid.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_tweentynine, this);
        TextView tv = view.findViewById(R.id.tv1);
        // Keys come from each view's displayed text, not its id, so the text must parse as an
        // integer or Integer.valueOf throws NumberFormatException; two views with the same text
        // would leave only the later one in maps.
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv.getText().toString()),tv);
        tv = view.findViewById(R.id.tv10);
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

        // Every indexed number starts unavailable, and only updateData sets a number to true, so a
        // view whose number is absent from every seat list stays unselectable.
        for (TextView seat : maps.values()){
            mapAvailableSeat.put(Integer.valueOf(seat.getText().toString()), false);
            seat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView t = (TextView) v;
                    Seat s = new Seat();
                    // The scan has no break, so if two seats share a number the last one wins; if
                    // none matches, s stays a fresh Seat.
                    for (Seat item : seats) {
                        if (item.getChoSo() == Integer.valueOf(t.getText().toString())) {
                            s = item;

                        }
                    }
                    // Example: seat 14 with status 3 and price 0 gets the unsold warning; with a
                    // nonzero price the listener fires and refreshView repaints all seats.
                    if (mapAvailableSeat.get(Integer.valueOf(t.getText().toString())) && s.getStatus() != null && s.getStatus().Status == 3) {
                        if(s.getGiaVe() == 0){
                            showChoseSeatWarning("Chỗ chưa bán");
                        }else {
                            // Every successful tap passes true; refreshView then recolours each
                            // seat from its status and the ticket list.
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(t.getText().toString()), true, t);
                            refreshView();
                        }
                    } else if (mapAvailableSeat.get(Integer.valueOf(t.getText().toString())) && s.getStatus() != null && (s.getStatus().Status != 1 && s.getStatus().Status != 4)) {
                        // Reached for an available seat whose status is not 1, 3 or 4; codes 2 and
                        // 5 get their own warnings, while any other code, such as 6, does nothing.
                        if (s.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (s.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Covers unavailable numbers, a null status, and status codes 1 and 4.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    @Override
    public void refreshView(){
        // Resets each listed seat's selection flag to false while repainting it.
        for(Seat item : seats) {
            TextView t = maps.get(item.ChoSo);
            mapSelects.put(item.ChoSo, false);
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
            // A ticket-id match paints the seat green over its status colour; a seat with a null
            // status and no match keeps its previous background.
            for(VimoTicket itm : ticketArrayList){
                if(item.getTicketId() == itm.getTicketId()){
                    t.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                }
            }
        }
    }

    /**
     * Paints one seat green if its ticket id matches any ticket in the list, otherwise white,
     * whatever its status code.
     */
    @Override
    public void setSeatState(int id){
        // maps.get returns null for a number not in the layout, which makes setBackgroundResource
        // throw.
        TextView t = maps.get(id);
        boolean isChosen = false;
        // If no seat has this number, the fresh Seat's ticket id is compared instead.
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
        if(isChosen){
            t.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
        }else{
            t.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
        }

    }

    /**
     * Keeps the caller's list itself, so later changes to it show on the next refresh.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList){
        this.ticketArrayList = ticketArrayList;
    }


    /**
     * Takes over the listener and the list, marks each listed number available, and paints it by
     * status.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected seatListener) {
        onSeatSeclected = seatListener;
        this.seats = seats;
        for(Seat item : seats){
            // Every ChoSo must be a number shown in the layout; otherwise t is null and the next
            // line throws.
            TextView t =maps.get(item.ChoSo);
            mapAvailableSeat.put(Integer.parseInt(t.getText().toString()),true);
            mapSelects.put(item.ChoSo, false);
            // A seat with no status is still marked available but keeps its current background;
            // tapping it gives the sold warning because the status checks fail.
            if(item.Status == null){
                continue;
            }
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
