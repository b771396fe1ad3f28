package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import android.widget.TextView;

/**
 * Called by a wagon view when a seat is tapped; seatView is the seat's label.
 */
public interface OnSeatSeclected {
    void onSeatSeclected(Integer seatNo, boolean selected, TextView seatView);
}
