package com.briveren.vnptmedia.soft.vnptpaysdkfull.common;

import android.os.AsyncTask;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;

/**
 * Asks the gateway for the status of a transaction; the result is the server's JSON answer.
 */
public class CheckTransactionStatusTaskV2 extends AsyncTask<Void, Void, String> {
    private final CheckTransactionStatusRequestV2 mRequest;

    public CheckTransactionStatusTaskV2(CheckTransactionStatusRequestV2 request) {
        mRequest = request;
    }

    @Override
    protected String doInBackground(Void... params) {
        return TransactionServiceV2.checkTransactionStatus(mRequest);
    }
}
