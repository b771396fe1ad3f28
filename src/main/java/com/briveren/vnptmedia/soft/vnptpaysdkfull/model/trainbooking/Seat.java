package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

/**
 * One seat of a wagon seat map: its number (ChoSo), state, price (GiaVe, 0 = not for sale) and
 * ticket id.
 */
public class Seat implements Serializable {
    public int ChoSo;
    public SeatStatus Status;
    private long GiaVe;
    private long TicketId;

    public int getChoSo() {
        return ChoSo;
    }

    public SeatStatus getStatus() {
        return Status;
    }

    public long getGiaVe() {
        return GiaVe;
    }

    public long getTicketId() {
        return TicketId;
    }
}
