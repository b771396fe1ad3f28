/*
 * Shows a 56-place wagon as numbered, clickable TextViews and colours each one by the status of
 * its matching Seat. init inflates the layout and keys every label by the number printed on it in
 * the inherited maps. It also marks each of those numbers unavailable in mapAvailableSeat.
 * updateData then stores the seat list and the listener, marks the listed numbers available and
 * paints them. A click looks up the Seat by its number and either passes it to the OnSeatSeclected
 * callback and repaints, or shows a warning chosen by status; setSelectList supplies the tickets
 * that refreshView and setSeatState use to paint chosen seats green over their status colour.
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

public class WagonTwentySixView extends WagonView {
    /**
     * Callback set by updateData; the click handler calls it with the seat number, true and the
     * clicked label when a status-3 seat with a nonzero price is tapped.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat list set by updateData; the click handler, refreshView and setSeatState read it to find
     * the Seat for a printed number through getChoSo or ChoSo.
     */
    private List<Seat> seats;

    public WagonTwentySixView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Inflating with this as the root attaches the layout to this view, so the lookups below
        // search its children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_twentysix, this);

        TextView button1 = v.findViewById(R.id.tv1);
        // The key is the number printed on the label, not the tv index, so the label text decides
        // which Seat it stands for. Text that is not a number makes Integer.valueOf throw, and if
        // two labels show the same number only the later one stays in maps.
        maps.put(Integer.valueOf(button1.getText().toString()), button1);
        TextView button2 = v.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(button2.getText().toString()), button2);
        TextView button3 = v.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(button3.getText().toString()), button3);
        TextView button4 = v.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(button4.getText().toString()), button4);
        TextView button5 = v.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(button5.getText().toString()), button5);
        TextView button6 = v.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(button6.getText().toString()), button6);
        TextView button7 = v.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(button7.getText().toString()), button7);
        TextView button8 = v.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(button8.getText().toString()), button8);
        TextView button9 = v.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(button9.getText().toString()), button9);
        TextView button10 = v.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(button10.getText().toString()), button10);
        TextView button11 = v.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(button11.getText().toString()), button11);
        TextView button12 = v.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(button12.getText().toString()), button12);
        TextView button13 = v.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(button13.getText().toString()), button13);
        TextView button14 = v.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(button14.getText().toString()), button14);
        TextView button15 = v.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(button15.getText().toString()), button15);
        TextView button16 = v.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(button16.getText().toString()), button16);
        TextView button17 = v.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(button17.getText().toString()), button17);
        TextView button18 = v.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(button18.getText().toString()), button18);
        TextView button19 = v.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(button19.getText().toString()), button19);
        TextView button20 = v.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(button20.getText().toString()), button20);
        TextView button21 = v.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(button21.getText().toString()), button21);
        TextView button22 = v.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(button22.getText().toString()), button22);
        TextView button23 = v.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(button23.getText().toString()), button23);
        TextView button24 = v.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(button24.getText().toString()), button24);
        TextView button25 = v.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(button25.getText().toString()), button25);
        TextView button26 = v.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(button26.getText().toString()), button26);
        TextView button27 = v.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(button27.getText().toString()), button27);
        TextView button28 = v.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(button28.getText().toString()), button28);
        TextView button29 = v.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(button29.getText().toString()), button29);
        TextView button30 = v.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(button30.getText().toString()), button30);
        TextView button31 = v.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(button31.getText().toString()), button31);
        TextView button32 = v.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(button32.getText().toString()), button32);
        TextView button33 = v.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(button33.getText().toString()), button33);
        TextView button34 = v.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(button34.getText().toString()), button34);
        TextView button35 = v.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(button35.getText().toString()), button35);
        TextView button36 = v.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(button36.getText().toString()), button36);
        TextView button37 = v.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(button37.getText().toString()), button37);
        TextView button38 = v.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(button38.getText().toString()), button38);
        TextView button39 = v.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(button39.getText().toString()), button39);
        TextView button40 = v.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(button40.getText().toString()), button40);
        TextView button41 = v.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(button41.getText().toString()), button41);
        TextView button42 = v.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(button42.getText().toString()), button42);
        TextView button43 = v.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(button43.getText().toString()), button43);
        TextView button44 = v.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(button44.getText().toString()), button44);
        TextView button45 = v.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(button45.getText().toString()), button45);
        TextView button46 = v.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(button46.getText().toString()), button46);
        TextView button47 = v.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(button47.getText().toString()), button47);
        TextView button48 = v.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(button48.getText().toString()), button48);
        TextView button49 = v.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(button49.getText().toString()), button49);
        TextView button50 = v.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(button50.getText().toString()), button50);
        TextView button51 = v.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(button51.getText().toString()), button51);
        TextView button52 = v.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(button52.getText().toString()), button52);
        TextView button53 = v.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(button53.getText().toString()), button53);
        TextView button54 = v.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(button54.getText().toString()), button54);
        TextView button55 = v.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(button55.getText().toString()), button55);
        TextView button56 = v.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(button56.getText().toString()), button56);

        // Only the labels kept in maps get a listener here. Every number starts unavailable until
        // updateData marks the numbers found in seats as available.
        for (TextView mButton : maps.values()) {
            mapAvailableSeat.put(Integer.parseInt((mButton.getText().toString())), false);
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView view1 = (TextView) view;
                    // A new Seat is the fallback when no Seat in seats has this number. If several
                    // Seats match, the last one wins because the loop never stops early.
                    Seat  seat1 = new Seat();
                    for (Seat s1: seats
                         ) {
                        if(s1.getChoSo() == Integer.valueOf(view1.getText().toString())){
                            seat1 = s1;
                        }
                    }
                    // Example: label 12, whose Seat has status 3 and which updateData marked
                    // available, enters this branch, and with a price of 0 it only shows the
                    // warning and selects nothing. A number absent from seats keeps false from
                    // init, fails this test and gets the sold warning in the next branch.
                    if (mapAvailableSeat.get(Integer.valueOf(view1.getText().toString()))&& seat1.getStatus() != null && seat1.getStatus().Status == 3) {
                        if(seat1.getGiaVe() == 0){
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }
                        // Passes true as the selected flag along with the label itself, then
                        // repaints every listed seat so that tickets the caller has added through
                        // setSelectList show green.
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(view1.getText().toString()), true, view1);
                        refreshView();
                    } else if(!mapAvailableSeat.get(Integer.valueOf(view1.getText().toString())) || seat1.getStatus() == null || seat1.getStatus().Status == 1 || seat1.getStatus().Status == 4){
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if(seat1.getStatus().Status == 2){
                        showChoseSeatWarning("Chỗ đang được giao dịch");
                    }else if(seat1.getStatus().Status == 5){
                        showChoseSeatWarning("Chỗ chặng dài hơn");
                    }

                }
            });
        }

    }

    @Override
    public void refreshView() {

        // Seats with status 4 or any unlisted code keep the background they already had, unless
        // the ticket loop below turns them green.
        for (Seat s : seats) {
            // Each ChoSo must match a printed label; otherwise maps.get returns null and the calls
            // below fail.
            TextView buttonStatus = maps.get(s.ChoSo);
            // Clears the selection flag of every listed seat on each refresh.
            mapSelects.put(s.ChoSo, false);

            if (s.Status != null) {
                if (s.Status.Status == 3) { // chưa bán
                    // Numbers above 28 use the top drawable and the rest use the bottom one: seat
                    // 29 gets the top white image and seat 28 the bottom white one.
                    buttonStatus.setBackgroundResource(s.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);

                } else if (s.Status.Status == 5) {
                    buttonStatus.setBackgroundResource(s.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_violet : R.drawable.src_assets_images_ic_train_seat_bottom_violet);

                } else if (s.Status.Status == 1) {
                    buttonStatus.setBackgroundResource(s.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_red : R.drawable.src_assets_images_ic_train_seat_bottom_red);

                } else if (s.Status.Status == 2) {
                    buttonStatus.setBackgroundResource(s.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_orange : R.drawable.src_assets_images_ic_train_seat_bottom_orange);

                }

            }
            // Runs after the status colours, so a seat whose ticket id matches any ticket from
            // setSelectList ends up green whatever its status.
            for (VimoTicket ticket : ticketArrayList) {
                if (s.getTicketId() == ticket.getTicketId()) {
                    buttonStatus.setBackgroundResource(s.getChoSo() > 28 ? R.drawable.src_assets_images_ic_train_seat_top_green : R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
            }

        }
    }
    /**
     * Repaints a single label: green when its Seat's ticket id matches a selected ticket,
     * otherwise white, without looking at the seat's status.
     */
    @Override
    public void setSeatState(int seatID){
        TextView buttonStatus = maps.get(seatID);
        // Fallback for a number that has no Seat in seats; the ticket comparison below then uses
        // the ticket id of this new Seat.
        Seat seat = new Seat();
        for (Seat s: seats
        ) {
            if(s.getChoSo() == seatID){
                seat = s;
            }
        }
        for (VimoTicket ticket : ticketArrayList) {
            if (seat.getTicketId() == ticket.getTicketId()) {
                buttonStatus.setBackgroundResource(seatID > 28 ? R.drawable.src_assets_images_ic_train_seat_top_green : R.drawable.src_assets_images_ic_train_seat_bottom_green);
                // Returning here stops the white default below from overwriting the green.
                return;
            }
        }
        // Reached only when no selected ticket matched; it uses the same split at 28, so seat 40
        // gets the top white image and seat 5 the bottom one.
        buttonStatus.setBackgroundResource(seatID > 28 ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);
    }
    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up in refreshView and setSeatState without calling this again.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> selectList){
        ticketArrayList = selectList;
    }
    /**
     * Stores the listener and the seats. For each listed seat it then marks the number available,
     * clears its selection flag and paints it by status with the same colours and split at 28 as
     * refreshView, but skips the green pass for selected tickets.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        for (Seat s : seats) {
            TextView buttonStatus = maps.get(s.ChoSo);
            // Keyed by the label text, which equals ChoSo because maps was built from that text.
            // Every listed seat becomes available whatever its status, and the click handler's
            // status checks decide the rest; numbers that exist only in the layout keep false from
            // init.
            mapAvailableSeat.put(Integer.parseInt((buttonStatus.getText().toString())), true);
            mapSelects.put(s.ChoSo, false);
            if (s.Status != null) {
                if (s.Status.Status == 3) { // chưa bán
                    mapAvailableSeat.put(Integer.parseInt((buttonStatus.getText().toString())), true);
                    buttonStatus.setBackgroundResource(s.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_white : R.drawable.src_assets_images_ic_train_seat_bottom_white);

                } else if (s.Status.Status == 5) {
                    buttonStatus.setBackgroundResource(s.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_violet : R.drawable.src_assets_images_ic_train_seat_bottom_violet);

                } else if (s.Status.Status == 1) {
                    buttonStatus.setBackgroundResource(s.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_red : R.drawable.src_assets_images_ic_train_seat_bottom_red);

                } else if (s.Status.Status == 2) {
                    buttonStatus.setBackgroundResource(s.ChoSo > 28 ? R.drawable.src_assets_images_ic_train_seat_top_orange : R.drawable.src_assets_images_ic_train_seat_bottom_orange);

                }

            }
        }
    }
}
