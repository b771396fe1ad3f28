/*
 * Base view for a wagon seat map. It holds the seat-number maps and ticket list that subclasses
 * fill, and shows a warning dialog; its other methods are empty hooks for subclasses to override.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class WagonView extends LinearLayout {
    private AlertDialog alertDialog;
    /**
     * Keyed by seat number; subclasses fill these maps in init and updateData.
     */
    protected Map<Integer, TextView> maps = new HashMap<>();
    protected Map<Integer, Boolean> mapSelects = new HashMap<>();
    protected Map<Integer, Boolean> mapAvailableSeat = new HashMap<>();
    /**
     * Starts empty, so ticket loops can run before any setSelectList call.
     */
    protected ArrayList<VimoTicket> ticketArrayList = new ArrayList<>();

    protected void init() {
    }

    public WagonView(Context context) {
        super(context);
        // init runs here, after this class's field initializers but before any subclass
        // constructor body, so an override can use these maps but not values set by subclass field
        // initializers.
        init();
    }

    public void refreshView() {
    }

    public void setSeatState(int seatNumber) {
    }

    public void setSelectList(ArrayList<VimoTicket> ticketList) {
    }

    public void showChoseSeatWarning(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertSeatDialog);
        this.alertDialog = null;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_ticket_alertdialog, null);
        builder.setView(view);
        view.findViewById(R.id.button_add_ticket_warning).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The field is read at click time, after builder.show() below has assigned it.
                WagonView.this.alertDialog.dismiss();
            }
        });
        ((CustomTextView) view.findViewById(R.id.text_add_ticket_warning)).setText(message);
        this.alertDialog = builder.show();
    }

    public void updateData(List<Seat> seatList, OnSeatSeclected onSeatSeclected) {
    }
}
