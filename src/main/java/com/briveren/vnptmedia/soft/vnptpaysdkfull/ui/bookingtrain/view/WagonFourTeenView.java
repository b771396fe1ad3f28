/*
 * Builds a clickable seat map for one wagon layout from a layout of 70 numbered text tiles, then
 * colours and guards those tiles from a list of Seat records. init reads each tile's visible
 * number and stores the tile under that number in the inherited maps table, marking every number
 * unavailable at first. updateData must run before any click, because it supplies the seat list
 * and the selection listener that the click handler reads, and it marks the listed seats
 * available. setSelectList supplies the tickets already picked, which refreshView and setSeatState
 * read to paint those seats green. A click either forwards the seat to the listener and repaints,
 * or shows a warning chosen from the seat's status code.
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
 * Shares the maps, mapAvailableSeat, mapSelects and ticketArrayList fields and the
 * showChoseSeatWarning helper with WagonView, and fills them for this particular 70-tile layout.
 */
public class WagonFourTeenView extends WagonView {
    /**
     * Listener stored by updateData; the click handler calls it only for an available status-3
     * seat with a non-zero price, always passing true.
     */
    private OnSeatSeclected onSelectSeat;
    /**
     * List handed over by updateData and kept by reference; the click handler and setSeatState
     * scan it by seat number, so it must be set before either runs.
     */
    private List<Seat> seats;

    public WagonFourTeenView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Passing this as the root attaches the inflated layout to this view, so the tiles are
        // found inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_fourteenth, this);
        TextView tv1 = view.findViewById(R.id.tv1);
        // The key is the number printed on the tile, not the id, so a tile whose text is "12" is
        // filed under 12; text that is not a whole number throws NumberFormatException here, and
        // two tiles with the same text would leave only the later one in the map.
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

