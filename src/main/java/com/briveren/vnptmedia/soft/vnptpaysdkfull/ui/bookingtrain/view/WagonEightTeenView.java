/*
 * Draws a tappable wagon map of 104 seat labels. init inflates the layout and indexes each label
 * by the number printed on it. updateData receives the seat list and a selection listener and
 * paints each label by its status code. refreshView and setSeatState repaint labels, turning green
 * any seat whose ticket id appears in the list given to setSelectList. A tap looks up the label's
 * Seat, checks the inherited mapAvailableSeat flag and the status code, then either forwards the
 * seat number to the listener and repaints, or shows a warning. updateData must run before a tap
 * or a refresh, because both iterate seats.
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
 * Colour rule shared by every paint below: status 1 is red, 2 orange, 3 white, 5 violet, and a
 * ticket match is green. Any other status code leaves the label's background as it already was.
 */
public class WagonEightTeenView extends WagonView {
    /**
     * Called from the click handler with the tapped seat number. It is set only by updateData, so
     * updateData must have run before a tap on an available seat.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * The seat list from the last updateData call, held by reference. The click handler,
     * refreshView and setSeatState all scan it by ChoSo, so it must be set before any of them
     * runs.
     */
    private List<Seat> seats;

    public WagonEightTeenView(Context context) {
        super(context);
    }

