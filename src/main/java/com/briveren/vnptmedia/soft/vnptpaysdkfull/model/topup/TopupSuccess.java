/*
 * Holds the figures a payment result screen shows, and is Serializable so it can be passed between
 * screens in an Intent or Bundle. Amounts and the promotion are ints, while fee is kept as display
 * text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup;

import java.io.Serializable;

/**
 * What a result screen shows of a finished payment: sumAmount is what was paid, menhgia the face
 * value before discount (promotion) and fee, nguonTien the money source, fee a text ("Miễn phí" or
 * digits).
 */
public class TopupSuccess implements Serializable {
    private int sumAmount;
    private String nguonTien;
    private String fee;
    private int promotion;
    private String transactionId;
    private String time;
    private String phoneNumber;
    private String supplier;
    private int menhgia;
    private int voucherValue;

    /**
     * Leaves every int at 0 and every String null; only transactionId and phoneNumber can be
     * filled in afterwards through their setters.
     */
    public TopupSuccess() {
    }

    /**
     * Arguments follow the field order, and several adjacent ones share a type, so a swapped
     * argument still compiles.
     */
    public TopupSuccess(int sumAmount, String nguonTien, String fee, int promotion, String transactionId,
                        String time, String phoneNumber, String supplier, int menhgia, int voucherValue) {
        this.sumAmount = sumAmount;
        this.nguonTien = nguonTien;
        this.fee = fee;
        this.promotion = promotion;
        this.transactionId = transactionId;
        this.time = time;
        this.phoneNumber = phoneNumber;
        this.supplier = supplier;
        this.menhgia = menhgia;
        this.voucherValue = voucherValue;
    }

    public int getSumAmount() {
        return sumAmount;
    }

    public String getNguonTien() {
        return nguonTien;
    }

    public String getFee() {
        return fee;
    }

    public int getPromotion() {
        return promotion;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Along with setPhoneNumber, this is the only way to change a field once the object has been
     * built.
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTime() {
        return time;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSupplier() {
        return supplier;
    }

    public int getMenhgia() {
        return menhgia;
    }

    public int getVoucherValue() {
        return voucherValue;
    }
}
