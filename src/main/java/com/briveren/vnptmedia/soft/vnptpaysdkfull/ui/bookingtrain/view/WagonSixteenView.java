/*
 * Builds a clickable seat map for one train-car layout. Each numbered TextView in the inflated
 * layout is indexed by its label and recolored from a list of Seat records, and clicks are turned
 * into selection callbacks or warning messages. init must run first to fill the inherited maps.
 * updateData then supplies the seats and the callback and marks each listed seat as clickable, and
 * setSelectList supplies the chosen tickets that refreshView and setSeatState paint green. maps,
 * mapAvailableSeat, mapSelects and ticketArrayList are inherited from WagonView and are shared by
 * every method here.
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
 * Class khởi tạo view toa 16
 */
public class WagonSixteenView extends WagonView {
    /**
     * Seats last passed to updateData. The click listener, refreshView and setSeatState all
     * iterate this list, so updateData must run before any of them.
     */
    private List<Seat> seats;
    /**
     * Callback passed to updateData. The click listener calls it only for a seat that is
     * available, has status 3 and has a non-zero price.
     */
    private OnSeatSeclected onSeatSeclected;

    public WagonSixteenView(Context context) {
        super(context);
    }

    /**
     * Khởi tạo map lưu textview theo số chỗ
     */
    @Override
    protected void init() {
        // Inflating with this as the root attaches the layout to this view. Every seat TextView in
        // the layout must show an integer label, because each label becomes a map key.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_sixteen, this);
        TextView tv1 = view.findViewById(R.id.tv1);
        // The key is the label text, not the view id, so a seat number resolves to whichever
        // TextView shows that number. If two labels were equal, the later put would replace the
        // earlier entry.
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
        TextView tv33 = view.findViewById(R.id.tv33);
        maps.put(Integer.valueOf(tv33.getText().toString()), tv33);
        TextView tv34 = view.findViewById(R.id.tv34);
        maps.put(Integer.valueOf(tv34.getText().toString()), tv34);
        TextView tv35 = view.findViewById(R.id.tv35);
        maps.put(Integer.valueOf(tv35.getText().toString()), tv35);
        TextView tv36 = view.findViewById(R.id.tv36);
        maps.put(Integer.valueOf(tv36.getText().toString()), tv36);
        TextView tv37 = view.findViewById(R.id.tv37);
        maps.put(Integer.valueOf(tv37.getText().toString()), tv37);
        TextView tv38 = view.findViewById(R.id.tv38);
        maps.put(Integer.valueOf(tv38.getText().toString()), tv38);
        TextView tv39 = view.findViewById(R.id.tv39);
        maps.put(Integer.valueOf(tv39.getText().toString()), tv39);
        TextView tv40 = view.findViewById(R.id.tv40);
        maps.put(Integer.valueOf(tv40.getText().toString()), tv40);
        TextView tv41 = view.findViewById(R.id.tv41);
        maps.put(Integer.valueOf(tv41.getText().toString()), tv41);
        TextView tv42 = view.findViewById(R.id.tv42);
        maps.put(Integer.valueOf(tv42.getText().toString()), tv42);
        TextView tv43 = view.findViewById(R.id.tv43);
        maps.put(Integer.valueOf(tv43.getText().toString()), tv43);
        TextView tv44 = view.findViewById(R.id.tv44);
        maps.put(Integer.valueOf(tv44.getText().toString()), tv44);
        TextView tv45 = view.findViewById(R.id.tv45);
        maps.put(Integer.valueOf(tv45.getText().toString()), tv45);
        TextView tv46 = view.findViewById(R.id.tv46);
        maps.put(Integer.valueOf(tv46.getText().toString()), tv46);
        TextView tv47 = view.findViewById(R.id.tv47);
        maps.put(Integer.valueOf(tv47.getText().toString()), tv47);
        TextView tv48 = view.findViewById(R.id.tv48);
        maps.put(Integer.valueOf(tv48.getText().toString()), tv48);
        TextView tv49 = view.findViewById(R.id.tv49);
        maps.put(Integer.valueOf(tv49.getText().toString()), tv49);
        TextView tv50 = view.findViewById(R.id.tv50);
        maps.put(Integer.valueOf(tv50.getText().toString()), tv50);
        TextView tv51 = view.findViewById(R.id.tv51);
        maps.put(Integer.valueOf(tv51.getText().toString()), tv51);
        TextView tv52 = view.findViewById(R.id.tv52);
        maps.put(Integer.valueOf(tv52.getText().toString()), tv52);
        TextView tv53 = view.findViewById(R.id.tv53);
        maps.put(Integer.valueOf(tv53.getText().toString()), tv53);
        TextView tv54 = view.findViewById(R.id.tv54);
        maps.put(Integer.valueOf(tv54.getText().toString()), tv54);
        TextView tv55 = view.findViewById(R.id.tv55);
        maps.put(Integer.valueOf(tv55.getText().toString()), tv55);
        TextView tv56 = view.findViewById(R.id.tv56);
        maps.put(Integer.valueOf(tv56.getText().toString()), tv56);
        TextView tv57 = view.findViewById(R.id.tv57);
        maps.put(Integer.valueOf(tv57.getText().toString()), tv57);
        TextView tv58 = view.findViewById(R.id.tv58);
        maps.put(Integer.valueOf(tv58.getText().toString()), tv58);
        TextView tv59 = view.findViewById(R.id.tv59);
        maps.put(Integer.valueOf(tv59.getText().toString()), tv59);
        TextView tv60 = view.findViewById(R.id.tv60);
        maps.put(Integer.valueOf(tv60.getText().toString()), tv60);
        TextView tv61 = view.findViewById(R.id.tv61);
        maps.put(Integer.valueOf(tv61.getText().toString()), tv61);
        TextView tv62 = view.findViewById(R.id.tv62);
        maps.put(Integer.valueOf(tv62.getText().toString()), tv62);
        TextView tv63 = view.findViewById(R.id.tv63);
        maps.put(Integer.valueOf(tv63.getText().toString()), tv63);
        TextView tv64 = view.findViewById(R.id.tv64);
        maps.put(Integer.valueOf(tv64.getText().toString()), tv64);
        TextView tv65 = view.findViewById(R.id.tv65);
        maps.put(Integer.valueOf(tv65.getText().toString()), tv65);
        TextView tv66 = view.findViewById(R.id.tv66);
        maps.put(Integer.valueOf(tv66.getText().toString()), tv66);
        TextView tv67 = view.findViewById(R.id.tv67);
        maps.put(Integer.valueOf(tv67.getText().toString()), tv67);
        TextView tv68 = view.findViewById(R.id.tv68);
        maps.put(Integer.valueOf(tv68.getText().toString()), tv68);
        TextView tv69 = view.findViewById(R.id.tv69);
        maps.put(Integer.valueOf(tv69.getText().toString()), tv69);
        TextView tv70 = view.findViewById(R.id.tv70);
        maps.put(Integer.valueOf(tv70.getText().toString()), tv70);
        TextView tv71 = view.findViewById(R.id.tv71);
        maps.put(Integer.valueOf(tv71.getText().toString()), tv71);
        TextView tv72 = view.findViewById(R.id.tv72);
        maps.put(Integer.valueOf(tv72.getText().toString()), tv72);
        TextView tv73 = view.findViewById(R.id.tv73);
        maps.put(Integer.valueOf(tv73.getText().toString()), tv73);
        TextView tv74 = view.findViewById(R.id.tv74);
        maps.put(Integer.valueOf(tv74.getText().toString()), tv74);
        TextView tv75 = view.findViewById(R.id.tv75);
        maps.put(Integer.valueOf(tv75.getText().toString()), tv75);
        TextView tv76 = view.findViewById(R.id.tv76);
        maps.put(Integer.valueOf(tv76.getText().toString()), tv76);
        TextView tv77 = view.findViewById(R.id.tv77);
        maps.put(Integer.valueOf(tv77.getText().toString()), tv77);
        TextView tv78 = view.findViewById(R.id.tv78);
        maps.put(Integer.valueOf(tv78.getText().toString()), tv78);
        TextView tv79 = view.findViewById(R.id.tv79);
        maps.put(Integer.valueOf(tv79.getText().toString()), tv79);
        TextView tv80 = view.findViewById(R.id.tv80);
        maps.put(Integer.valueOf(tv80.getText().toString()), tv80);
        TextView tv81 = view.findViewById(R.id.tv81);
        maps.put(Integer.valueOf(tv81.getText().toString()), tv81);
        TextView tv82 = view.findViewById(R.id.tv82);
        maps.put(Integer.valueOf(tv82.getText().toString()), tv82);
        TextView tv83 = view.findViewById(R.id.tv83);
        maps.put(Integer.valueOf(tv83.getText().toString()), tv83);
        TextView tv84 = view.findViewById(R.id.tv84);
        maps.put(Integer.valueOf(tv84.getText().toString()), tv84);
        TextView tv85 = view.findViewById(R.id.tv85);
        maps.put(Integer.valueOf(tv85.getText().toString()), tv85);
        TextView tv86 = view.findViewById(R.id.tv86);
        maps.put(Integer.valueOf(tv86.getText().toString()), tv86);
        TextView tv87 = view.findViewById(R.id.tv87);
        maps.put(Integer.valueOf(tv87.getText().toString()), tv87);
        TextView tv88 = view.findViewById(R.id.tv88);
        maps.put(Integer.valueOf(tv88.getText().toString()), tv88);
        TextView tv89 = view.findViewById(R.id.tv89);
        maps.put(Integer.valueOf(tv89.getText().toString()), tv89);
        TextView tv90 = view.findViewById(R.id.tv90);
        maps.put(Integer.valueOf(tv90.getText().toString()), tv90);
        TextView tv91 = view.findViewById(R.id.tv91);
        maps.put(Integer.valueOf(tv91.getText().toString()), tv91);
        TextView tv92 = view.findViewById(R.id.tv92);
        maps.put(Integer.valueOf(tv92.getText().toString()), tv92);
        TextView tv93 = view.findViewById(R.id.tv93);
        maps.put(Integer.valueOf(tv93.getText().toString()), tv93);
        TextView tv94 = view.findViewById(R.id.tv94);
        maps.put(Integer.valueOf(tv94.getText().toString()), tv94);
        TextView tv95 = view.findViewById(R.id.tv95);
        maps.put(Integer.valueOf(tv95.getText().toString()), tv95);
        TextView tv96 = view.findViewById(R.id.tv96);
        maps.put(Integer.valueOf(tv96.getText().toString()), tv96);
        TextView tv97 = view.findViewById(R.id.tv97);
        maps.put(Integer.valueOf(tv97.getText().toString()), tv97);
        TextView tv98 = view.findViewById(R.id.tv98);
        maps.put(Integer.valueOf(tv98.getText().toString()), tv98);
        TextView tv99 = view.findViewById(R.id.tv99);
        maps.put(Integer.valueOf(tv99.getText().toString()), tv99);
        TextView tv100 = view.findViewById(R.id.tv100);
        maps.put(Integer.valueOf(tv100.getText().toString()), tv100);
        TextView tv101 = view.findViewById(R.id.tv101);
        maps.put(Integer.valueOf(tv101.getText().toString()), tv101);
        TextView tv102 = view.findViewById(R.id.tv102);
        maps.put(Integer.valueOf(tv102.getText().toString()), tv102);
        TextView tv103 = view.findViewById(R.id.tv103);
        maps.put(Integer.valueOf(tv103.getText().toString()), tv103);
        TextView tv104 = view.findViewById(R.id.tv104);
        maps.put(Integer.valueOf(tv104.getText().toString()), tv104);
        TextView tv105 = view.findViewById(R.id.tv105);
        maps.put(Integer.valueOf(tv105.getText().toString()), tv105);
        TextView tv106 = view.findViewById(R.id.tv106);
        maps.put(Integer.valueOf(tv106.getText().toString()), tv106);
        TextView tv107 = view.findViewById(R.id.tv107);
        maps.put(Integer.valueOf(tv107.getText().toString()), tv107);
        TextView tv108 = view.findViewById(R.id.tv108);
        maps.put(Integer.valueOf(tv108.getText().toString()), tv108);
        // Every seat starts as unavailable (false). Only updateData, and refreshView for status 3,
        // set the flag to true. A label with no matching Seat in the list therefore stays false,
        // and clicking it shows the sold-seat warning.
        for (TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) v;
                    // Finds the Seat whose number equals the clicked label. The loop does not
                    // break, so the last match wins. With no match, a fresh Seat is used, so the
                    // status checks below decide the outcome. This loop needs seats to be set by
                    // updateData before the first click.
                    Seat seat1 = new Seat();
                    for (Seat seat : seats) {
                        if (seat.getChoSo() == Integer.valueOf(textView.getText().toString())) {
                            seat1 = seat;
                        }
                    }
                    // First branch: the seat is flagged available and its status is 3. For
                    // example, seat 12 with status 3 and price 150000 reaches the callback. The
                    // same seat with status 2 goes to the next branch, and with status 1 it ends
                    // in the final else.
                    if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && seat1.getStatus() != null && seat1.getStatus().Status == 3) {
                        // An available, status-3 seat with a price of zero is refused with a
                        // warning, and the callback is not called.
                        if (seat1.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        } else {
                            // Reports the seat number, true and the clicked view. refreshView then
                            // repaints every seat, so any change the caller makes to the shared
                            // ticket list shows up as green right away.
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(textView.getText().toString()), true, textView);
                            refreshView();
                        }
                    } else if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && seat1.getStatus() != null && !(seat1.getStatus().Status == 1 || seat1.getStatus().Status == 4)) {
                        if (seat1.getStatus().Status == 2) {
                            showChoseSeatWarning("Chỗ đang được giao dịch");
                        } else if (seat1.getStatus().Status == 5) {
                            showChoseSeatWarning("Chỗ chặng dài hơn");
                        }
                    } else {
                        // Reached when the flag is false, the status is null, or the status is 1
                        // or 4. For example, a seat with status 4 shows this sold message even
                        // when it is flagged available.
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    }
                }
            });
        }
    }

    /**
     * Làm mới lại view
     */
    @Override
    public void refreshView() {
        // Repaints every seat from its current status, then overlays green for seats whose ticket
        // id is in ticketArrayList. Seats with a null status are left untouched, including the
        // overlay, because the whole block sits inside the null check.
        for (Seat seat1 : seats) {
            TextView textView = maps.get(seat1.getChoSo());
            // Clears the inherited selection flag for every listed seat on each refresh.
            mapSelects.put(seat1.getChoSo(), false);
            SeatStatus status = seat1.getStatus();
            if (status != null) {
                int res;
                // Only statuses 1, 2, 3 and 5 have cases. Any other value leaves the current
                // background as it is before the green overlay check runs.
                switch (status.Status) {
                    case 1://Đã đặt
                        // Chooses the bottom or top drawable. Because && binds tighter than ||,
                        // the test reads as: seat at most 34, or seat 55 to 78 other than 76 and
                        // 77. Examples: 20 is bottom, 40 is top, 60 is bottom, 77 is top and 79 is
                        // top. This same test is repeated wherever a drawable is chosen in this
                        // class.
                        if (seat1.getChoSo() <= 34 || seat1.getChoSo() > 54 && seat1.getChoSo() <= 78 && seat1.getChoSo() != 76 && seat1.getChoSo() != 77) {
                            res = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                        } else {
                            res = R.drawable.src_assets_images_ic_train_seat_top_red;
                        }
                        textView.setBackgroundResource(res);
                        break;
                    case 2://Đang giao dịch
                        if (seat1.getChoSo() <= 34 || seat1.getChoSo() > 54 && seat1.getChoSo() <= 78 && seat1.getChoSo() != 76 && seat1.getChoSo() != 77) {
                            res = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                        } else {
                            res = R.drawable.src_assets_images_ic_train_seat_top_orange;
                        }
                        textView.setBackgroundResource(res);
                        break;
                    case 3://Trống
                        // Only status 3 sets the available flag here. The other cases keep
                        // whatever value updateData or init left. The key is parsed from the
                        // label, which init made equal to the seat number.
                        mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                        if (seat1.getChoSo() <= 34 || seat1.getChoSo() > 54 && seat1.getChoSo() <= 78 && seat1.getChoSo() != 76 && seat1.getChoSo() != 77) {
                            res = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                        } else {
                            res = R.drawable.src_assets_images_ic_train_seat_top_white;
                        }
                        textView.setBackgroundResource(res);
                        break;
                    case 5://Chặng dài
                        if (seat1.getChoSo() <= 34 || seat1.getChoSo() > 54 && seat1.getChoSo() <= 78 && seat1.getChoSo() != 76 && seat1.getChoSo() != 77) {
                            res = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                        } else {
                            res = R.drawable.src_assets_images_ic_train_seat_top_violet;
                        }
                        textView.setBackgroundResource(res);
                        break;
                }
                // Any seat whose ticket id matches a ticket in ticketArrayList is painted green
                // after the status color, so green wins. This loop needs setSelectList to have
                // been called first.
                for (VimoTicket ticket : ticketArrayList) {
                    if (seat1.getTicketId() == ticket.getTicketId()) {
                        if (seat1.getChoSo() <= 34 || seat1.getChoSo() > 54 && seat1.getChoSo() <= 78 && seat1.getChoSo() != 76 && seat1.getChoSo() != 77) {
                            res = R.drawable.src_assets_images_ic_train_seat_bottom_green;
                        } else {
                            res = R.drawable.src_assets_images_ic_train_seat_top_green;
                        }
                        textView.setBackgroundResource(res);
                    }
                }
            }
        }
    }

    /**
     * Làm mới lại trạng thái của chỗ
     *
     * @param choSo : số chỗ
     */
    @Override
    public void setSeatState(int choSo) {
        // Resets one seat's drawable without looking at its status. The seat becomes green if its
        // ticket is in ticketArrayList, and white otherwise. choSo must be a key present in maps.
        TextView textView = maps.get(choSo);
        int res;
        // Same lookup as the click listener: the last Seat whose number matches wins. If none
        // matches, a fresh Seat is compared against the tickets instead.
        Seat seat1 = new Seat();
        for (Seat seat : seats) {
            if (seat.getChoSo() == choSo) {
                seat1 = seat;
            }
        }
        // The first matching ticket paints the seat green and returns early, which skips the white
        // fallback below.
        for (VimoTicket ticket : ticketArrayList) {
            if (seat1.getTicketId() == ticket.getTicketId()) {
                if (choSo <= 34 || choSo > 54 && choSo <= 78 && choSo != 76 && choSo != 77) {
                    res = R.drawable.src_assets_images_ic_train_seat_bottom_green;
                } else {
                    res = R.drawable.src_assets_images_ic_train_seat_top_green;
                }
                textView.setBackgroundResource(res);
                return;
            }
        }

        // No ticket matched, so the seat gets the white drawable for its bottom or top position.
        // For example, setSeatState(40) gives the top white drawable.
        if (choSo <= 34 || choSo > 54 && choSo <= 78 && choSo != 76 && choSo != 77) {
            res = R.drawable.src_assets_images_ic_train_seat_bottom_white;
        } else {
            res = R.drawable.src_assets_images_ic_train_seat_top_white;
        }
        textView.setBackgroundResource(res);
    }

    /**
     * Lưu lại arraylist vé đang chọn
     *
     * @param ticketArrayList : arraylist vé đang chọn
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        // Keeps the caller's list reference and does not copy it. Later edits the caller makes to
        // that list are seen by the next refreshView or setSeatState.
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Hàm khởi tạo data và khởi tạo sự kiện khi người dùng chọn chỗ
     *
     * @param seatList       : list chỗ
     * @param onSeatSeclected : sự kiện click vào textview
     */
    @Override
    public void updateData(List<Seat> seatList, OnSeatSeclected onSeatSeclected) {
        // Both fields must be set before the click listener runs, because it reads seats and calls
        // onSeatSeclected.
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seatList;
        // Every seat number in seatList must match a label from the layout, since maps.get is used
        // on it with no null check.
        for (Seat seat : seatList) {
            TextView textView = maps.get(seat.getChoSo());
            // Marks every listed seat available whatever its status. The click listener then
            // separates sellable seats by status, so a listed status-1 seat still ends in the sold
            // warning.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            mapSelects.put(seat.getChoSo(), false);
            SeatStatus status = seat.getStatus();
            if (status != null) {
                int res;
                // Picks a drawable by status and position, using the same bottom/top rule as
                // refreshView. Unlike refreshView, it does not apply the green ticket overlay.
                switch (status.Status) {
                    case 1://Đã đặt
                        if (seat.getChoSo() <= 34 || seat.getChoSo() > 54 && seat.getChoSo() <= 78 && seat.getChoSo() != 76 && seat.getChoSo() != 77) {
                            res = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                        } else {
                            res = R.drawable.src_assets_images_ic_train_seat_top_red;
                        }
                        break;
                    case 2://Đang giao dịch
                        if (seat.getChoSo() <= 34 || seat.getChoSo() > 54 && seat.getChoSo() <= 78 && seat.getChoSo() != 76 && seat.getChoSo() != 77) {
                            res = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                        } else {
                            res = R.drawable.src_assets_images_ic_train_seat_top_orange;
                        }
                        break;
                    case 3://Trống
                        if (seat.getChoSo() <= 34 || seat.getChoSo() > 54 && seat.getChoSo() <= 78 && seat.getChoSo() != 76 && seat.getChoSo() != 77) {
                            res = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                        } else {
                            res = R.drawable.src_assets_images_ic_train_seat_top_white;
                        }
                        break;
                    case 5://Chặng dài
                        if (seat.getChoSo() <= 34 || seat.getChoSo() > 54 && seat.getChoSo() <= 78 && seat.getChoSo() != 76 && seat.getChoSo() != 77) {
                            res = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                        } else {
                            res = R.drawable.src_assets_images_ic_train_seat_top_violet;
                        }
                        break;
                    // For statuses other than 1, 2, 3 and 5, continue skips the
                    // setBackgroundResource call, because res is not assigned on that path. Such
                    // seats keep their current background.
                    default:
                        continue;
                }
                // Applied once after the switch for the four handled statuses. A null status skips
                // this call entirely.
                textView.setBackgroundResource(res);
            }
        }
    }
}
