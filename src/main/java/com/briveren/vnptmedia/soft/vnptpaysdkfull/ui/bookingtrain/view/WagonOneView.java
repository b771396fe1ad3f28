/*
 * Draws a 108-seat wagon diagram and turns taps on its numbered seat labels into seat selections.
 * init inflates the layout and keys each label in the inherited maps table by the number it shows.
 * It then marks every number unavailable and attaches a click handler. updateData supplies the
 * seat list and callback, marks each listed number available and colours labels by status.
 * refreshView repaints the same way and also paints green the seats whose ticket id appears in the
 * inherited ticketArrayList. A tap on an available seat with status 3 and a non-zero price goes to
 * the callback and is followed by refreshView; any other tap either shows a warning or does
 * nothing.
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

public class WagonOneView extends WagonView {

    /**
     * Callback set in updateData and null until then. The click handler calls it with the seat
     * number, true and the tapped label.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat data from the last updateData call, held by reference. refreshView, setSeatState and
     * the click handler all loop over it, so updateData has to run before any of them.
     */
    private List<Seat> seats;

    public WagonOneView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Inflating with this as the root attaches the layout's views to this wagon view, so the
        // labels looked up below are its own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_one, this);
        TextView tv;
        tv = view.findViewById(R.id.tv1);
        // The key is the label's own text parsed as an integer, so each label from tv1 to tv108
        // must show only digits or Integer.valueOf throws NumberFormatException. Two labels with
        // the same text would share one key, and the later one would replace the earlier. Only the
        // surviving label would then get a click listener below.
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv2);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv3);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv4);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv5);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv6);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv7);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv8);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv9);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv10);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv11);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv12);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv13);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv14);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv15);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv16);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv17);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv18);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv19);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv20);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv21);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv22);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv23);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv24);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv25);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv26);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv27);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv28);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv29);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv30);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv31);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv32);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv63);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv64);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv65);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv66);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv67);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv68);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv69);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv70);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv71);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv72);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv73);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv74);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv75);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv76);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv77);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv78);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv79);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv80);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv81);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv82);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv83);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv84);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv85);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv86);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv87);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv88);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv89);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv90);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv91);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv92);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv93);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv94);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv95);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv96);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv97);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv98);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv99);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv100);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv101);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv102);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv103);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv104);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv105);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv106);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv107);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);
        tv = view.findViewById(R.id.tv108);
        maps.put(Integer.valueOf(tv.getText().toString()), tv);

        // Every label starts out unavailable (false). updateData later sets true only for numbers
        // present in its seat list, so a label with no seat data always gets the sold warning when
        // tapped.
        for (TextView item : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(item.getText().toString()), false);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tvClick = (TextView) v;
                    Boolean value = mapSelects.get(Integer.valueOf(tvClick.getText().toString()));
                    // Falls back to an empty Seat when no seat in the list has this number. If
                    // several seats match, the last one wins because the loop does not break.
                    Seat seatClick = new Seat();
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(tvClick.getText().toString())) {
                            seatClick = seat;
                        }
                    }

                    // A selection needs both conditions: updateData marked the number available
                    // and the seat status is 3. Anything else lands in this branch, where the
                    // status picks which warning to show.
                    if (!mapAvailableSeat.get(Integer.valueOf(tvClick.getText().toString()))
                            || seatClick.getStatus() == null || seatClick.getStatus().Status != 3) {
                        // Unavailable labels, a missing status, and statuses 1 and 4 all get the
                        // "already sold, cannot choose" warning. Status 2 gets the "seat in a
                        // transaction" warning and status 5 the "longer leg" warning. Any other
                        // status, such as 0 or 6, shows nothing and the tap is ignored.
                        if (!mapAvailableSeat.get(Integer.valueOf(tvClick.getText().toString()))
                                || seatClick.getStatus() == null || seatClick.getStatus().Status == 1 || seatClick.getStatus().Status == 4) {
                            showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        } else if (seatClick.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (seatClick.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else if (seatClick.getGiaVe() == 0) {
                        // A seat with status 3 and a price of zero is refused with the "not sold"
                        // warning instead of being selected.
                        showChoseSeatWarning("Chỗ chưa bán");
                    } else {
                        // This is the only path that reports a selection, and it always passes
                        // true with the seat number and the tapped label. refreshView then
                        // repaints the whole wagon, so the green seats match whatever
                        // ticketArrayList holds after the callback returns.
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(tvClick.getText().toString()), true, tvClick);
                        refreshView();
                    }

                }
            });
        }
    }

    /**
     * Repaints every listed seat from its status and then from ticketArrayList, and clears its
     * mapSelects flag. It leaves mapAvailableSeat alone, so availability stays as updateData set
     * it.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            // The label is looked up by seat number. A seat whose number has no label in the
            // layout gives null here, and setBackgroundResource then throws a
            // NullPointerException.
            TextView tvSeat = maps.get(seat.ChoSo);
            mapSelects.put(seat.ChoSo, false);
            // Status 1 maps to red, 2 to orange, 3 to white and 5 to violet. A null status or any
            // other value, including 4, leaves the label's current background unchanged.
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    int res = R.drawable.src_assets_images_ic_train_seat_top_red;
                    // Chooses the bottom or top drawable by seat number. 20 is at most 34 and 60
                    // lies in 55..76, so both get bottom; 40 lies in 35..54 and 90 is above 76, so
                    // both get top. Every colour branch here, and in setSeatState and updateData,
                    // uses the same test.
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 76)) {
                        res = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    }
                    tvSeat.setBackgroundResource(res);
                } else if (seat.Status.Status == 2) {
                    int res = R.drawable.src_assets_images_ic_train_seat_top_orange;
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 76)) {
                        res = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    }
                    tvSeat.setBackgroundResource(res);
                } else if (seat.Status.Status == 3) {
                    int res = R.drawable.src_assets_images_ic_train_seat_top_white;
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 76)) {
                        res = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    }
                    tvSeat.setBackgroundResource(res);
                } else if (seat.Status.Status == 5) {
                    int res = R.drawable.src_assets_images_ic_train_seat_top_violet;
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 76)) {
                        res = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    }
                    tvSeat.setBackgroundResource(res);
                }
            }

            // Runs after the status colours, so a seat whose ticket id matches any entry in
            // ticketArrayList ends up green whatever its status. The loop does not stop at the
            // first match, but every match sets the same drawable.
            for (VimoTicket ticket : ticketArrayList) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    int res = R.drawable.src_assets_images_ic_train_seat_top_green;
                    if (seat.getChoSo() <= 34 || (seat.getChoSo() > 54 && seat.getChoSo() <= 76)) {
                        res = R.drawable.src_assets_images_ic_train_seat_bottom_green;
                    }
                    tvSeat.setBackgroundResource(res);
                }
            }
        }
    }

    /**
     * Repaints one label green when its seat's ticket id is in ticketArrayList and white
     * otherwise. The seat's status is not consulted, so a status colour such as red or orange is
     * replaced by one of these two.
     */
    @Override
    public void setSeatState(int selectedSeat) {
        // A number with no label in the layout yields null, and the setBackgroundResource calls
        // below then throw a NullPointerException.
        TextView tv = maps.get(selectedSeat);
        // Falls back to an empty Seat when the number is not in the list. With several matches the
        // last one wins.
        Seat seat = new Seat();
        for (Seat seatItem : seats) {
            if (seatItem.getChoSo() == selectedSeat) {
                seat = seatItem;
            }
        }

        // The search stops at the first ticket whose id equals the seat's ticket id, which is
        // enough to decide the colour.
        boolean isChosen = false;
        for (VimoTicket item : ticketArrayList) {
            if (seat.getTicketId() == item.getTicketId()) {
                isChosen = true;
                break;
            }
        }

        if (isChosen) {
            int res = R.drawable.src_assets_images_ic_train_seat_top_green;
            // Same bottom/top split as in refreshView: 34 gets bottom, 35 gets top, 55 gets bottom
            // again, 76 gets bottom and 77 gets top.
            if (selectedSeat <= 34 || (selectedSeat > 54 && (selectedSeat <= 76
                    ))) {
                res = R.drawable.src_assets_images_ic_train_seat_bottom_green;
            }
            tv.setBackgroundResource(res);
        } else {
            int res = R.drawable.src_assets_images_ic_train_seat_top_white;
            if (selectedSeat <= 34 || (selectedSeat > 54 && (selectedSeat <= 76
                    ))) {
                res = R.drawable.src_assets_images_ic_train_seat_bottom_white;
            }
            tv.setBackgroundResource(res);
        }
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> list) {
    }

    /**
     * Stores the callback and the seat list, which no other method sets, so this must run before
     * any tap, refreshView or setSeatState. Status colours follow refreshView's rules, but nothing
     * is painted green here. Availability flags are never reset to false after init, so a number
     * listed in an earlier call stays marked available even if a later list omits it.
     */
    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        for (Seat seat : seats) {
            TextView tvSeat = maps.get(seat.ChoSo);
            // The key comes from the label text, which is the same number as seat.ChoSo because
            // init keyed maps by that text. Every listed seat is marked available here, whatever
            // its status. The click handler then uses the status to refuse sold, busy or
            // longer-leg seats.
            mapAvailableSeat.put(Integer.parseInt(tvSeat.getText().toString()), true);
            // Clears the selection flag for each listed seat. In this class mapSelects is only
            // ever set to false, here and in refreshView.
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    int res = R.drawable.src_assets_images_ic_train_seat_top_red;
                    // Bottom drawables go to seats 1..34 and 55..76 and top drawables to the rest.
                    // For example, seat 50 is red-top when sold and seat 30 is red-bottom.
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 76)) {
                        res = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                    }
                    tvSeat.setBackgroundResource(res);
                } else if (seat.Status.Status == 2) {
                    int res = R.drawable.src_assets_images_ic_train_seat_top_orange;
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 76)) {
                        res = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                    }
                    tvSeat.setBackgroundResource(res);
                } else if (seat.Status.Status == 3) {
                    mapAvailableSeat.put(Integer.parseInt(tvSeat.getText().toString()), true);
                    int res = R.drawable.src_assets_images_ic_train_seat_top_white;
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 76)) {
                        res = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                    }
                    tvSeat.setBackgroundResource(res);
                } else if (seat.Status.Status == 5) {
                    int res = R.drawable.src_assets_images_ic_train_seat_top_violet;
                    if (seat.ChoSo <= 34 || (seat.ChoSo > 54 && seat.ChoSo <= 76)) {
                        res = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                    }
                    tvSeat.setBackgroundResource(res);
                }
            }
        }
    }
}
