package com.briveren.vnptmedia.soft.vnptpaysdkfull.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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

    /**
     * The stored records, newest first, as history items the local detail screens read: type =
     * the record's first field (the service code), description = its service name, detail = the
     * record, transactionId = its last field, createDate = when it was stored.
     */
    public List<TransactionHistory> getListTransactionHistory() {
        List<TransactionHistory> list = new ArrayList<>();
        try (Cursor c = mHelper.getReadableDatabase().query(LocalDBHelper.TABLE_HISTORY,
                new String[]{"detail", "created_at"}, null, null, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                String[] fields = c.getString(0).split("#", -1);
                String name = Constants.LIST_SERVICES.get(fields[0]);
                JsonObject item = new JsonObject();
                item.addProperty("type", fields[0]);
                item.addProperty("description", name != null ? name : fields[0]);
                item.addProperty("detail", c.getString(0));
                item.addProperty("transactionId", fields[fields.length - 1]);
                item.addProperty("createDate", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(c.getLong(1))));
                list.add(new Gson().fromJson(item, TransactionHistory.class));
            }
        }
        return list;
    }
}
