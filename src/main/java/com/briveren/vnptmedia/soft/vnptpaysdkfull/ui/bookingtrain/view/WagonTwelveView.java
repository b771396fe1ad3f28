/*
 * Draws a train-wagon seat map of 104 numbered seat views and turns taps on them into seat
 * selections. init inflates the layout, keys each seat TextView in the inherited maps by the
 * integer its text shows, marks every seat unavailable and attaches one click handler per seat.
 * updateData stores the seat list and the selection listener, marks each listed seat available and
 * colours it by its status code. setSelectList supplies the tickets that refreshView and
 * setSeatState use to paint matching seats green. Clicks and refreshView iterate both seats and
 * ticketArrayList, so updateData and setSelectList must both have run before the first tap or
 * redraw.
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
 * Seat map whose views are found by number through the inherited maps; the colour rules here pick
 * "bottom" drawables for seats 1–26 and 47–68 and "top" drawables for all other seat numbers.
 */
public class WagonTwelveView extends WagonView {
    /**
     * Listener from the latest updateData call; a successful tap on a seat calls it.
     */
    private OnSeatSeclected onSeatSeclected;
    /**
     * Seat data from the latest updateData call; the click handler, refreshView and setSeatState
     * all search this list by seat number.
     */
    private List<Seat> seats;

    public WagonTwelveView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // view here is this wagon view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wagon_twelve, this);

