/*
 * Renders a 64-seat wagon as labelled TextViews and turns taps on them into seat-selection
 * callbacks or warning messages. init builds a lookup from each view's numeric label to the view
 * and attaches one click handler per seat. updateData must then supply the seat list and callback:
 * it marks those seats as offered and paints each one by status. Seats numbered above 32 use the
 * top drawables and the rest use the bottom ones. refreshView and setSeatState repaint later,
 * painting seats green when their ticket id appears in the list given to setSelectList.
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
 * Extends WagonView, whose maps, mapAvailableSeat, mapSelects and ticketArrayList fields this
 * class reads and writes. It also calls the parent's showChoseSeatWarning.
 */
public class WagonFourView extends WagonView {
    /**
     * Holds the list passed to updateData, and is null until then. The click handler, refreshView
     * and setSeatState all iterate it, so updateData must run before any of them.
     */
    private List<Seat> seats;
    /**
     * Holds the callback from updateData. It is invoked only for an offered seat with status 3 and
     * a non-zero price.
     */
    private OnSeatSeclected onSelectSeat;

    public WagonFourView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Inflates the layout with this view as the parent, so the 64 seat views become children
        // of the wagon.
        View chooseSitView = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_four, this);
        TextView t1 = chooseSitView.findViewById(R.id.tv1);
        // Keys each view by the integer in its displayed text, not by its resource id. Every label
        // must therefore parse as an integer or Integer.valueOf throws. If two views share a
        // label, the later put replaces the earlier one.
        maps.put(Integer.valueOf(t1.getText().toString()), t1);
        TextView t2 = chooseSitView.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(t2.getText().toString()), t2);
        TextView t3 = chooseSitView.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(t3.getText().toString()), t3);
        TextView t4 = chooseSitView.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(t4.getText().toString()), t4);
        TextView t5 = chooseSitView.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(t5.getText().toString()), t5);
        TextView t6 = chooseSitView.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(t6.getText().toString()), t6);
        TextView t7 = chooseSitView.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(t7.getText().toString()), t7);
        TextView t8 = chooseSitView.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(t8.getText().toString()), t8);
        TextView t9 = chooseSitView.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(t9.getText().toString()), t9);
        TextView t10 = chooseSitView.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(t10.getText().toString()), t10);
        TextView t11 = chooseSitView.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(t11.getText().toString()), t11);
        TextView t12 = chooseSitView.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(t12.getText().toString()), t12);
        TextView t13 = chooseSitView.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(t13.getText().toString()), t13);
        TextView t14 = chooseSitView.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(t14.getText().toString()), t14);
        TextView t15 = chooseSitView.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(t15.getText().toString()), t15);
        TextView t16 = chooseSitView.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(t16.getText().toString()), t16);
        TextView t17 = chooseSitView.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(t17.getText().toString()), t17);
        TextView t18 = chooseSitView.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(t18.getText().toString()), t18);
        TextView t19 = chooseSitView.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(t19.getText().toString()), t19);
        TextView t20 = chooseSitView.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(t20.getText().toString()), t20);
        TextView t21 = chooseSitView.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(t21.getText().toString()), t21);
        TextView t22 = chooseSitView.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(t22.getText().toString()), t22);
        TextView t23 = chooseSitView.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(t23.getText().toString()), t23);
        TextView t24 = chooseSitView.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(t24.getText().toString()), t24);
        TextView t25 = chooseSitView.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(t25.getText().toString()), t25);
        TextView t26 = chooseSitView.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(t26.getText().toString()), t26);
        TextView t27 = chooseSitView.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(t27.getText().toString()), t27);
        TextView t28 = chooseSitView.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(t28.getText().toString()), t28);
        TextView t29 = chooseSitView.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(t29.getText().toString()), t29);
        TextView t30 = chooseSitView.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(t30.getText().toString()), t30);
        TextView t31 = chooseSitView.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(t31.getText().toString()), t31);
        TextView t32 = chooseSitView.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(t32.getText().toString()), t32);
        TextView t33 = chooseSitView.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(t33.getText().toString()), t33);
        TextView t34 = chooseSitView.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(t34.getText().toString()), t34);
        TextView t35 = chooseSitView.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(t35.getText().toString()), t35);
        TextView t36 = chooseSitView.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(t36.getText().toString()), t36);
        TextView t37 = chooseSitView.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(t37.getText().toString()), t37);
        TextView t38 = chooseSitView.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(t38.getText().toString()), t38);
        TextView t39 = chooseSitView.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(t39.getText().toString()), t39);
        TextView t40 = chooseSitView.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(t40.getText().toString()), t40);
        TextView t41 = chooseSitView.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(t41.getText().toString()), t41);
        TextView t42 = chooseSitView.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(t42.getText().toString()), t42);
        TextView t43 = chooseSitView.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(t43.getText().toString()), t43);
        TextView t44 = chooseSitView.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(t44.getText().toString()), t44);
        TextView t45 = chooseSitView.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(t45.getText().toString()), t45);
        TextView t46 = chooseSitView.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(t46.getText().toString()), t46);
        TextView t47 = chooseSitView.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(t47.getText().toString()), t47);
        TextView t48 = chooseSitView.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(t48.getText().toString()), t48);
        TextView t49 = chooseSitView.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(t49.getText().toString()), t49);
        TextView t50 = chooseSitView.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(t50.getText().toString()), t50);
        TextView t51 = chooseSitView.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(t51.getText().toString()), t51);
        TextView t52 = chooseSitView.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(t52.getText().toString()), t52);
        TextView t53 = chooseSitView.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(t53.getText().toString()), t53);
        TextView t54 = chooseSitView.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(t54.getText().toString()), t54);
        TextView t55 = chooseSitView.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(t55.getText().toString()), t55);
        TextView t56 = chooseSitView.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(t56.getText().toString()), t56);
        TextView t57 = chooseSitView.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(t57.getText().toString()), t57);
        TextView t58 = chooseSitView.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(t58.getText().toString()), t58);
        TextView t59 = chooseSitView.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(t59.getText().toString()), t59);
        TextView t60 = chooseSitView.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(t60.getText().toString()), t60);
        TextView t61 = chooseSitView.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(t61.getText().toString()), t61);
        TextView t62 = chooseSitView.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(t62.getText().toString()), t62);
        TextView t63 = chooseSitView.findViewById(R.id.tv63);
        maps.put(Integer.valueOf(t63.getText().toString()), t63);
        TextView t64 = chooseSitView.findViewById(R.id.tv64);
        maps.put(Integer.valueOf(t64.getText().toString()), t64);

        // Walks the mapped views, so each distinct label gets exactly one listener and one
        // availability entry. If two views share a label, the replaced view gets neither.
        for (final TextView tv : maps.values()) {
            // Starts every label as not offered. Only updateData flips a seat to true, so any seat
            // left out of the data stays unavailable.
            mapAvailableSeat.put(Integer.valueOf(tv.getText().toString()), false);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is parsed again on every click, so seat identity always comes from
                    // the text rather than from a stored number.
                    TextView textView = (TextView) v;
                    Seat selectedSeat = new Seat();
                    // Scans the whole list without breaking, so if several seats share a number,
                    // the last one wins. With no match, the freshly built Seat is tested below.
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(textView.getText().toString())) {
                            selectedSeat = seat;
                        }
                    }
                    // An offered seat with status 3 is selectable. mapAvailableSeat.get is unboxed
                    // here, which works because init stored a value for every label.
                    if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status == 3) {
                        // A status-3 seat with a price of zero is refused with a warning instead
                        // of being passed to the callback.
                        if (selectedSeat.getGiaVe() != 0) {
                            // Reports the seat number, a true flag and the tapped view, then
                            // repaints the whole wagon. This lets the callback change the list
                            // given to setSelectList before the green overlay is redrawn.
                            onSelectSeat.onSeatSeclected(Integer.valueOf(textView.getText().toString()), true, textView);
                            refreshView();
                        } else {
                            showChoseSeatWarning("Chỗ chưa bán");
                        }
                    } else {
                        // Only offered seats with a status other than 1, 3 or 4 reach this branch.
                        // Status 2 and status 5 each show their own warning. Any other status, for
                        // example 6, shows nothing and leaves the seat unchanged.
                        if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && selectedSeat.getStatus() != null && selectedSeat.getStatus().Status != 1 && selectedSeat.getStatus().Status != 4) {
                            if (selectedSeat.getStatus().Status == 2) {
                                showChoseSeatWarning("Chỗ đang được giao dịch");
                            } else if (selectedSeat.getStatus().Status == 5) {
                                showChoseSeatWarning("Chỗ chặng dài hơn");
                            }
                        } else {
                            // Reached for seats not passed to updateData, for a null status and for status 1 or 4.
                            showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void refreshView() {
        // Repaints every seat in the data and clears its entry in mapSelects. maps.get must find a
        // view for each seat number, or tv is null and the background call fails.
        for (Seat s : seats) {
            TextView tv = maps.get(s.ChoSo);
            mapSelects.put(s.ChoSo, false);
            // Colours by status: 1 is red, 2 is orange, 3 is white and 5 is violet. A seat with
            // status 4, any other value or a null status keeps whatever background it already had.
            if (s.Status != null) {
                if (s.Status.Status == 1) {
                    // Only the seat number decides between the top and bottom drawables. Seat 33
                    // gets the top image and seat 32 the bottom one.
                    if (s.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    }
                } else if (s.Status.Status == 2) {
                    if (s.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    }
                } else if (s.Status.Status == 3) {
                    if (s.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    }
                } else if (s.Status.Status == 5) {
                    if (s.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    }
                }
            }
            // Runs after the status colouring, so a seat whose ticket id matches any entry in
            // ticketArrayList ends up green whatever its status. For example, a red status-1 seat
            // 40 with a matching ticket becomes top green.
            for (VimoTicket s1 : ticketArrayList) {
                if (s.getTicketId() == s1.getTicketId()) {
                    if (s.getChoSo() > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    }
                }
            }

        }
    }

    @Override
    public void setSeatState(int seatNumber) {
        // Repaints just one seat. The status is ignored here, so the result is only green (held)
        // or white (free).
        TextView tv = maps.get(seatNumber);
        Seat selectedSeat = new Seat();
        // Finds the seat the same way the click handler does: the last match wins, and with no
        // match a new Seat is compared below.
        for (Seat seat : seats) {
            if (seat.getChoSo() == seatNumber) {
                selectedSeat = seat;
            }
        }
        boolean isCheck = false;
        // Stops at the first ticket whose id equals the seat's, since one match is enough to mark
        // the seat as held.
        for (VimoTicket c : ticketArrayList) {
            if (selectedSeat.getTicketId() == c.getTicketId()) {
                isCheck = true;
                break;
            }
        }
        if (isCheck) {
            // Seat 40 with a matching ticket becomes top green. Seat 10 without one becomes bottom
            // white.
            if (seatNumber > 32) {
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
            } else {
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
            }
        } else {
            if (seatNumber > 32) {
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
            } else {
                tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
            }
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        // Stores the caller's list itself, not a copy. Later changes the caller makes to that list
        // therefore show up on the next refreshView or setSeatState.
        this.ticketArrayList = ticketArrayList;
    }

    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSelectSeat) {
        // Replaces both the callback and the seat list. Later clicks and repaints use only the
        // latest call's data.
        this.onSelectSeat = onSelectSeat;
        this.seats = seats;
        // Each seat in the list must have a number that matches a view label, otherwise maps.get
        // returns null and reading its text fails.
        for (Seat s : seats) {
            TextView tv = maps.get(s.ChoSo);
            // Marks this seat as offered under its view's label, which equals s.ChoSo because maps
            // is keyed by that label. Entries set to true by an earlier updateData are never reset
            // to false here.
            mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
            // Clears the seat's entry in mapSelects, as refreshView also does.
            mapSelects.put(s.ChoSo, false);
            // Uses the same status-to-colour rules as refreshView but adds no green overlay. A
            // held seat only shows green after refreshView or setSeatState runs.
            if (s.Status != null) {
                if (s.Status.Status == 1) {
                    if (s.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    }
                } else if (s.Status.Status == 2) {
                    if (s.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    }
                } else if (s.Status.Status == 3) {
                    if (s.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    }
                    mapAvailableSeat.put(Integer.parseInt(tv.getText().toString()), true);
                } else if (s.Status.Status == 5) {
                    // Status 5 is painted violet, and the click handler answers it with its own
                    // warning instead of a selection.
                    if (s.ChoSo > 32) {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    } else {
                        tv.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    }
                }
            }
        }
    }
}
