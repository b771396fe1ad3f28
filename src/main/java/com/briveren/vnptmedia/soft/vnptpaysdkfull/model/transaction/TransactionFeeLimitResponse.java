/*
 * Mirrors the nested answer data{listTransactionLimit:[…]} read by
 * TransactionService.getTransactionFeeLimit.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;

import java.io.Serializable;
import java.util.List;

/**
 * Payment and transfer limits per wallet level.
 */
public class TransactionFeeLimitResponse implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static, so it can be created while parsing without an enclosing instance; either level can
     * be null if the answer omits it.
     */
    public static class Data implements Serializable {
        private List<TransactionFee> listTransactionLimit;

        public List<TransactionFee> getListTransactionLimit() {
            return listTransactionLimit;
        }
    }
}
