/*
 * Draws a train-car seat map of 84 numbered TextViews and turns taps on them into seat choices.
 * init inflates the layout, keys each TextView in maps by the number printed on it, marks every
 * number unavailable and installs a click listener per seat. updateData stores the Seat list and
 * callback, marks each listed seat available and paints it by status. refreshView repaints the
 * same way after a choice and paints seats tied to a ticket from setSelectList green, and
 * setSeatState repaints one seat green or white. The drawable follows one rule: bottom for 1, 2,
 * 5–22, 41–60, 81 and 82, top for 3, 4, 23–40, 61–80, 83 and 84.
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
import java.util.Iterator;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Uses maps, mapAvailableSeat, mapSelects, ticketArrayList and showChoseSeatWarning from
 * WagonView; these inherited maps are the state shared by init, the click listener, refreshView,
 * setSeatState and updateData.
 */
public class WagonTwoView extends WagonView {
    /**
     * Callback stored by updateData; the click listener calls it with the seat number, true and
     * the tapped view when a seat may be chosen.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat list stored by updateData as the caller's own list; the click listener, refreshView and
     * setSeatState look seats up in it by seat number.
     */
    private List<Seat> seats;
    public WagonTwoView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        LayoutInflater lay = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout to this view and returns it, so vChild
        // is this view and the lookups below search the inflated seat TextViews.
        View vChild = lay.inflate(R.layout.view_wagon_two, this);

