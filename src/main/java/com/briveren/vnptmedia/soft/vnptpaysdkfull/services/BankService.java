package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The banks the wallet works with. Blocking: run it off the main thread.
 */
public class BankService {

    /** Banks of the given status (-99 = all). errorCode "00" with listBank; null when the call fails. */
    public ListBank getListData(int status) {
        try {
            String result = Common.post(new Url("bank/getListBank").getUrl(), new JSONObject().put("status", status), "status");
            return Common.fromJson(result, ListBank.class);
        } catch (JSONException e) {
            return null;
        }
    }
}
