/*
 * Shows one wagon's seat map from the view_wagon_seventeen layout, keeps each of its 124 labels
 * under the seat number printed on it, colours labels by seat status and booked ticket, and turns
 * taps into seat selections or warnings. init builds the label map, seeds a false flag per label
 * and attaches the tap handler; updateData must then supply the seat list and callback, flag
 * listed seats and paint status colours. setSelectList stores the ticket list whose ids
 * refreshView and setSeatState paint green, and refreshView repaints every listed seat after each
 * accepted tap. The label map, flags and ticket list are inherited fields these methods share.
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

/**
 * Fills in the seat layout for this wagon on top of WagonView, whose maps, mapAvailableSeat,
 * mapSelects and ticketArrayList it reads and writes; the inflated layout must contain every id
 * from tv1 to tv124, since init looks each one up and reads its text.
 */
public class WagonSevenTeenView extends WagonView {
    /**
     * Seat data last passed to updateData and null until then; the click handler and refreshView
     * both iterate it, so neither may run before updateData.
     */
    private List<Seat> seats;
    /**
     * Callback stored by updateData; the click handler calls it only for a seat whose flag is
     * true, whose status is 3 and whose price is non-zero.
     */
    private OnSeatSeclected onSeatSeclected;

    /**
     * Hands the context straight to WagonView and adds no setup of its own; the label map and
     * listeners are built in init.
     */
    public WagonSevenTeenView(Context context) {
        super(context);
    }

