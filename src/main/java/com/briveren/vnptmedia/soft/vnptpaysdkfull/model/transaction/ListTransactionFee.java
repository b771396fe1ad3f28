/*
 * Wraps the list sent as the data field of the transaction/getListTransactionFee answer.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;

import java.io.Serializable;
import java.util.List;

/**
 * Cash-in/cash-out limits per bank and wallet level.
 */
public class ListTransactionFee implements Serializable {
    /**
     * No constructor or setter sets this, so it is filled only when the object is read from JSON;
     * otherwise it stays null.
     */
    private List<TransactionFee> data;

    public List<TransactionFee> getData() {
        return data;
    }
}
