/*
 * Draws a sleeper wagon of 26 numbered berth labels and lets the user pick berths from them, using
 * maps inherited from WagonView. init inflates the layout, keys each label by the number it
 * displays, marks every berth unavailable and attaches one click handler per label. updateData
 * stores the seat list and the callback, marks each listed berth available and colours it by
 * status code. The click handler and refreshView both iterate the seat list that only updateData
 * sets. refreshView and setSeatState repaint berths, turning green any berth whose ticket id
 * matches an entry in the list passed to setSelectList.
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

public class WagonThirdTeenView extends WagonView {
    private List<Seat> seats;
    private OnSeatSeclected onSeatSeclected;

    public WagonThirdTeenView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is this container and findViewById searches the wagon's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_thirdteen, this);
        TextView tv1 = view.findViewById(R.id.tv1);
        // The map key comes from the label's displayed text, so each label must show an integer or
        // Integer.valueOf throws. Two labels showing the same number would leave only the later
        // one in the map.
        this.maps.put(Integer.valueOf(tv1.getText().toString()), tv1);

        TextView tv2 = view.findViewById(R.id.tv2);
        this.maps.put(Integer.valueOf(tv2.getText().toString()), tv2);

        TextView tv3 = view.findViewById(R.id.tv3);
        this.maps.put(Integer.valueOf(tv3.getText().toString()), tv3);

        TextView tv4 = view.findViewById(R.id.tv4);
        this.maps.put(Integer.valueOf(tv4.getText().toString()), tv4);

        TextView tv5 = view.findViewById(R.id.tv5);
        this.maps.put(Integer.valueOf(tv5.getText().toString()), tv5);

        TextView tv6 = view.findViewById(R.id.tv6);
        this.maps.put(Integer.valueOf(tv6.getText().toString()), tv6);

        TextView tv7 = view.findViewById(R.id.tv7);
        this.maps.put(Integer.valueOf(tv7.getText().toString()), tv7);

        TextView tv8 = view.findViewById(R.id.tv8);
        this.maps.put(Integer.valueOf(tv8.getText().toString()), tv8);

        TextView tv9 = view.findViewById(R.id.tv9);
        this.maps.put(Integer.valueOf(tv9.getText().toString()), tv9);

        TextView tv10 = view.findViewById(R.id.tv10);
        this.maps.put(Integer.valueOf(tv10.getText().toString()), tv10);

        TextView tv11 = view.findViewById(R.id.tv11);
        this.maps.put(Integer.valueOf(tv11.getText().toString()), tv11);

        TextView tv12 = view.findViewById(R.id.tv12);
        this.maps.put(Integer.valueOf(tv12.getText().toString()), tv12);

        TextView tv13 = view.findViewById(R.id.tv13);
        this.maps.put(Integer.valueOf(tv13.getText().toString()), tv13);

        TextView tv14 = view.findViewById(R.id.tv14);
        this.maps.put(Integer.valueOf(tv14.getText().toString()), tv14);

        TextView tv15 = view.findViewById(R.id.tv15);
        this.maps.put(Integer.valueOf(tv15.getText().toString()), tv15);

        TextView tv16 = view.findViewById(R.id.tv16);
        this.maps.put(Integer.valueOf(tv16.getText().toString()), tv16);

        TextView tv17 = view.findViewById(R.id.tv17);
        this.maps.put(Integer.valueOf(tv17.getText().toString()), tv17);

        TextView tv18 = view.findViewById(R.id.tv18);
        this.maps.put(Integer.valueOf(tv18.getText().toString()), tv18);

        TextView tv19 = view.findViewById(R.id.tv19);
        this.maps.put(Integer.valueOf(tv19.getText().toString()), tv19);

        TextView tv20 = view.findViewById(R.id.tv20);
        this.maps.put(Integer.valueOf(tv20.getText().toString()), tv20);

        TextView tv21 = view.findViewById(R.id.tv21);
        this.maps.put(Integer.valueOf(tv21.getText().toString()), tv21);

        TextView tv22 = view.findViewById(R.id.tv22);
        this.maps.put(Integer.valueOf(tv22.getText().toString()), tv22);

        TextView tv23 = view.findViewById(R.id.tv23);
        this.maps.put(Integer.valueOf(tv23.getText().toString()), tv23);

        TextView tv24 = view.findViewById(R.id.tv24);
        this.maps.put(Integer.valueOf(tv24.getText().toString()), tv24);

        TextView tv25 = view.findViewById(R.id.tv25);
        this.maps.put(Integer.valueOf(tv25.getText().toString()), tv25);

        TextView tv26 = view.findViewById(R.id.tv26);
        this.maps.put(Integer.valueOf(tv26.getText().toString()), tv26);

        // Every berth starts as unavailable. updateData later sets true only for the berths that
        // appear in the seat data, so labels with no matching seat can never be selected.
        for (TextView selectedSeat : this.maps.values()) {
            this.mapAvailableSeat.put(Integer.valueOf(selectedSeat.getText().toString()), false);
            selectedSeat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up the Seat whose ChoSo equals the clicked label's number, and the
                    // last match wins. If no seat matches, a blank Seat with no status is used,
                    // and it falls into the already-sold branch below.
                    TextView seat = (TextView) view;
                    Seat trainSeat = new Seat();
                    for (Seat seat1 : seats) {
                        if (seat1.getChoSo() == Integer.valueOf(seat.getText().toString())) {
                            trainSeat = seat1;
                        }
                    }
                    // A berth is selectable only when it is marked available, has a status, and
                    // that status code is 3. A price of zero shows a warning instead of selecting
                    // the berth.
                    if (mapAvailableSeat.get(Integer.valueOf(seat.getText().toString())) && trainSeat.getStatus() != null && trainSeat.getStatus().Status == 3) {
                        if (trainSeat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                        } else {
                            // The callback receives the berth number, true and the clicked label.
                            // refreshView then repaints every berth, so ticket matches show green.
                            onSeatSeclected.onSeatSeclected(Integer.valueOf(seat.getText()
                                    .toString()), true, seat);
                            refreshView();
                        }
                    } else if (!mapAvailableSeat.get(Integer.valueOf(seat.getText().toString())) || trainSeat.getStatus() == null || trainSeat.getStatus().Status == 1 || trainSeat.getStatus().Status == 4) {
                        showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                    } else if (trainSeat.getStatus().Status == 2) {
                        showChoseSeatWarning("Chỗ đang được giao dịch");
                    } else if (trainSeat.getStatus().Status == 5) {

                        showChoseSeatWarning("Chỗ chặng dài hơn");
                    }
                }
            });
        }
    }

    @Override
    public void refreshView() {
        // Each listed seat is reset to not selected in mapSelects. Its background is set for
        // status codes 1, 2, 3 and 5. Code 4 and unknown codes keep whatever background the label
        // already had.
        for (Seat seat : this.seats) {
            // Returns null when the seat number has no label in the layout.
            TextView textView = this.maps.get(seat.ChoSo);
            this.mapSelects.put(seat.ChoSo, false);
            SeatStatus status = seat.Status;
            if (status != null) {
                switch (status.Status) {
                    case 1:
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                        break;
                    case 2:
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                        break;
                    case 3:
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                        break;
                    case 5:
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                        break;
                }
                // A ticket match overrides the status colour with green. For example, a status-3
                // berth is painted white and then green if its ticket id is in the list. Seats
                // with a null status skip this check entirely.
                for (VimoTicket vimoTicket : ticketArrayList) {
                    if (seat.getTicketId() == vimoTicket.getTicketId()) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_green);
                    }
                }
            }
        }
    }

    @Override
    public void setSeatState(int seatNumber) {
        // Repaints a single berth as white, or green when its seat's ticket id is in the ticket
        // list, whatever its status code. If no seat matches the number, a blank Seat's ticket id
        // is compared instead.
        TextView selectedSeat = this.maps.get(Integer.valueOf(seatNumber));
        Seat seat = new Seat();
        for (Seat seat1 : seats) {
            if (seat1.getChoSo() == seatNumber) {
                seat = seat1;
            }
        }
        int background = R.drawable.src_assets_images_ic_train_bed_white;
        // The loop stops at the first matching ticket, since one match is enough to choose green.
        for (VimoTicket vimoTicket : ticketArrayList) {
            if (seat.getTicketId() == vimoTicket.getTicketId()) {
                background = R.drawable.src_assets_images_ic_train_bed_green;
                break;
            }
        }
        selectedSeat.setBackgroundResource(background);
    }

    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        // Keeps the same list reference, so refreshView and setSeatState see its contents as they
        // are at call time.
        this.ticketArrayList = ticketArrayList;
    }

    @Override
    public void updateData(List<Seat> seats, OnSeatSeclected onSeatSeclected) {
        // Must run before any click or refresh, because those read the seats and callback stored
        // here.
        this.onSeatSeclected = onSeatSeclected;
        this.seats = seats;
        for (Seat seat : seats) {
            TextView textView = this.maps.get(Integer.valueOf(seat.ChoSo));
            // The label's text parses to the same number as seat.ChoSo, because maps is keyed by
            // that text. Every listed seat becomes available here, and the status checks in the
            // click handler then decide whether it can actually be selected.
            this.mapAvailableSeat.put(Integer.valueOf(Integer.parseInt(textView.getText().toString())), true);
            this.mapSelects.put(Integer.valueOf(seat.ChoSo), false);
            SeatStatus status = seat.Status;
            if (status != null) {
                // This uses the same colour mapping as refreshView but without the green ticket
                // override. A berth with code 4 or a null status keeps its layout default.
                switch (status.Status) {
                    case 1:
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_red);
                        break;
                    case 2:
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_orange);
                        break;
                    case 3:
                        this.mapAvailableSeat.put(Integer.valueOf(Integer.parseInt(textView.getText().toString())), true);
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_white);
                        break;
                    case 5:
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_bed_violet);
                        break;
                }
            }
        }
    }
}
