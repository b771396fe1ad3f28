package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Check of a scanned QR code before its payment: the whole scanned text, the amount it asks (digits)
 * and its items, which carry the buyer's note. Sent as JSON, signed over qrCode and amount.
 */
public class CheckQrCodeRequest implements Serializable {
    private String qrCode;
    private String amount;
    private List<Item> item;

    public CheckQrCodeRequest(String qrCode, String amount, String note) {
        this.qrCode = qrCode;
        this.amount = amount;
        this.item = Collections.singletonList(new Item(note));
    }

    public List<Item> getItem() {
        return item;
    }

    public static class Item implements Serializable {
        private String note;

        public Item(String note) {
            this.note = note;
        }

        public String getNote() {
            return note;
        }
    }
}
