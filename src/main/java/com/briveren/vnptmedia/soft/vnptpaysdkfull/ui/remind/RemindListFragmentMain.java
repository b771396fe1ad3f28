/*
 * Fetches the reminders for the session's phone number when the view is created and fills the list
 * from the callback, with a status line above it. The callback writes to the views captured in
 * onCreateView.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.remind;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONArray;
import org.json.JSONObject;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * List of the logged-in user's bill payment reminders (service, customer code and name, the day of
 * the month), in ReminderActivity and UIV3ReminderActivity.
 */
public class RemindListFragmentMain extends Fragment {
    /**
     * Built once and shared by every instance.
     */
    private static final Url LIST_REMIND = new Url("remind/getListRemind");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remind_list_fragment_main, container, false);
        TextView tvContent = view.findViewById(R.id.tvContent);
        LinearLayout llRemind = view.findViewById(R.id.llRemind);
        String phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        JSONObject body;
        try {
            body = new JSONObject().put("phoneNumber", phone);
        } catch (org.json.JSONException e) {
            return view; // the name is never null
        }
        Common.post(LIST_REMIND, body, response -> {
            // A null response is reported as a network error. Otherwise, a code other than "00" or
            // a missing data.listRemind shows the server's errorDescription, which is empty text
            // if absent.
            if (response == null) {
                tvContent.setText(R.string.str_network);
                return;
            }
            JSONObject data = response.optJSONObject("data");
            JSONArray reminds = data == null ? null : data.optJSONArray("listRemind");
            if (!"00".equals(response.optString("errorCode")) || reminds == null) {
                tvContent.setText(response.optString("errorDescription"));
                return;
            }
            // An empty list still counts as success, shown as a message with no rows.
            tvContent.setText(reminds.length() == 0 ? "Bạn chưa đặt nhắc thanh toán hóa đơn nào." : "Các hóa đơn bạn đã đặt nhắc thanh toán.");
            for (int i = 0; i < reminds.length(); i++) {
                JSONObject remind = reminds.optJSONObject(i);
                TextView row = new TextView(llRemind.getContext());
                // Padding values are in pixels, not dp.
                row.setPadding(0, 24, 0, 24);
                // optString and optInt fill missing fields with empty text and 0, so a reminder
                // without remindDay reads "…, nhắc ngày 0 hằng tháng".
                row.setText(remind.optString("serviceName") + ": " + remind.optString("customerId") + " - "
                        + remind.optString("customerName") + ", nhắc ngày " + remind.optInt("remindDay") + " hằng tháng");
                llRemind.addView(row);
            }
        }, "phoneNumber");
        return view;
    }
}