        // Visits every tile registered above, giving each one the same availability default and
        // click handler.
        for (TextView textView : maps.values()) {
            // Every tile starts unavailable; only updateData turns listed seats to true, so an
            // unlisted tile always falls through to the sold warning when clicked.
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {


                    TextView textView = (TextView) v;

                    // Fallback when no record matches the tile number; it has no status, so the
                    // checks below send it to the sold warning.
                    Seat seat = new Seat();

                    // Linear scan over the current list; if several records carry the same seat
                    // number, the last one wins.
                    for (Seat s : seats) {
                        if (s.getChoSo() == Integer.valueOf(textView.getText().toString())) {
                            seat = s;
                        }
                    }


                    // Only an available seat whose status code is 3 can be chosen; for example,
                    // tile 12 listed with status 3 and a price of 250000 reaches the listener,
                    // while the same seat with status 2 goes on to the warning branch.
                    if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status == 3) {


                        // A price of zero blocks selection even for a status-3 seat and shows the
                        // not-yet-sold warning instead.
                        if (seat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }

                        // Reports the tile number, true and the clicked tile to the listener
                        // before the repaint, so the caller can update its ticket list first.
                        onSelectSeat.onSeatSeclected(Integer.valueOf(textView.getText().toString()), true, textView);
                        // Repaints every listed seat from status and picked tickets, so a seat
                        // added to the ticket list by the listener turns green.
                        refreshView();
                        return;
                    }

                    String msg;

                    // Status 3 never gets here because the block above returns for it, so this
                    // branch sorts the remaining codes other than 1 and 4.
                    if (mapAvailableSeat.get(Integer.valueOf(textView.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                        if (seat.getStatus().Status == 2) {
                            msg = "Chỗ đang được giao dịch";
                        } else if (seat.getStatus().Status == 5) {
                            msg = "Chỗ chặng dài hơn";
                        } else {
                            // Any other status code, for example 6, ends the click silently with
                            // no warning and no selection.
                            return;
                        }
                    } else {
                        // Reached for unlisted seats, seats with no status, and for status 1 or 4.
                        msg = "Chỗ đã được bán, bạn không thể chọn chỗ này";
                    }

                    // Every path that reaches this line has set msg, either from the status branch
                    // above or from the sold fallback.
                    showChoseSeatWarning(msg);
                }
            });
        }
    }

    /**
     * Recomputes every listed seat's colour: status 1 red, 2 orange, 3 white, 5 violet, and then
     * green over any of those when its ticket id appears in the picked list; other codes leave the
     * previous background.
     */
    @Override
    public void refreshView() {
        for (Seat seat : this.seats) {
            TextView textView = this.maps.get(Integer.valueOf(seat.ChoSo));
            // Clears the selection flag of every listed seat on each repaint.
            mapSelects.put(seat.ChoSo, false);
            // Skipped for a seat with no status, which keeps its old background unless the ticket
            // check below paints it green.
            if (seat.Status != null) {
                if (seat.Status.Status == 1) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                } else if (seat.Status.Status == 2) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                } else if (seat.Status.Status == 3) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                } else if (seat.Status.Status == 5) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                }
            }
            // Reads the list from setSelectList, so that call must come before the first repaint;
            // the inner loop does not stop early, but one match is enough to set green.
            for (VimoTicket ticket : ticketArrayList) {
                if (seat.getTicketId() == ticket.getTicketId()) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                }
            }
        }
    }

    /**
     * Repaints a single tile, ignoring status: green when the seat's ticket is in the picked list,
     * otherwise white, even for a seat whose status colour was red, orange or violet.
     */
    @Override
    public void setSeatState(int seatNo) {
        TextView textView = this.maps.get(Integer.valueOf(seatNo));
        // An empty Seat is used when no record has this number; its ticket id is then compared
        // like any other.
        Seat seat = new Seat();
        for (Seat s : seats) {
            if (s.getChoSo() == seatNo) {
                seat = s;
            }
        }

        // Seats already picked are shown green, all others reset to white
        int resId = R.drawable.src_assets_images_ic_train_seat_bottom_white;

        // Stops at the first matching ticket, since one match decides the colour.
        for (VimoTicket ticket : ticketArrayList) {
            if (seat.getTicketId() == ticket.getTicketId()) {
                resId = R.drawable.src_assets_images_ic_train_seat_bottom_green;
                break;
            }
        }
        textView.setBackgroundResource(resId);


    }

    /**
     * Keeps the caller's list itself, so tickets the caller adds or removes later are seen by the
     * next refreshView or setSeatState.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> ticketArrayList) {
        this.ticketArrayList = ticketArrayList;
    }

    /**
     * Replaces the seat list and listener, marks each listed seat available and unselected, and
     * paints its status colour; picked tickets are not painted green here, so refreshView is
     * needed for that.
     */
    @Override
    public void updateData(List<Seat> list, OnSeatSeclected listener) {
        this.onSelectSeat = listener;
        this.seats = list;
        for (Seat seat : list) {
            // Every seat number in the list must match a tile number read in init, otherwise the
            // lookup returns null and the next line throws.
            TextView textView = this.maps.get(seat.ChoSo);
            // Keyed by the tile text, which equals the seat number because init filed each tile
            // under that text; availability is only ever set to true here, so a seat listed in an
            // earlier call stays marked available.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            mapSelects.put(seat.ChoSo, false);
            if (seat.Status != null) {
                int rsc = 0;
                if (seat.Status.Status == 1) {
                    rsc = R.drawable.src_assets_images_ic_train_seat_bottom_red;
                } else if (seat.Status.Status == 2) {
                    rsc = R.drawable.src_assets_images_ic_train_seat_bottom_orange;
                } else if (seat.Status.Status == 3) {
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
                    rsc = R.drawable.src_assets_images_ic_train_seat_bottom_white;
                } else if (seat.Status.Status == 5) {
                    rsc = R.drawable.src_assets_images_ic_train_seat_bottom_violet;
                }
                // Zero means the status matched none of 1, 2, 3 or 5, for example 4, and the tile
                // keeps whatever background it already had.
                if (rsc != 0) {
                    textView.setBackgroundResource(rsc);
                }
            }
        }
    }
}
