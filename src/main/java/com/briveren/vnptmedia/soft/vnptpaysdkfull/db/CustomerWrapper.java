/*
 * Reads and writes the Customer table through the shared LocalDBHelper. addCustomerService stamps
 * each row with the current time in milliseconds, getByServiceCategory lists a category newest
 * first by that stamp, and getByServiceCustomerId fetches one row for a category and customer id
 * pair. Rows come back as ContentValues keyed by column name, _id included. The table has no
 * unique constraint on the pair, so callers such as InsertSqliteTask look it up first and insert
 * only when nothing is found.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

/**
 * Recent customers (bill codes, transfer recipients) per service category.
 */
public class CustomerWrapper {
    private final LocalDBHelper mHelper;

    public CustomerWrapper(Context context) {
        // getInstance returns the one process-wide helper, so every wrapper works on the same
        // database.
        mHelper = LocalDBHelper.getInstance(context);
    }

    /**
     * Returns the new row id, -1 when it could not be stored.
     */
    public long addCustomerService(String serviceCategory, String customerId, String serviceCode, String data,
                                   String customerName) {
        ContentValues values = new ContentValues();
        values.put("service_category", serviceCategory);
        values.put("customer_id", customerId);
        values.put("service_code", serviceCode);
        values.put("data", data);
        values.put("customer_name", customerName);
        values.put("created_at", System.currentTimeMillis());
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, and that value is what
        // callers receive.
        return mHelper.getWritableDatabase().insert(LocalDBHelper.TABLE_CUSTOMER, null, values);
    }

    /** The rows of the category, newest first. */
    public java.util.List<ContentValues> getByServiceCategory(String serviceCategory) {
        java.util.List<ContentValues> rows = new java.util.ArrayList<>();
        Cursor cursor = mHelper.getReadableDatabase().query(LocalDBHelper.TABLE_CUSTOMER, null,
                "service_category = ?", new String[]{serviceCategory}, null, null, "created_at DESC");
        try {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
        } finally {
            // Closed in finally, so the cursor is released even if copying a row throws.
            cursor.close();
        }
        return rows;
    }

    /**
     * The stored row of that customer in that category, null when there is none.
     */
    public ContentValues getByServiceCustomerId(String serviceCategory, String customerId) {
        Cursor cursor = mHelper.getReadableDatabase().query(LocalDBHelper.TABLE_CUSTOMER, null,
                "service_category = ? AND customer_id = ?", new String[]{serviceCategory, customerId},
                null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ContentValues row = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, row);
            return row;
        } finally {
            cursor.close();
        }
    }
}
