package com.briveren.vnptmedia.soft.vnptpaysdkfull.db;

import android.content.ContentValues;
import android.content.Context;

/**
 * Local history of the payments made on this device: one '#'-separated record per payment.
 */
public class TransactionHistoryWrapper {
    private final LocalDBHelper mHelper;

    public TransactionHistoryWrapper(Context context) {
        mHelper = LocalDBHelper.getInstance(context);
    }

    /**
     * Stores a record and returns its row id, -1 when it could not be stored.
     */
    public long addTransactionHistory(String detail) {
        ContentValues values = new ContentValues();
        values.put("detail", detail);
        values.put("created_at", System.currentTimeMillis());
        return mHelper.getWritableDatabase().insert(LocalDBHelper.TABLE_HISTORY, null, values);
    }
}
