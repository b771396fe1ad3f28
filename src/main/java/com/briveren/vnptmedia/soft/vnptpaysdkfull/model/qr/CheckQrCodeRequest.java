package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;
import java.util.List;

/**
 * Check of a scanned QR code; its items carry the buyer's note.
 */
public class CheckQrCodeRequest implements Serializable {
    private List<Item> item;

    public List<Item> getItem() {
        return item;
    }

    public static class Item implements Serializable {
        private String note;

        public String getNote() {
            return note;
        }
    }
}