    /**
     * Builds the label index. Each key is the integer printed on the label, not its view id, so
     * the layout text is what ties a label to a Seat's ChoSo. Integer.valueOf throws
     * NumberFormatException for a label whose text is not a plain integer. Two labels with the
     * same text leave only the later one in maps.
     */
    @Override
    protected void init() {
        // Inflating with this as the root attaches the layout to this view and returns this, so
        // the findViewById calls search the wagon layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_eightteen, this);
        TextView textView = view.findViewById(R.id.tv1);
        // Example: a label reading 37 is stored under key 37, and later lookups with seat.ChoSo 37
        // reach that label.
        maps.put(Integer.valueOf(textView.getText().toString()), textView);
        TextView textView2 = view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(textView2.getText().toString()), textView2);
        TextView textView3 = view.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(textView3.getText().toString()), textView3);
        TextView textView4 = view.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(textView4.getText().toString()), textView4);
        TextView textView5 = view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(textView5.getText().toString()), textView5);
        TextView textView6 = view.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(textView6.getText().toString()), textView6);
        TextView textView7 = view.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(textView7.getText().toString()), textView7);
        TextView textView8 = view.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(textView8.getText().toString()), textView8);
        TextView textView9 = view.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(textView9.getText().toString()), textView9);
        TextView textView10 = view.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(textView10.getText().toString()), textView10);
        TextView textView11 = view.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(textView11.getText().toString()), textView11);
        TextView textView12 = view.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(textView12.getText().toString()), textView12);
        TextView textView13 = view.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(textView13.getText().toString()), textView13);
        TextView textView14 = view.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(textView14.getText().toString()), textView14);
        TextView textView15 = view.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(textView15.getText().toString()), textView15);
        TextView textView16 = view.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(textView16.getText().toString()), textView16);
        TextView textView17 = view.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(textView17.getText().toString()), textView17);
        TextView textView18 = view.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(textView18.getText().toString()), textView18);
        TextView textView19 = view.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(textView19.getText().toString()), textView19);
        TextView textView20 = view.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(textView20.getText().toString()), textView20);
        TextView textView21 = view.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(textView21.getText().toString()), textView21);
        TextView textView22 = view.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(textView22.getText().toString()), textView22);
        TextView textView23 = view.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(textView23.getText().toString()), textView23);
        TextView textView24 = view.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(textView24.getText().toString()), textView24);
        TextView textView25 = view.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(textView25.getText().toString()), textView25);
        TextView textView26 = view.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(textView26.getText().toString()), textView26);
        TextView textView27 = view.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(textView27.getText().toString()), textView27);
        TextView textView28 = view.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(textView28.getText().toString()), textView28);
        TextView textView29 = view.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(textView29.getText().toString()), textView29);
        TextView textView30 = view.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(textView30.getText().toString()), textView30);
        TextView textView31 = view.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(textView31.getText().toString()), textView31);
        TextView textView32 = view.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(textView32.getText().toString()), textView32);
        TextView textView33 = view.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(textView33.getText().toString()), textView33);
        TextView textView34 = view.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(textView34.getText().toString()), textView34);
        TextView textView35 = view.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(textView35.getText().toString()), textView35);
        TextView textView36 = view.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(textView36.getText().toString()), textView36);
        TextView textView37 = view.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(textView37.getText().toString()), textView37);
        TextView textView38 = view.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(textView38.getText().toString()), textView38);
        TextView textView39 = view.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(textView39.getText().toString()), textView39);
        TextView textView40 = view.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(textView40.getText().toString()), textView40);
        TextView textView41 = view.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(textView41.getText().toString()), textView41);
        TextView textView42 = view.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(textView42.getText().toString()), textView42);
        TextView textView43 = view.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(textView43.getText().toString()), textView43);
        TextView textView44 = view.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(textView44.getText().toString()), textView44);
        TextView textView45 = view.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(textView45.getText().toString()), textView45);
        TextView textView46 = view.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(textView46.getText().toString()), textView46);
        TextView textView47 = view.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(textView47.getText().toString()), textView47);
        TextView textView48 = view.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(textView48.getText().toString()), textView48);
        TextView textView49 = view.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(textView49.getText().toString()), textView49);
        TextView textView50 = view.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(textView50.getText().toString()), textView50);
        TextView textView51 = view.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(textView51.getText().toString()), textView51);
        TextView textView52 = view.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(textView52.getText().toString()), textView52);
        TextView textView53 = view.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(textView53.getText().toString()), textView53);
        TextView textView54 = view.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(textView54.getText().toString()), textView54);
        TextView textView55 = view.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(textView55.getText().toString()), textView55);
        TextView textView56 = view.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(textView56.getText().toString()), textView56);
        TextView textView57 = view.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(textView57.getText().toString()), textView57);
        TextView textView58 = view.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(textView58.getText().toString()), textView58);
        TextView textView59 = view.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(textView59.getText().toString()), textView59);
        TextView textView60 = view.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(textView60.getText().toString()), textView60);
        TextView textView61 = view.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(textView61.getText().toString()), textView61);
        TextView textView62 = view.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(textView62.getText().toString()), textView62);
        TextView textView63 = view.findViewById(R.id.tv63);
        maps.put(Integer.valueOf(textView63.getText().toString()), textView63);
        TextView textView64 = view.findViewById(R.id.tv64);
        maps.put(Integer.valueOf(textView64.getText().toString()), textView64);
        TextView textView65 = view.findViewById(R.id.tv65);
        maps.put(Integer.valueOf(textView65.getText().toString()), textView65);
        TextView textView66 = view.findViewById(R.id.tv66);
        maps.put(Integer.valueOf(textView66.getText().toString()), textView66);
        TextView textView67 = view.findViewById(R.id.tv67);
        maps.put(Integer.valueOf(textView67.getText().toString()), textView67);
        TextView textView68 = view.findViewById(R.id.tv68);
        maps.put(Integer.valueOf(textView68.getText().toString()), textView68);
        TextView textView69 = view.findViewById(R.id.tv69);
        maps.put(Integer.valueOf(textView69.getText().toString()), textView69);
        TextView textView70 = view.findViewById(R.id.tv70);
        maps.put(Integer.valueOf(textView70.getText().toString()), textView70);
        TextView textView71 = view.findViewById(R.id.tv71);
        maps.put(Integer.valueOf(textView71.getText().toString()), textView71);
        TextView textView72 = view.findViewById(R.id.tv72);
        maps.put(Integer.valueOf(textView72.getText().toString()), textView72);
        TextView textView73 = view.findViewById(R.id.tv73);
        maps.put(Integer.valueOf(textView73.getText().toString()), textView73);
        TextView textView74 = view.findViewById(R.id.tv74);
        maps.put(Integer.valueOf(textView74.getText().toString()), textView74);
        TextView textView75 = view.findViewById(R.id.tv75);
        maps.put(Integer.valueOf(textView75.getText().toString()), textView75);
        TextView textView76 = view.findViewById(R.id.tv76);
        maps.put(Integer.valueOf(textView76.getText().toString()), textView76);
        TextView textView77 = view.findViewById(R.id.tv77);
        maps.put(Integer.valueOf(textView77.getText().toString()), textView77);
        TextView textView78 = view.findViewById(R.id.tv78);
        maps.put(Integer.valueOf(textView78.getText().toString()), textView78);
        TextView textView79 = view.findViewById(R.id.tv79);
        maps.put(Integer.valueOf(textView79.getText().toString()), textView79);
        TextView textView80 = view.findViewById(R.id.tv80);
        maps.put(Integer.valueOf(textView80.getText().toString()), textView80);
        TextView textView81 = view.findViewById(R.id.tv81);
        maps.put(Integer.valueOf(textView81.getText().toString()), textView81);
        TextView textView82 = view.findViewById(R.id.tv82);
        maps.put(Integer.valueOf(textView82.getText().toString()), textView82);
        TextView textView83 = view.findViewById(R.id.tv83);
        maps.put(Integer.valueOf(textView83.getText().toString()), textView83);
        TextView textView84 = view.findViewById(R.id.tv84);
        maps.put(Integer.valueOf(textView84.getText().toString()), textView84);
        TextView textView85 = view.findViewById(R.id.tv85);
        maps.put(Integer.valueOf(textView85.getText().toString()), textView85);
        TextView textView86 = view.findViewById(R.id.tv86);
        maps.put(Integer.valueOf(textView86.getText().toString()), textView86);
        TextView textView87 = view.findViewById(R.id.tv87);
        maps.put(Integer.valueOf(textView87.getText().toString()), textView87);
        TextView textView88 = view.findViewById(R.id.tv88);
        maps.put(Integer.valueOf(textView88.getText().toString()), textView88);
        TextView textView89 = view.findViewById(R.id.tv89);
        maps.put(Integer.valueOf(textView89.getText().toString()), textView89);
        TextView textView90 = view.findViewById(R.id.tv90);
        maps.put(Integer.valueOf(textView90.getText().toString()), textView90);
        TextView textView91 = view.findViewById(R.id.tv91);
        maps.put(Integer.valueOf(textView91.getText().toString()), textView91);
        TextView textView92 = view.findViewById(R.id.tv92);
        maps.put(Integer.valueOf(textView92.getText().toString()), textView92);
        TextView textView93 = view.findViewById(R.id.tv93);
        maps.put(Integer.valueOf(textView93.getText().toString()), textView93);
        TextView textView94 = view.findViewById(R.id.tv94);
        maps.put(Integer.valueOf(textView94.getText().toString()), textView94);
        TextView textView95 = view.findViewById(R.id.tv95);
        maps.put(Integer.valueOf(textView95.getText().toString()), textView95);
        TextView textView96 = view.findViewById(R.id.tv96);
        maps.put(Integer.valueOf(textView96.getText().toString()), textView96);
        TextView textView97 = view.findViewById(R.id.tv97);
        maps.put(Integer.valueOf(textView97.getText().toString()), textView97);
        TextView textView98 = view.findViewById(R.id.tv98);
        maps.put(Integer.valueOf(textView98.getText().toString()), textView98);
        TextView textView99 = view.findViewById(R.id.tv99);
        maps.put(Integer.valueOf(textView99.getText().toString()), textView99);
        TextView textView100 = view.findViewById(R.id.tv100);
        maps.put(Integer.valueOf(textView100.getText().toString()), textView100);
        TextView textView101 = view.findViewById(R.id.tv101);
        maps.put(Integer.valueOf(textView101.getText().toString()), textView101);
        TextView textView102 = view.findViewById(R.id.tv102);
        maps.put(Integer.valueOf(textView102.getText().toString()), textView102);
        TextView textView103 = view.findViewById(R.id.tv103);
        maps.put(Integer.valueOf(textView103.getText().toString()), textView103);
        TextView textView104 = view.findViewById(R.id.tv104);
        maps.put(Integer.valueOf(textView104.getText().toString()), textView104);

        // Runs once for each distinct label number after all the puts. Every seat starts as not
        // available, so until updateData or refreshView marks it true, a tap falls through to the
        // final sold warning.
        for (TextView v : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(v.getText().toString()), false);
            // The same listener logic is attached to every label; the seat number is re-read from
            // the label's text on each tap.
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) view;
                    Seat seatSelect = new Seat();
                    // Linear scan with no break: when several Seats match, the last one wins, and
                    // when none matches, seatSelect stays a freshly made Seat.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(textView.getText().toString())) {
                            seatSelect = seat;
                        }
                    }
                    // Selection path: the seat must be flagged available, have a status, and have
                    // status code 3. Every other combination drops to the warning branches below.
                    if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && seatSelect.getStatus() != null && seatSelect.getStatus().Status == 3) {
                        // A zero price blocks selection even for status 3, so the listener is only
                        // called for seats with a non-zero price.
                        if (seatSelect.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                        } else {
                            // The listener gets the seat number, true and the tapped label.
                            // refreshView runs right after, so the repaint reflects whatever
                            // ticketArrayList holds once the listener returns.
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(textView.getText().toString()), true, textView);
                            refreshView();
                        }
                    } else if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && seatSelect.getStatus() != null && seatSelect.getStatus().Status != 1 && seatSelect.getStatus().Status != 4) {
                        if (seatSelect.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (seatSelect.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Catches a label not flagged available, a seat with no status, and status
                        // 1 or 4. Example: a seat painted red by status 1 lands here.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Repaints every seat in seats from its status, then paints green any seat whose ticket id
     * matches an entry of ticketArrayList, so green overrides the status colour. Unlike
     * updateData, it sets mapAvailableSeat to true only for status 3 and never sets it back to
     * false.
     */
    @Override
    public void refreshView(){
        for (Seat seat : seats) {
            // tv is null when ChoSo matches no label number, and the background calls below then
            // fail. Every listed seat number must therefore appear on a label.
            TextView tv = maps.get(seat.ChoSo);
            // Resets the seat's selected flag on every repaint.
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                // seats 5-88 follow a ten-seat pattern, the others an eight-seat one, to pick the top or bottom icon
                if (seat.Status.Status == 1) {
                    // Examples: 15 ends in 5 and gets the top icon, 24 ends in 4 and gets the
                    // bottom icon, and 10 ends in 0 and also gets the bottom icon.
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        }
                    } else {
                        // Examples for 1 to 4 and 89 to 104: 3 % 8 is 3, so bottom; 89 % 8 is 1,
                        // so bottom; 93 % 8 is 5, so top; 96 % 8 is 0, so top.
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        }
                    }
                } else if (seat.Status.Status == 2) {
                    // Status 2 paints orange, matching the click handler's own warning for that
                    // code.
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        }
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        }
                    }
                } else if (seat.Status.Status == 3) {
                    // Only status 3 makes a seat selectable here. The key is parsed from the label
                    // text, which equals ChoSo because maps was keyed by that same text.
                    mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        }
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        }
                    }
                } else if (seat.Status.Status == 5) {
                    // Status 5 paints violet but leaves mapAvailableSeat untouched. Its flag stays
                    // true from updateData, so a tap reaches the status-5 warning.
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        }
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        }
                    }
                }
            }
            // Runs for every seat whatever its status, so a ticketed seat turns green even after
            // its status painted it red. The inner loop does not stop at the first match; a repeat
            // match only repaints the same icon.
            for (VimoTicket vimoTicket : ticketArrayList) {
                if (seat.getTicketId() == vimoTicket.getTicketId()) {
                    // The same top/bottom split as above, with getChoSo in place of the field.
                    if (seat.getChoSo() > 4 && seat.getChoSo() < 89) {
                        if (seat.getChoSo() % 10 == 5 || seat.getChoSo() % 10 == 6 || seat.getChoSo() % 10 == 7 || seat.getChoSo() % 10 == 8 || seat.getChoSo() % 10 == 9) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        }
                    } else {
                        if (seat.getChoSo() % 8 == 1 || seat.getChoSo() % 8 == 2 || seat.getChoSo() % 8 == 3 || seat.getChoSo() % 8 == 4) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        }
                    }
                }
            }
        }
    }

    /**
     * Repaints one seat: green if its Seat's ticket id matches a ticket in ticketArrayList,
     * otherwise white. Its status is not consulted, so a seat with status 1 also turns white.
     * mapAvailableSeat and mapSelects are left alone. seatNumber must be a label number, because
     * maps.get otherwise returns null and the background call fails.
     */
    @Override
    public void setSeatState(int seatNumber) {
        TextView textView = maps.get(seatNumber);
        Seat seat = new Seat();
        // The same last-match scan as the click handler. With no match, the fresh Seat's ticket id
        // is what gets compared below.
        for (Seat s : seats) {
            if (s.getChoSo() == seatNumber) {
                seat = s;
            }
        }
        // Any matching ticket, not only the first, leads to the green icon and the early return.
        for (VimoTicket vimoTicket : ticketArrayList) {
            if (seat.getTicketId() == vimoTicket.getTicketId()) {
                if (seatNumber > 4 && seatNumber < 89) {
                    if (seatNumber % 10 == 5 || seatNumber % 10 == 6 || seatNumber % 10 == 7 || seatNumber % 10 == 8 || seatNumber % 10 == 9) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    }
                } else {
                    if (seatNumber % 8 == 1 || seatNumber % 8 == 2 || seatNumber % 8 == 3 || seatNumber % 8 == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    }
                }
                // Returning here skips the white fallback below, so green wins over white.
                return;
            }
        }
        // The same top/bottom split as refreshView. For example, seat 97 gives 97 % 8 = 1 and the
        // bottom white icon.
        if (seatNumber > 4 && seatNumber < 89) {
            if (seatNumber % 10 == 5 || seatNumber % 10 == 6 || seatNumber % 10 == 7 || seatNumber % 10 == 8 || seatNumber % 10 == 9) {
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
            } else {
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
            }
        } else {
            if (seatNumber % 8 == 1 || seatNumber % 8 == 2 || seatNumber % 8 == 3 || seatNumber % 8 == 4) {
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
            } else {
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
            }
        }
    }

    /**
     * Stores the caller's list object itself rather than a copy, so later changes the caller makes
     * to it are seen by the next refreshView or setSeatState. Nothing is repainted here.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Takes the seat list and listener and paints every listed seat by status, without the green
     * ticket overlay that refreshView adds. Every listed seat is flagged available whatever its
     * status, so the click handler's status check is what blocks sold seats. Seats missing from
     * the list keep the false set by init. init must have run first, since maps supplies the
     * labels.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        // Kept by reference for the click handler, refreshView and setSeatState.
        this.seats = seats;
        for (Seat seat : seats) {
            // ChoSo must be a label number; otherwise tv is null and the next line throws a
            // NullPointerException.
            TextView tv = this.maps.get(seat.ChoSo);
            // The key is parsed from the label text, which is the same number as ChoSo. Setting
            // true even for status 1 leaves the tap decision to the status code.
            mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
            // Clears the selected flag for each listed seat on every data load.
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                // Status 4 or any code not handled below leaves the label's background unchanged
                // from the layout or the previous paint.
                if (seat.Status.Status == 1) {
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        }
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        }
                    }
                } else if (seat.Status.Status == 2) {
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        }
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        }
                    }
                } else if (seat.Status.Status == 3) {
                    // Status 3 is the only code the click handler passes to the listener, and only
                    // when the seat's price is non-zero.
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        }
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        }
                    }
                } else if (seat.Status.Status == 5) {
                    // Example: seat 57 with status 5 ends in 7 and takes the top violet icon,
                    // while seat 100 with status 5 gives 100 % 8 = 4 and the bottom violet icon.
                    if (seat.ChoSo > 4 && seat.ChoSo < 89) {
                        if (seat.ChoSo % 10 == 5 || seat.ChoSo % 10 == 6 || seat.ChoSo % 10 == 7 || seat.ChoSo % 10 == 8 || seat.ChoSo % 10 == 9) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        }
                    } else {
                        if (seat.ChoSo % 8 == 1 || seat.ChoSo % 8 == 2 || seat.ChoSo % 8 == 3 || seat.ChoSo % 8 == 4) {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        } else {
                            tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        }
                    }
                }
            }
        }
    }
}
