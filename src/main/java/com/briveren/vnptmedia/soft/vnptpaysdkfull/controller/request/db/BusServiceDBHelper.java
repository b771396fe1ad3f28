/*
 * Manages the local SQLite database BusService.db, which holds one table, BusDestination, with the
 * columns name, name_no_sign, id_city and is_city. Callers share one helper through getInstance.
 * SQLiteOpenHelper calls onCreate when the database is first opened and onUpgrade when the stored
 * version is older than VERSION.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;

public class BusServiceDBHelper extends SQLiteOpenHelper {
    private static final String TAG = BusServiceDBHelper.class.getSimpleName();

    private static final String DB_NAME = "BusService.db";
    /**
     * Raising VERSION makes SQLiteOpenHelper call onUpgrade on databases that already exist;
     * onUpgrade then drops BusDestination and creates it again.
     */
    private static final int VERSION = 1;

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static BusServiceDBHelper mInstance;

    private BusServiceDBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * Synchronized, so two threads calling at once still create only one helper. The helper keeps
     * the context from the first call and ignores contexts passed later.
     */
    public static synchronized BusServiceDBHelper getInstance(Context context) {
        if(mInstance == null) {
            mInstance = new BusServiceDBHelper(context);
        }

        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes this statement do nothing when the table already exists, so
        // onUpgrade can call it every time.
        db.execSQL("CREATE TABLE IF NOT EXISTS" + " BusDestination( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name" + " text,"
                + "name_no_sign" + " text,"
                + "id_city" + " long,"
                + "is_city" + " long"
                + ");");

        PLog.d(TAG, PLog.LogCategory.COMMON, "Create Drafts table!!");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        // Drops the table, and all its rows, only when the database came from an older version;
        // the onCreate call that follows then recreates it empty.
        if ( oldVer < VERSION ){
            PLog.d(TAG, PLog.LogCategory.COMMON, "Upgrade BusService table!!");
            PLog.d(TAG, PLog.LogCategory.COMMON, "oldVersion : " + oldVer + ", newVersion : " + newVer);
            db.execSQL("DROP TABLE IF EXISTS BusDestination");
        }
        onCreate(db);
    }
}
