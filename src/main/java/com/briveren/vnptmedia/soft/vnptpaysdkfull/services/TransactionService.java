package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONObject;

/**
 * The wallet's fee and limit tables. Blocking calls: run them off the main thread.
 */
public class TransactionService {

    /** data{listTransactionLimit:[TransactionFee]}; null when the call fails. */
    public TransactionFeeLimitResponse getTransactionFeeLimit() {
        String result = Common.post(new Url("transaction/getTransactionFeeLimit").getUrl(), new JSONObject());
        return Common.fromJson(result, TransactionFeeLimitResponse.class);
    }

    /** data:[TransactionFee]; null when the call fails. */
    public ListTransactionFee getFeeLimit() {
        String result = Common.post(new Url("transaction/getListTransactionFee").getUrl(), new JSONObject());
        return Common.fromJson(result, ListTransactionFee.class);
    }
}
