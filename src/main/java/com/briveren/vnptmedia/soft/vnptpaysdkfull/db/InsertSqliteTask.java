package com.briveren.vnptmedia.soft.vnptpaysdkfull.db;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Saves a customer code as a recent customer of its service, once: returns the new row id, or -1
 * when the customer is already saved or the insert failed.
 */
public class InsertSqliteTask extends AsyncTask<Void, Void, Long> {
    private final String mType;
    private final String mContent;
    private final String mData;
    private final CustomerWrapper mCustomerWrapper;
    private final String mCompanyCode;

    public InsertSqliteTask(String type, String content, String data, Activity activity, String companyCode) {
        mType = type;
        mContent = content;
        mData = data;
        mCustomerWrapper = new CustomerWrapper(activity);
        mCompanyCode = companyCode;
    }

    @Override
    protected Long doInBackground(Void... params) {
        if (mCustomerWrapper.getByServiceCustomerId(mType, mContent) != null) {
            return -1L;
        }
        return mCustomerWrapper.addCustomerService(mType, mContent, mCompanyCode, mData, "");
    }
}
