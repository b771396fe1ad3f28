/*
 * Opens the single database file VnptPayLocal.db at schema version 1 and creates both tables the
 * first time it is opened. The wrappers in this package reach it only through getInstance, which,
 * like the class itself, is package-private.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's local database: the payment history records and the recent customers.
 */
class LocalDBHelper extends SQLiteOpenHelper {
    static final String TABLE_HISTORY = "TransactionHistory";
    static final String TABLE_CUSTOMER = "Customer";

    private static LocalDBHelper mInstance;

    private LocalDBHelper(Context context) {
        super(context, "VnptPayLocal.db", null, 1);
    }

    /**
     * Synchronized so two threads calling it first at the same moment cannot build two helpers.
     */
    static synchronized LocalDBHelper getInstance(Context context) {
        if (mInstance == null) {
            // The application context is kept rather than the caller's, so this long-lived
            // singleton does not hold an activity alive.
            mInstance = new LocalDBHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "detail TEXT, created_at INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_CUSTOMER + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "service_category TEXT, customer_id TEXT, service_code TEXT, data TEXT, "
                + "customer_name TEXT, created_at INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