        TextView s1 = vChild.findViewById(R.id.tv1);
        // Each seat is keyed by the number shown in its text, not by its view id, so tv7 is stored
        // under whatever number its text carries. A text that is not a whole number makes
        // Integer.valueOf throw NumberFormatException, and two views with the same text leave only
        // the later one in maps.
        maps.put(Integer.valueOf(s1.getText().toString()), s1);
        TextView s2 = vChild.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(s2.getText().toString()), s2);
        TextView s3 = vChild.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(s3.getText().toString()), s3);
        TextView s4 = vChild.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(s4.getText().toString()), s4);
        TextView s5 = vChild.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(s5.getText().toString()), s5);
        TextView s6 = vChild.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(s6.getText().toString()), s6);
        TextView s7 = vChild.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(s7.getText().toString()), s7);
        TextView s8 = vChild.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(s8.getText().toString()), s8);
        TextView s9 = vChild.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(s9.getText().toString()), s9);
        TextView s10 = vChild.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(s10.getText().toString()), s10);
        TextView s11 = vChild.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(s11.getText().toString()), s11);
        TextView s12 = vChild.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(s12.getText().toString()), s12);
        TextView s13 = vChild.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(s13.getText().toString()), s13);
        TextView s14 = vChild.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(s14.getText().toString()), s14);
        TextView s15 = vChild.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(s15.getText().toString()), s15);
        TextView s16 = vChild.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(s16.getText().toString()), s16);
        TextView s17 = vChild.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(s17.getText().toString()), s17);
        TextView s18 = vChild.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(s18.getText().toString()), s18);
        TextView s19 = vChild.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(s19.getText().toString()), s19);
        TextView s20 = vChild.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(s20.getText().toString()), s20);
        TextView s21 = vChild.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(s21.getText().toString()), s21);
        TextView s22 = vChild.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(s22.getText().toString()), s22);
        TextView s23 = vChild.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(s23.getText().toString()), s23);
        TextView s24 = vChild.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(s24.getText().toString()), s24);
        TextView s25 = vChild.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(s25.getText().toString()), s25);
        TextView s26 = vChild.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(s26.getText().toString()), s26);
        TextView s27 = vChild.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(s27.getText().toString()), s27);
        TextView s28 = vChild.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(s28.getText().toString()), s28);
        TextView s29 = vChild.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(s29.getText().toString()), s29);
        TextView s30 = vChild.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(s30.getText().toString()), s30);
        TextView s31 = vChild.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(s31.getText().toString()), s31);
        TextView s32 = vChild.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(s32.getText().toString()), s32);
        TextView s33 = vChild.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(s33.getText().toString()), s33);
        TextView s34 = vChild.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(s34.getText().toString()), s34);
        TextView s35 = vChild.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(s35.getText().toString()), s35);
        TextView s36 = vChild.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(s36.getText().toString()), s36);
        TextView s37 = vChild.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(s37.getText().toString()), s37);
        TextView s38 = vChild.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(s38.getText().toString()), s38);
        TextView s39 = vChild.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(s39.getText().toString()), s39);
        TextView s40 = vChild.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(s40.getText().toString()), s40);
        TextView s41 = vChild.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(s41.getText().toString()), s41);
        TextView s42 = vChild.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(s42.getText().toString()), s42);
        TextView s43 = vChild.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(s43.getText().toString()), s43);
        TextView s44 = vChild.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(s44.getText().toString()), s44);
        TextView s45 = vChild.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(s45.getText().toString()), s45);
        TextView s46 = vChild.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(s46.getText().toString()), s46);
        TextView s47 = vChild.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(s47.getText().toString()), s47);
        TextView s48 = vChild.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(s48.getText().toString()), s48);
        TextView s49 = vChild.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(s49.getText().toString()), s49);
        TextView s50 = vChild.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(s50.getText().toString()), s50);
        TextView s51 = vChild.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(s51.getText().toString()), s51);
        TextView s52 = vChild.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(s52.getText().toString()), s52);
        TextView s53 = vChild.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(s53.getText().toString()), s53);
        TextView s54 = vChild.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(s54.getText().toString()), s54);
        TextView s55 = vChild.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(s55.getText().toString()), s55);
        TextView s56 = vChild.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(s56.getText().toString()), s56);
        TextView s57 = vChild.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(s57.getText().toString()), s57);
        TextView s58 = vChild.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(s58.getText().toString()), s58);
        TextView s59 = vChild.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(s59.getText().toString()), s59);
        TextView s60 = vChild.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(s60.getText().toString()), s60);
        TextView s61 = vChild.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(s61.getText().toString()), s61);
        TextView s62 = vChild.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(s62.getText().toString()), s62);
        TextView s63 = vChild.findViewById(R.id.tv63);
        maps.put(Integer.valueOf(s63.getText().toString()), s63);
        TextView s64 = vChild.findViewById(R.id.tv64);
        maps.put(Integer.valueOf(s64.getText().toString()), s64);
        TextView s65 = vChild.findViewById(R.id.tv65);
        maps.put(Integer.valueOf(s65.getText().toString()), s65);
        TextView s66 = vChild.findViewById(R.id.tv66);
        maps.put(Integer.valueOf(s66.getText().toString()), s66);
        TextView s67 = vChild.findViewById(R.id.tv67);
        maps.put(Integer.valueOf(s67.getText().toString()), s67);
        TextView s68 = vChild.findViewById(R.id.tv68);
        maps.put(Integer.valueOf(s68.getText().toString()), s68);
        TextView s69 = vChild.findViewById(R.id.tv69);
        maps.put(Integer.valueOf(s69.getText().toString()), s69);
        TextView s70 = vChild.findViewById(R.id.tv70);
        maps.put(Integer.valueOf(s70.getText().toString()), s70);
        TextView s71 = vChild.findViewById(R.id.tv71);
        maps.put(Integer.valueOf(s71.getText().toString()), s71);
        TextView s72 = vChild.findViewById(R.id.tv72);
        maps.put(Integer.valueOf(s72.getText().toString()), s72);
        TextView s73 = vChild.findViewById(R.id.tv73);
        maps.put(Integer.valueOf(s73.getText().toString()), s73);
        TextView s74 = vChild.findViewById(R.id.tv74);
        maps.put(Integer.valueOf(s74.getText().toString()), s74);
        TextView s75 = vChild.findViewById(R.id.tv75);
        maps.put(Integer.valueOf(s75.getText().toString()), s75);
        TextView s76 = vChild.findViewById(R.id.tv76);
        maps.put(Integer.valueOf(s76.getText().toString()), s76);
        TextView s77 = vChild.findViewById(R.id.tv77);
        maps.put(Integer.valueOf(s77.getText().toString()), s77);
        TextView s78 = vChild.findViewById(R.id.tv78);
        maps.put(Integer.valueOf(s78.getText().toString()), s78);
        TextView s79 = vChild.findViewById(R.id.tv79);
        maps.put(Integer.valueOf(s79.getText().toString()), s79);
        TextView s80 = vChild.findViewById(R.id.tv80);
        maps.put(Integer.valueOf(s80.getText().toString()), s80);
        TextView s81 = vChild.findViewById(R.id.tv81);
        maps.put(Integer.valueOf(s81.getText().toString()), s81);
        TextView s82 = vChild.findViewById(R.id.tv82);
        maps.put(Integer.valueOf(s82.getText().toString()), s82);
        TextView s83 = vChild.findViewById(R.id.tv83);
        maps.put(Integer.valueOf(s83.getText().toString()), s83);
        TextView s84 = vChild.findViewById(R.id.tv84);
        maps.put(Integer.valueOf(s84.getText().toString()), s84);

        // Walks every TextView just stored in maps, once each, so every seat gets an availability
        // entry and its own listener.
        Iterator it = maps.values().iterator();
        while (it.hasNext()) {
            TextView seat = (TextView) it.next();
            // Every number starts unavailable, and a listed seat only becomes available through
            // updateData or a status-3 refreshView. This put also gives each tappable number an
            // entry, which the listener's mapAvailableSeat.get(...) == true test needs because
            // that comparison unboxes the Boolean.
            mapAvailableSeat.put(Integer.valueOf(seat.getText().toString()), false);
            // The listener reads the seat number back from the tapped view's text and searches
            // seats at tap time, so it always works on the list from the latest updateData.
            seat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView view = (TextView) v;
                    // Falls back to an empty Seat when no listed seat has this number. The loop
                    // does not stop at a match, so if two entries share a number the last one is
                    // used.
                    Seat s = new Seat();
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(view.getText().toString())) {
                            s = seat;
                        }
                    }
                    // A seat can be chosen only when it is marked available and its status is 3.
                    // For example, seat 12 with status 3 and a nonzero price calls back with (12,
                    // true, view) and then repaints; with price 0 it shows a warning instead.
                    if (mapAvailableSeat.get(Integer.valueOf(view.getText().toString()))== true
                            && s.getStatus() != null && s.getStatus().Status == 3) {
                        // A zero price blocks the choice: no callback and no repaint happen in
                        // this case.
                        if (s.getGiaVe()==0){
                            showChoseSeatWarning("Chỗ chưa bán");
                        } else {
                            // The callback runs before refreshView, so any change it makes to the
                            // ticket list or the seats is reflected when every seat is repainted.
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(view.getText().toString()), true, view);
                            refreshView();
                        }
                    } else if(mapAvailableSeat.get(Integer.valueOf(view.getText().toString()))== true
                            && s.getStatus() != null && s.getStatus().Status != 1
                            && s.getStatus().Status != 4){
                            // Reached for an available seat whose status is not 1, 3 or 4. Only
                            // statuses 2 and 5 show a warning; any other status, such as 0, ends
                            // the tap with no message and no callback.
                            if (s.getStatus().Status == 2) {
                                showChoseSeatWarning("Chỗ đang được giao dịch");
                            } else if (s.getStatus().Status==5){
                                showChoseSeatWarning("Chỗ chặng dài hơn");
                            }
                    }else {
                        // Reached for numbers not in seats, for a null status and for status 1 or 4. updateData marks
                        // every listed seat available, so for listed seats the status alone
                        // decides this branch.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }


    /**
     * Repaints every listed seat after a choice. Unlike updateData it does not mark every listed
     * seat available: only status-3 seats are set true here, and other entries keep what earlier
     * calls left. Each seat's flag in mapSelects is reset to false.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            // maps is keyed by the number in each view's text, so ChoSo finds the TextView showing
            // that number.
            TextView view = maps.get(seat.ChoSo);
            mapSelects.put(seat.ChoSo, false);
            // A null status, or a status outside 1, 2, 3 and 5 such as 4, leaves the view's
            // current background, so only the ticket pass below can change it.
            if (seat.getStatus()!=null) {
                // seat number decides between the bottom and top drawable; seats above 80 other than 81-84 keep their background
                if (seat.getStatus().Status == 1) {
                    // Status 1 is painted red, in the bottom or top drawable according to the seat
                    // number.
                    switch (seat.ChoSo) {
                        case 1: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red); break;
                        case 2: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red); break;
                        case 81: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red); break;
                        case 82: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red); break;
                        case 3: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red); break;
                        case 4: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red); break;
                        case 83: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red); break;
                        case 84: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red); break;
                        default:
                            // For numbers without a case, 5 to 22 are bottom seats, 23 to 40 fall
                            // to the final else and get the top drawable, 41 to 60 are bottom and
                            // 61 to 80 are top. For example, 30 fails the first test and is not
                            // above 40, so it gets top red.
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            } else if (seat.ChoSo > 40) {
                                if (seat.ChoSo <= 60)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                                else if (seat.ChoSo <= 80)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            } else {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            }
                            break;
                    }
                } else if (seat.getStatus().Status == 2 ) {
                    //orange
                    switch (seat.ChoSo) {
                        case 1: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange); break;
                        case 2: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange); break;
                        case 81: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange); break;
                        case 82: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange); break;
                        case 3: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange); break;
                        case 4: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange); break;
                        case 83: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange); break;
                        case 84: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange); break;
                        default:
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            } else if (seat.ChoSo > 40) {
                                if (seat.ChoSo <= 60)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                                else if (seat.ChoSo <= 80)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            } else {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            }
                            break;
                    }
                } else if (seat.getStatus().Status == 3) {
                    // This is the only place in refreshView that marks a seat available. It uses
                    // the number read back from the view's text, which equals ChoSo because maps
                    // is keyed by that text.
                    mapAvailableSeat.put(Integer.parseInt(view.getText().toString()), true);
                    //white
                    switch (seat.ChoSo) {
                        case 1: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); break;
                        case 2: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); break;
                        case 81: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); break;
                        case 82: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); break;
                        case 3: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white); break;
                        case 4: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white); break;
                        case 83: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white); break;
                        case 84: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white); break;
                        default:
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            } else if (seat.ChoSo > 40) {
                                if (seat.ChoSo <= 60)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                                else if (seat.ChoSo <= 80)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            } else {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            }
                            break;
                    }
                }else if (seat.getStatus().Status == 5) {
                    //violet
                    switch (seat.ChoSo) {
                        case 1: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet); break;
                        case 2: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet); break;
                        case 81: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet); break;
                        case 82: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet); break;
                        case 3: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet); break;
                        case 4: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet); break;
                        case 83: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet); break;
                        case 84: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet); break;
                        default:
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            } else if (seat.ChoSo > 40) {
                                if (seat.ChoSo <= 60)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                                else if (seat.ChoSo <= 80)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            } else {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            }
                            break;
                    }
                }
            }
            // Runs after the status colours, so a seat whose ticket id matches any ticket in
            // ticketArrayList ends up green whatever its status, including a null status. The loop
            // does not stop at a match, so several matching tickets only repaint the same green.
            for (VimoTicket ticket : ticketArrayList){
                if (seat.getTicketId()==ticket.getTicketId()){
                    switch (seat.getChoSo()) {
                        case 1: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green); break;
                        case 2: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green); break;
                        case 81: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green); break;
                        case 82: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green); break;
                        case 3: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green); break;
                        case 4: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green); break;
                        case 83: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green); break;
                        case 84: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green); break;
                        default:
                            // Same number rule as the status colours; for example, seat 52 is
                            // above 40 and at most 60, so it gets bottom green.
                            if (seat.getChoSo() >= 5 && seat.getChoSo() <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                            } else if (seat.getChoSo() > 40) {
                                if (seat.getChoSo() <= 60)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                                else if (seat.getChoSo() <= 80)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                            } else {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Repaints one seat by number. It is painted green if the listed seat with that number has a
     * ticket id matching any ticket in ticketArrayList, and white otherwise. The seat's status is
     * not read, so a red, orange or violet seat without a matching ticket is also turned white.
     */
    @Override
    public void setSeatState(int seat) {
        TextView v = maps.get(seat);
        // An empty Seat stands for a number absent from seats. When two entries share the number,
        // the last one wins because the loop runs to the end.
        Seat s = new Seat();
        for (Seat seat2: seats){
            if (seat2.getChoSo() == seat) {
                s = seat2;
            }
        }
        // The first matching ticket paints green and returns, so the white switch below is skipped
        // for that seat.
        for (VimoTicket ticket : ticketArrayList){
            if (s.getTicketId()==ticket.getTicketId()){
                    switch (seat) {
                        case 1: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green); return;
                        case 2: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green); return;
                        case 81: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green); return;
                        case 82: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green); return;
                        case 3: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green); return;
                        case 4: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green); return;
                        case 83: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green); return;
                        case 84: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green); return;
                        default:
                            // Same number rule as elsewhere: 5–22 bottom, 41–60 bottom, 61–80 top,
                            // and everything else reaching the final else top.
                            if (seat >= 5 && seat <= 22) {
                                v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green); return;
                            } else if (seat > 40) {
                                if (seat <= 60) {
                                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green); return;
                                } else if (seat <= 80) {
                                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green); return;
                                }
                                // A number above 80 gets here only if it is above 84, since 81 to
                                // 84 have their own cases; it returns with the background
                                // unchanged.
                                return;
                            } else {
                                v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green); return;
                            }
                    }
            }
        }
        // No ticket matched, so the seat is reset to white. For example, 45 is above 40 and at
        // most 60, so it gets the bottom white drawable.
        switch (seat) {
            case 1: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); return;
            case 2: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); return;
            case 81: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);  return;
            case 82: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);  return;
            case 3: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);  return;
            case 4: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white); return;
            case 83: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white); return;
            case 84: v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white); return;
            default:
                // A number above 84 passes neither inner test and leaves the switch without a
                // change, the same as in the green branch.
                if (seat >= 5 && seat <= 22) {
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); return;
                } else if (seat > 40) {
                    if (seat <= 60) {
                        v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); return;
                    } else if (seat <= 80) {
                        v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white); return;
                    }
                } else {
                    v.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white); return;
                }
        }
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to it by the caller are seen by
     * the next refreshView or setSeatState.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Loads a new seat list and callback and paints each listed seat by status: red for 1, violet
     * for 5, orange for 2 and white for 3. It never paints green, so a seat tied to a ticket shows
     * green only after refreshView or setSeatState.
     */
    @Override
    public void updateData(List<Seat> seats, final OnSeatSeclected seatSeclected) {
        // The callback and list are kept for the click listener, which reads them on every tap
        // rather than when it was installed.
        this.onSeatSeclected = seatSeclected;
        this.seats = seats;
        for (Seat seat : seats) {
            // Each seat number must be one of the numbers in maps, because the view found here is
            // used directly.
            TextView view = maps.get(seat.ChoSo);
            // Every listed seat is marked available whatever its status, so the listener's status
            // check decides the choice. Layout numbers not in this list keep false from init or
            // whatever an earlier call left.
            mapAvailableSeat.put(Integer.parseInt(view.getText().toString()), true);
            // Clears the seat's selection flag in mapSelects, inherited from WagonView.
            mapSelects.put(seat.ChoSo, false);
            if (seat.getStatus() != null) {
                // The status tests exclude one another, so testing 1, 5, 2, 3 here and 1, 2, 3, 5
                // in refreshView gives the same colours. A status such as 4, or a null status,
                // keeps the current background.
                if (seat.getStatus().Status == 1) {
                    //red
                    switch (seat.ChoSo) {
                        case 1: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red); break;
                        case 2: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red); break;
                        case 81: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red); break;
                        case 82: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red); break;
                        case 3: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red); break;
                        case 4: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red); break;
                        case 83: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red); break;
                        case 84: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red); break;
                        default:
                            // For example, seat 62 is not in 5–22, is above 40 but not at most 60,
                            // and is at most 80, so it gets top red.
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                            } else if (seat.ChoSo > 40) {
                                if (seat.ChoSo <= 60)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                                else if (seat.ChoSo <= 80)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            } else {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                            }
                            break;
                    }
                } else if (seat.getStatus().Status == 5) {
                    //violet
                    switch (seat.ChoSo) {
                        case 1: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet); break;
                        case 2: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet); break;
                        case 81: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet); break;
                        case 82: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet); break;
                        case 3: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet); break;
                        case 4: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet); break;
                        case 83: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet); break;
                        case 84: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet); break;
                        default:
                            // Violet follows the same bottom/top rule; seat 3 takes the top case
                            // and seat 15 the bottom range.
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                            } else if (seat.ChoSo > 40) {
                                if (seat.ChoSo <= 60)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                                else if (seat.ChoSo <= 80)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            } else {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                            }
                            break;
                    }
                } else if (seat.getStatus().Status == 2 ) {
                    //orange
                    switch (seat.ChoSo) {
                        case 1: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange); break;
                        case 2: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange); break;
                        case 81: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange); break;
                        case 82: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange); break;
                        case 3: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange); break;
                        case 4: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange); break;
                        case 83: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange); break;
                        case 84: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange); break;
                        default:
                            // Orange follows the same rule; seat 23 is outside 5–22 and not above
                            // 40, so it falls to the final else and gets top orange.
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                            } else if (seat.ChoSo > 40) {
                                if (seat.ChoSo <= 60)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                                else if (seat.ChoSo <= 80)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            } else {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                            }
                            break;
                    }
                }  else if (seat.getStatus().Status == 3) {
                    //white
                    switch (seat.ChoSo) {
                        case 1: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); break;
                        case 2: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); break;
                        case 81: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); break;
                        case 82: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white); break;
                        case 3: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white); break;
                        case 4: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white); break;
                        case 83: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white); break;
                        case 84: view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white); break;
                        default:
                            // White follows the same rule; seat 81 is handled by its own case as
                            // bottom, while 85 or higher would keep its background.
                            if (seat.ChoSo >= 5 && seat.ChoSo <= 22) {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                            } else if (seat.ChoSo > 40) {
                                if (seat.ChoSo <= 60)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                                else if (seat.ChoSo <= 80)
                                    view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            } else {
                                view.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                            }
                            break;
                    }
                }
            }
        }
    }
}