        // Each seat view is keyed by the seat number shown as its text
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv1)).getText().toString()), view.findViewById(R.id.tv1));
        // Every tvN text must parse as an integer, or Integer.valueOf throws NumberFormatException
        // and init stops; if two views show the same number, the later put replaces the earlier
        // view under that key.
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv2)).getText().toString()), view.findViewById(R.id.tv2));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv3)).getText().toString()), view.findViewById(R.id.tv3));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv4)).getText().toString()), view.findViewById(R.id.tv4));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv5)).getText().toString()), view.findViewById(R.id.tv5));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv6)).getText().toString()), view.findViewById(R.id.tv6));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv7)).getText().toString()), view.findViewById(R.id.tv7));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv8)).getText().toString()), view.findViewById(R.id.tv8));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv9)).getText().toString()), view.findViewById(R.id.tv9));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv10)).getText().toString()), view.findViewById(R.id.tv10));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv11)).getText().toString()), view.findViewById(R.id.tv11));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv12)).getText().toString()), view.findViewById(R.id.tv12));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv13)).getText().toString()), view.findViewById(R.id.tv13));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv14)).getText().toString()), view.findViewById(R.id.tv14));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv15)).getText().toString()), view.findViewById(R.id.tv15));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv16)).getText().toString()), view.findViewById(R.id.tv16));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv17)).getText().toString()), view.findViewById(R.id.tv17));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv18)).getText().toString()), view.findViewById(R.id.tv18));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv19)).getText().toString()), view.findViewById(R.id.tv19));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv20)).getText().toString()), view.findViewById(R.id.tv20));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv21)).getText().toString()), view.findViewById(R.id.tv21));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv22)).getText().toString()), view.findViewById(R.id.tv22));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv23)).getText().toString()), view.findViewById(R.id.tv23));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv24)).getText().toString()), view.findViewById(R.id.tv24));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv25)).getText().toString()), view.findViewById(R.id.tv25));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv26)).getText().toString()), view.findViewById(R.id.tv26));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv27)).getText().toString()), view.findViewById(R.id.tv27));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv28)).getText().toString()), view.findViewById(R.id.tv28));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv29)).getText().toString()), view.findViewById(R.id.tv29));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv30)).getText().toString()), view.findViewById(R.id.tv30));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv31)).getText().toString()), view.findViewById(R.id.tv31));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv32)).getText().toString()), view.findViewById(R.id.tv32));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv33)).getText().toString()), view.findViewById(R.id.tv33));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv34)).getText().toString()), view.findViewById(R.id.tv34));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv35)).getText().toString()), view.findViewById(R.id.tv35));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv36)).getText().toString()), view.findViewById(R.id.tv36));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv37)).getText().toString()), view.findViewById(R.id.tv37));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv38)).getText().toString()), view.findViewById(R.id.tv38));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv39)).getText().toString()), view.findViewById(R.id.tv39));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv40)).getText().toString()), view.findViewById(R.id.tv40));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv41)).getText().toString()), view.findViewById(R.id.tv41));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv42)).getText().toString()), view.findViewById(R.id.tv42));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv43)).getText().toString()), view.findViewById(R.id.tv43));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv44)).getText().toString()), view.findViewById(R.id.tv44));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv45)).getText().toString()), view.findViewById(R.id.tv45));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv46)).getText().toString()), view.findViewById(R.id.tv46));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv47)).getText().toString()), view.findViewById(R.id.tv47));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv48)).getText().toString()), view.findViewById(R.id.tv48));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv49)).getText().toString()), view.findViewById(R.id.tv49));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv50)).getText().toString()), view.findViewById(R.id.tv50));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv51)).getText().toString()), view.findViewById(R.id.tv51));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv52)).getText().toString()), view.findViewById(R.id.tv52));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv53)).getText().toString()), view.findViewById(R.id.tv53));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv54)).getText().toString()), view.findViewById(R.id.tv54));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv55)).getText().toString()), view.findViewById(R.id.tv55));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv56)).getText().toString()), view.findViewById(R.id.tv56));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv57)).getText().toString()), view.findViewById(R.id.tv57));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv58)).getText().toString()), view.findViewById(R.id.tv58));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv59)).getText().toString()), view.findViewById(R.id.tv59));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv60)).getText().toString()), view.findViewById(R.id.tv60));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv61)).getText().toString()), view.findViewById(R.id.tv61));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv62)).getText().toString()), view.findViewById(R.id.tv62));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv63)).getText().toString()), view.findViewById(R.id.tv63));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv64)).getText().toString()), view.findViewById(R.id.tv64));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv65)).getText().toString()), view.findViewById(R.id.tv65));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv66)).getText().toString()), view.findViewById(R.id.tv66));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv67)).getText().toString()), view.findViewById(R.id.tv67));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv68)).getText().toString()), view.findViewById(R.id.tv68));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv69)).getText().toString()), view.findViewById(R.id.tv69));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv70)).getText().toString()), view.findViewById(R.id.tv70));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv71)).getText().toString()), view.findViewById(R.id.tv71));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv72)).getText().toString()), view.findViewById(R.id.tv72));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv73)).getText().toString()), view.findViewById(R.id.tv73));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv74)).getText().toString()), view.findViewById(R.id.tv74));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv75)).getText().toString()), view.findViewById(R.id.tv75));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv76)).getText().toString()), view.findViewById(R.id.tv76));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv77)).getText().toString()), view.findViewById(R.id.tv77));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv78)).getText().toString()), view.findViewById(R.id.tv78));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv79)).getText().toString()), view.findViewById(R.id.tv79));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv80)).getText().toString()), view.findViewById(R.id.tv80));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv81)).getText().toString()), view.findViewById(R.id.tv81));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv82)).getText().toString()), view.findViewById(R.id.tv82));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv83)).getText().toString()), view.findViewById(R.id.tv83));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv84)).getText().toString()), view.findViewById(R.id.tv84));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv85)).getText().toString()), view.findViewById(R.id.tv85));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv86)).getText().toString()), view.findViewById(R.id.tv86));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv87)).getText().toString()), view.findViewById(R.id.tv87));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv88)).getText().toString()), view.findViewById(R.id.tv88));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv89)).getText().toString()), view.findViewById(R.id.tv89));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv90)).getText().toString()), view.findViewById(R.id.tv90));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv91)).getText().toString()), view.findViewById(R.id.tv91));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv92)).getText().toString()), view.findViewById(R.id.tv92));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv93)).getText().toString()), view.findViewById(R.id.tv93));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv94)).getText().toString()), view.findViewById(R.id.tv94));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv95)).getText().toString()), view.findViewById(R.id.tv95));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv96)).getText().toString()), view.findViewById(R.id.tv96));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv97)).getText().toString()), view.findViewById(R.id.tv97));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv98)).getText().toString()), view.findViewById(R.id.tv98));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv99)).getText().toString()), view.findViewById(R.id.tv99));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv100)).getText().toString()), view.findViewById(R.id.tv100));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv101)).getText().toString()), view.findViewById(R.id.tv101));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv102)).getText().toString()), view.findViewById(R.id.tv102));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv103)).getText().toString()), view.findViewById(R.id.tv103));
        maps.put(Integer.valueOf(((TextView) view.findViewById(R.id.tv104)).getText().toString()), view.findViewById(R.id.tv104));

        // Every mapped seat starts as unavailable (false), so a seat number that updateData never
        // lists stays unavailable and can never be selected.
        for (TextView textView : maps.values()) {
            mapAvailableSeat.put(Integer.valueOf(textView.getText().toString()), false);

            // One listener per seat view; it reads the tapped view's own text to find its seat
            // number rather than capturing the loop variable.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView current = (TextView) view;
                    // Fallback used when no seat in the list has the tapped number; with it, the
                    // selectable and warning branches require a non-null status from this default
                    // object.
                    Seat seat = new Seat();

                    // A full scan with no break, so if two seats share a number the last one in
                    // the list wins.
                    for (Seat s : seats) {
                        if (s.getChoSo() == Integer.valueOf(((TextView) view).getText().toString()))
                            seat = s;
                    }

                    // A tap selects only when three checks pass: updateData marked the number
                    // available, the seat has a status, and that status is 3; for example, a
                    // listed seat with status 3 and a nonzero price reaches the listener.
                    if (mapAvailableSeat.get(Integer.valueOf(current.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status == 3) {

                        // A status-3 seat whose price is 0 only shows a warning and returns, so
                        // the listener is not called and nothing is redrawn.
                        if (seat.getGiaVe() == 0) {
                            showChoseSeatWarning("Chỗ chưa bán");
                            return;
                        }

                        // The listener gets the seat number, true, and the tapped view;
                        // refreshView then repaints every listed seat, which shows green for any
                        // seat whose ticket the caller has since added to ticketArrayList.
                        onSeatSeclected.onSeatSeclected(Integer.valueOf(current.getText().toString()), true, current);
                        refreshView();
                    } else {

                        // This branch is reached only for available seats with a status that is
                        // not 1, 3 or 4; status 2 and status 5 each get their own warning, and any
                        // other code, such as 6, shows nothing.
                        if (mapAvailableSeat.get(Integer.valueOf(current.getText().toString())) && seat.getStatus() != null && seat.getStatus().Status != 1 && seat.getStatus().Status != 4) {
                            if (seat.getStatus().Status == 2) {
                                showChoseSeatWarning("Chỗ đang được giao dịch");
                            } else if (seat.getStatus().Status == 5) {
                                showChoseSeatWarning("Chỗ chặng dài hơn");
                            }
                        } else {
                            // Reached for seats that updateData never listed, and for listed seats
                            // with status 1 or 4 or with no status.
                            showChoseSeatWarning("Chỗ đã được bán, bạn không thể chọn chỗ này");
                        }
                    }

                }

            });
        }
    }

    /**
     * Repaints every listed seat: first a colour picked by its status code, then green if its
     * ticket id matches a selected ticket.
     */
    @Override
    public void refreshView() {
        for (Seat seat : seats) {
            // The seat number reads the ChoSo field directly; it must be a number shown in the
            // layout for the lookup to return a view.
            TextView textView = maps.get(seat.ChoSo);
            // Resets the inherited selection flag for every listed seat on each redraw.
            mapSelects.put(seat.ChoSo, false);

            if (seat.getStatus() != null) {
                int type = seat.getStatus().Status;

                // Status 1 is red, 2 orange, 3 white and 5 violet; a null status or any other
                // code, such as 4, leaves the view's current background unchanged.
                if (type == 1) {

                    // Same split as the rest of the class: seat 20 or 50 gets the bottom drawable,
                    // while seat 30 or 70 gets the top drawable.
                    if (seat.getChoSo() <= 26 || (seat.getChoSo() > 46 && seat.getChoSo() <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }


                } else if (type == 2) {
                    if (seat.getChoSo() <= 26 || (seat.getChoSo() > 46 && seat.getChoSo() <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }

                } else if (type == 3) {

                    if (seat.getChoSo() <= 26 || (seat.getChoSo() > 46 && seat.getChoSo() <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }

                } else if (type == 5) {
                    if (seat.getChoSo() <= 26 || (seat.getChoSo() > 46 && seat.getChoSo() <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }

            // Runs after the status colour so that green overrides it; swapping the order would
            // let the status colour hide a selected seat.
            for (VimoTicket ticket : ticketArrayList) {
                // A seat matching any ticket in the list turns green, and several matching tickets
                // simply repaint the same green.
                if (seat.getTicketId() == ticket.getTicketId()) {

                    if (seat.getChoSo() <= 26 || (seat.getChoSo() > 46 && seat.getChoSo() <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                    }

                }
            }
        }
    }

    /**
     * Repaints a single seat: green if its ticket is among the selected tickets, otherwise white
     * no matter what its status is.
     */
    @Override
    public void setSeatState(int choSo) {
        // choSo is used directly as the key into maps, so it must be one of the numbers the layout
        // shows.
        TextView textView = maps.get(choSo);

        // Default when choSo is not in the seat list; the ticket test then uses this default
        // object's ticket id.
        Seat seat = new Seat();
        // The last listed seat with this number is used, as in the click handler.
        for (Seat s : seats) {
            if (s.getChoSo() == choSo)
                seat = s;
        }
        // Only the first matching ticket matters, because the branch returns right after painting.
        for (VimoTicket ticket : ticketArrayList) {
            if (seat.getTicketId() == ticket.getTicketId()) {
                if (choSo <= 26 || (choSo > 46 && choSo <= 68)) {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_green);
                } else {
                    textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_green);
                }

                // Returning here keeps the white fallback below from overwriting the green.
                return;
            }
        }

        // Reached when no ticket matches; for example, a status-2 seat that is not selected ends
        // up white here rather than orange.
        if (choSo <= 26 || (choSo > 46 && choSo <= 68)) {
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
        } else {
            textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
        }
    }

    /**
     * Stores the selected-ticket list that refreshView, setSeatState and every seat tap (through
     * refreshView) iterate; call it before any of them.
     */
    @Override
    public void setSelectList(ArrayList<VimoTicket> items) {
        // The field holds the caller's list reference, so later changes the caller makes to that
        // list show up in the next redraw.
        this.ticketArrayList = items;
    }

    /**
     * Replaces the seat list and the listener, then marks and colours each listed seat; numbers
     * missing from items keep whatever availability and colour they had before.
     */
    @Override
    public void updateData(List<Seat> items, OnSeatSeclected onSeatSeclected) {
        // Stored first so that taps arriving after this call use the new listener and the new seat
        // list.
        this.onSeatSeclected = onSeatSeclected;
        this.seats = items;

        for (Seat seat : items) {
            // Each item's ChoSo must be a number shown in the layout, since this view is used on
            // the next lines.
            TextView textView = maps.get(seat.ChoSo);
            // Every listed seat is marked available whatever its status, which is why the click
            // handler also checks the status before allowing a selection.
            mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);
            // Clears the inherited selection flag for each listed seat, as refreshView does.
            mapSelects.put(seat.ChoSo, false);

            if (seat.getStatus() != null) {
                // Same colour mapping as refreshView, but with no green pass for selected tickets;
                // a null status or codes such as 4 leave the background unchanged.
                int type = seat.getStatus().Status;

                if (type == 1) {
                    if (seat.getChoSo() <= 26 || (seat.getChoSo() > 46 && seat.getChoSo() <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_red);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_red);
                    }

                } else if (type == 2) {
                    if (seat.getChoSo() <= 26 || (seat.getChoSo() > 46 && seat.getChoSo() <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_orange);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_orange);
                    }
                } else if (type == 3) {
                    // Status 3 sets the same available flag that the loop already set for every
                    // listed seat.
                    mapAvailableSeat.put(Integer.parseInt(textView.getText().toString()), true);

                    // Seats with status 3 are white, the same colour setSeatState uses when a seat
                    // has no matching ticket.
                    if (seat.getChoSo() <= 26 || (seat.getChoSo() > 46 && seat.getChoSo() <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_white);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_white);
                    }
                } else if (type == 5) {
                    // Status 5 is violet; tapping such a seat shows its own warning instead of
                    // selecting it.
                    if (seat.getChoSo() <= 26 || (seat.getChoSo() > 46 && seat.getChoSo() <= 68)) {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_bottom_violet);
                    } else {
                        textView.setBackgroundResource(R.drawable.src_assets_images_ic_train_seat_top_violet);
                    }
                }
            }
        }
    }
}