    /**
     * Builds the label map and the tap handling; it has to be done before updateData, which looks
     * up each seat's label in maps.
     */
    @Override
    protected void init() {
        // With this view passed as the parent the layout is attached to it, so v is this view
        // itself and the lookups below search its new children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_seventeen, this);
        // Each label is keyed by the integer parsed from its own text, not by its id, so tv7 lands
        // under whatever number the layout prints on it; text that is not a plain integer throws
        // NumberFormatException here and aborts init.
        TextView textView = v.findViewById(R.id.tv1);
        // If two labels print the same number, the later put replaces the earlier one, and the
        // earlier label then gets no flag and no click listener in the loop below.
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv5);

        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv6);

        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        textView = v.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);
        textView = v.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        textView = v.findViewById(R.id.tv18);

        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        textView = v.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        textView = v.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        textView = v.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        textView = v.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        textView = v.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        textView = v.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv63);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv64);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv65);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv66);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv67);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        textView = v.findViewById(R.id.tv68);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv69);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv70);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv71);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv72);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv73);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv74);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        textView = v.findViewById(R.id.tv75);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv76);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv77);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv78);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv79);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv80);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv81);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        textView = v.findViewById(R.id.tv82);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv83);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv84);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv85);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv86);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv87);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv88);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        textView = v.findViewById(R.id.tv89);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv90);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv91);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv92);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv93);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv94);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv95);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        textView = v.findViewById(R.id.tv96);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv97);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv98);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv99);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv100);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv101);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv102);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        textView = v.findViewById(R.id.tv103);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv104);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv105);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv106);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv107);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv108);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv109);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        textView = v.findViewById(R.id.tv110);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv111);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv112);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv113);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv114);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv115);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv116);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv117);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv118);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv119);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv120);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv121);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv122);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        textView = v.findViewById(R.id.tv123);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);

        // tv124 is the last label looked up; a label added to the layout needs its own lookup here
        // as well, or the loop below gives it no flag and no listener.
        textView = v.findViewById(R.id.tv124);
        maps.put(Integer.valueOf(textView.getText().toString()), textView);


        // Runs after every label is registered, so each key the tap handler later reads from
        // mapAvailableSeat exists and unboxing its flag never meets a missing entry.
        for (TextView tv : maps.values()
        ) {
            // Every label starts refused; only updateData and refreshView turn a flag true, so a
            // label whose number is missing from the seat list keeps answering taps with the sold
            // warning.
            mapAvailableSeat.put(Integer.valueOf(tv.getText().toString()), false);
            // One listener per label; it reads seats, the flags and the callback at tap time, not
            // at registration, so it sees whatever updateData and refreshView last stored.
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped view is the label itself, so its text yields the seat number used
                    // for every lookup below; the cast holds because only these TextViews get this
                    // listener.
                    TextView textView = (TextView) view;
                    // Fallback kept when no listed seat carries this number; the branches below
                    // then judge the tap by what this default Seat reports for status and price.
                    Seat seat = new Seat();
                    // Linear scan with no break, so when the list holds two seats with the same
                    // number the last one wins; each tap costs one pass over the list.
                    for (Seat s : seats
                    ) {
                        // The label text is parsed again on every comparison and compared with the
                        // stored seat number.
                        if (s.getChoSo() == Integer.valueOf(textView.getText().toString())) {
                            seat = s;
                        }
                    }

                    // status 3: available
                    if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status == 3) {
                        // Entered only when the flag is true, the status is non-null and it equals
                        // 3, with the flag tested first; a zero price here turns the tap into a
                        // warning instead of a selection.
                        if (seat.getGiaVe() == 0) {
                            // Leaves the flags, the selection and every background unchanged; only
                            // the warning appears.
                            showChoseSeatWarning("Chỗ chưa bán");

                        } else {
                            // Sends the seat number, true and the tapped label to the callback,
                            // then refreshView repaints every listed seat and paints green those
                            // whose ticket id matches ticketArrayList; because setSelectList keeps
                            // the caller's list object, changes the callback makes to that same
                            // list show in this repaint.
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(textView.getText().toString()), true, textView);
                            refreshView();
                        }
                    } else if (!mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) || seat.getStatus() == null || seat.getStatus().Status == 1 || seat.getStatus().Status == 4
                    ) {
                        // Catch-all refusal: a false flag, a null status, or status 1 or 4 all
                        // land here, and since this test comes before 2 and 5, an unflagged seat
                        // with status 2 or 5 also gets this warning rather than its own.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if (seat.getStatus().Status == 2) {
                        // Status 2 with the flag set.
                        showChoseSeatWarning("Chỗ đang được giao dịch");

                    } else if (seat.getStatus().Status == 5) {
                        // Status 5 with the flag set; any other non-null status value with the
                        // flag set matches no branch, and the tap then does nothing.
                        showChoseSeatWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }
    }

    /**
     * Repaints every seat in the stored list in two passes per seat: a colour from its status,
     * then green over it when its ticket id matches any ticket in ticketArrayList, so a ticketed
     * seat always ends green. Seats with status 4, any other value, or a null status keep their
     * previous background unless the ticket pass paints them.
     */
    @Override
    public void refreshView() {
        // A seat number with no label gives a null textView, which throws as soon as a branch
        // below sets its background or reads its text.
        for (Seat s : seats
        ) {
            TextView textView = maps.get(s.ChoSo);
            // Clears the selection flag for each listed seat on every repaint; nothing in this
            // class sets it back to true.
            mapSelects.put(s.ChoSo, false);
            if (s.Status != null) {
                if (s.Status.Status == 2) { //orange

                    //chieu tren
                    if (s.ChoSo <= 12) {
                        // The image face comes from the seat number in three bands. Up to 12,
                        // remainder mod 8 of 1 to 4 takes bottom (3 gives 3, bottom; 5 gives 5,
                        // top; 12 gives 4, bottom). From 13 to 112, remainder mod 10 of 3 to 7
                        // takes top (25 gives 5, top; 28 gives 8, bottom). Above 112, remainder
                        // mod 8 of 1 to 4 takes top, the reverse of the first band (113 gives 1,
                        // top; 117 gives 5, bottom).
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        }
                    }
                    //chieu kia
                    else if (s.ChoSo <= 112) {
                        // Middle band, orange: seat 43 leaves 3 and takes the top image, seat 50
                        // leaves 0 and takes the bottom one.
                        if ((s.ChoSo % 10) == 3 || (s.ChoSo % 10) == 4 || (s.ChoSo % 10) == 5 || (s.ChoSo % 10) == 6 || (s.ChoSo % 10) == 7) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        }
                    } else {
                        // Upper band: the same mod 8 test as the first band with top and bottom
                        // swapped, so seat 121 (remainder 1) takes top here while seat 9
                        // (remainder 1) takes bottom in the first band.
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                        }
                    }
                } else if (s.Status.Status == 1) { //red
                    //chieu tren
                    if (s.ChoSo <= 12) {
                        // Status 1 uses the same three-band geometry with the red images.
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        }
                    }
                    //chieu kia
                    else if (s.ChoSo <= 112) {
                        if ((s.ChoSo % 10) == 3 || (s.ChoSo % 10) == 4 || (s.ChoSo % 10) == 5 || (s.ChoSo % 10) == 6 || (s.ChoSo % 10) == 7) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        }
                    } else {
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                        }
                    }

                } else if (s.Status.Status == 3) { //aivilable
                    // Only status 3 flags a seat here, and refreshView never sets a flag back to
                    // false, so a flag once true stays true and the tap handler's status test
                    // decides; the key is parsed from the label text, which equals s.ChoSo because
                    // init keyed this label under that number.
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                    //chieu tren
                    if (s.ChoSo <= 12) {
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        }
                    }
                    //chieu kia
                    else if (s.ChoSo <= 112) {
                        // Middle band, white: seat 17 leaves 7 and takes top, seat 21 leaves 1 and
                        // takes bottom.
                        if ((s.ChoSo % 10) == 3 || (s.ChoSo % 10) == 4 || (s.ChoSo % 10) == 5 || (s.ChoSo % 10) == 6 || (s.ChoSo % 10) == 7) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        }
                    } else {
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                        }
                    }
                } else if (s.Status.Status == 5) {//chan di dai hon
                    //chieu tren
                    if (s.ChoSo <= 12) {
                        // Status 5 takes the violet images in the same three bands.
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        }
                    }
                    //chieu kia
                    else if (s.ChoSo <= 112) {
                        if ((s.ChoSo % 10) == 3 || (s.ChoSo % 10) == 4 || (s.ChoSo % 10) == 5 || (s.ChoSo % 10) == 6 || (s.ChoSo % 10) == 7) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        }
                    } else {
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                        }
                    }
                }
            }
            // The ticket pass runs after the status pass, so its green replaces whatever colour
            // the status gave; several matching tickets just set the same green again, and an
            // empty list leaves the status colours as they are. ticketArrayList must be non-null
            // here.
            for (VimoTicket vimoTicket : ticketArrayList
            ) {
                // A seat matches a ticket by ticket id alone; the seat number plays no part in the
                // match.
                if (s.getTicketId() == vimoTicket.getTicketId()) {
                    // Same band geometry as the status pass, read through getChoSo() instead of
                    // the field.
                    if (s.getChoSo() <= 12) {
                        if ((s.getChoSo() % 8) == 1 || (s.getChoSo() % 8) == 2 || (s.getChoSo() % 8) == 3 || (s.getChoSo() % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        }
                    }
                    //chieu kia
                    else if (s.getChoSo() <= 112) {
                        if ((s.getChoSo() % 10) == 3 || (s.getChoSo() % 10) == 4 || (s.getChoSo() % 10) == 5 || (s.getChoSo() % 10) == 6 || (s.getChoSo() % 10) == 7) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        }
                    } else {
                        if ((s.getChoSo() % 8) == 1 || (s.getChoSo() % 8) == 2 || (s.getChoSo() % 8) == 3 || (s.getChoSo() % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                        }
                    }
                }
            }
        }
    }

    /**
     * Repaints one seat: green when its ticket id matches any ticket in ticketArrayList, otherwise
     * white whatever its status, so a red or orange seat passed here is shown white. It sets no
     * flags and leaves mapSelects untouched.
     */
    @Override
    public void setSeatState(int choSo) {
        // choSo must be a label number; otherwise textView is null and the first background call
        // below throws.
        TextView textView = maps.get(choSo);
        // Stays a default Seat when no listed seat has this number, and its ticket id is then
        // compared against the tickets as is; with duplicates the last listed seat wins.
        Seat seat = new Seat();
        for (Seat s : seats
        ) {
            if (s.getChoSo() == choSo) {
                seat = s;
            }
        }
        // The first matching ticket paints green and returns at once, so the white block below
        // runs only when no ticket matches, including when the ticket list is empty.
        for (VimoTicket vimoTicket : ticketArrayList
        ) {
            if (seat.getTicketId() == vimoTicket.getTicketId()) {
                // Worked green cases: seat 11 gives 11 % 8 = 3, bottom; seat 104 gives 104 % 10 =
                // 4, top; seat 118 gives 118 % 8 = 6, bottom.
                if (choSo <= 12) {
                    if ((choSo % 8) == 1 || (choSo % 8) == 2 || (choSo % 8) == 3 || (choSo % 8) == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    }
                }
                //chieu kia
                else if (choSo <= 112) {
                    if ((choSo % 10) == 3 || (choSo % 10) == 4 || (choSo % 10) == 5 || (choSo % 10) == 6 || (choSo % 10) == 7) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    }
                } else {
                    if ((choSo % 8) == 1 || (choSo % 8) == 2 || (choSo % 8) == 3 || (choSo % 8) == 4) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    }
                }
                return;
            }
        }
        // White in the same band layout, the face refreshView and updateData also give a status 3
        // seat.
        if (choSo <= 12) {
            if ((choSo % 8) == 1 || (choSo % 8) == 2 || (choSo % 8) == 3 || (choSo % 8) == 4) {
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);

            } else {
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);

            }
        }
        //chieu kia
        else if (choSo <= 112) {
            // Middle band, white: seat 60 leaves 0 and takes the bottom image.
            if ((choSo % 10) == 3 || (choSo % 10) == 4 || (choSo % 10) == 5 || (choSo % 10) == 6 || (choSo % 10) == 7) {
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);

            } else {
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);

            }
        } else {
            if ((choSo % 8) == 1 || (choSo % 8) == 2 || (choSo % 8) == 3 || (choSo % 8) == 4) {
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);

            } else {
                textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);

            }
        }
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later adds or removes on that
     * list change what refreshView and setSeatState paint green without calling this again;
     * passing null makes their ticket loops throw.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> vimoTicketArrayList) {
        this.ticketArrayList = vimoTicketArrayList;
    }

    /**
     * Stores the seat list and callback for the tap handler, then paints each listed seat by
     * status only, without the green ticket pass refreshView adds, so tickets show green only
     * after the next refreshView or setSeatState. It has to run before any tap or refreshView.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        // Kept by reference; refreshView, setSeatState and taps all read this same list object.
        this.seats = seats;
        for (Seat s : seats
        ) {
            // Every listed seat number needs a label, or textView is null and the next line throws
            // when it reads the label's text.
            TextView textView = maps.get(s.ChoSo);
            // Flags every listed seat true whatever its status, unlike refreshView, which flags
            // only status 3; the tap handler's status tests then decide, so a listed seat with
            // status 1 is flagged true here yet still gets the sold warning.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            // Each listed seat starts unselected.
            mapSelects.put(s.ChoSo, false);
            // A null status leaves the background unchanged, and with the flag already true a tap
            // on that seat still gets the sold warning through its null check.
            if (s.Status != null) {
                // Status 2 takes orange, 1 red, 3 white and 5 violet, each in the band geometry;
                // status 4 or any other value sets no background here.
                if (s.Status.Status == 2) { //orange
                    //chieu tren
                    if (s.ChoSo <= 12) {
                        // First band, orange: seat 1 leaves 1 and takes bottom, seat 8 leaves 0
                        // and takes top.
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);

                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);

                        }
                    }
                    //chieu kia
                    else if (s.ChoSo <= 112) {
                        if ((s.ChoSo % 10) == 3 || (s.ChoSo % 10) == 4 || (s.ChoSo % 10) == 5 || (s.ChoSo % 10) == 6 || (s.ChoSo % 10) == 7) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);

                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);

                        }
                    } else {
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);

                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);

                        }
                    }
                } else if (s.Status.Status == 1) { //red
                    //chieu tren
                    if (s.ChoSo <= 12) {
                        // Status 1 takes red in the same three bands.
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);

                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);

                        }
                    }
                    //chieu kia
                    else if (s.ChoSo <= 112) {
                        if ((s.ChoSo % 10) == 3 || (s.ChoSo % 10) == 4 || (s.ChoSo % 10) == 5 || (s.ChoSo % 10) == 6 || (s.ChoSo % 10) == 7) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);

                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);

                        }
                    } else {
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);

                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);

                        }
                    }

                } else if (s.Status.Status == 3) { //aivilable
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                    //chieu tren
                    if (s.ChoSo <= 12) {
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);

                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);

                        }
                    }
                    //chieu kia
                    else if (s.ChoSo <= 112) {
                        if ((s.ChoSo % 10) == 3 || (s.ChoSo % 10) == 4 || (s.ChoSo % 10) == 5 || (s.ChoSo % 10) == 6 || (s.ChoSo % 10) == 7) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);

                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);

                        }
                    } else {
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);

                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);

                        }
                    }
                } else if (s.Status.Status == 5) {//chan di dai hon
                    //chieu tren
                    if (s.ChoSo <= 12) {
                        // Status 5 takes violet; with its flag already true, a tap on such a seat
                        // shows the status 5 warning.
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);

                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);

                        }
                    }
                    //chieu kia
                    else if (s.ChoSo <= 112) {
                        // Middle band, violet: seat 96 leaves 6 and takes the top image.
                        if ((s.ChoSo % 10) == 3 || (s.ChoSo % 10) == 4 || (s.ChoSo % 10) == 5 || (s.ChoSo % 10) == 6 || (s.ChoSo % 10) == 7) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);

                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);

                        }
                    } else {
                        // Upper band, violet: seat 120 gives 120 % 8 = 0, outside 1 to 4, so it
                        // takes the bottom image.
                        if ((s.ChoSo % 8) == 1 || (s.ChoSo % 8) == 2 || (s.ChoSo % 8) == 3 || (s.ChoSo % 8) == 4) {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                        } else {
                            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);

                        }
                    }
                }
            }
        }
    }

}
