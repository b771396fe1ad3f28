/*
 * Loads the current user's notifications in a background task and lists them as plain text rows.
 * onCreate binds an ArrayAdapter to mNotifications, then starts GetListNotificationTask with the
 * stored phone number. doInBackground posts to the list endpoint and then posts a read request.
 * onPostExecute runs on the main thread and either fills the list or, when nothing came back,
 * shows an error dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.notification;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * The wallet's notifications, opened from the bell of the home screen: the user's list, newest
 * first (title, content, date); once shown, all are marked read.
 */
public class NotificationActivity extends BaseActivity {
    /**
     * Backing list of the adapter: rows are added to it directly, then notifyDataSetChanged is
     * called, so it must change only on the main thread.
     */
    private final ArrayList<String> mNotifications = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNotifications);
        ((ListView) findViewById(R.id.list_notification)).setAdapter(mAdapter);
        new GetListNotificationTask().execute(SessionManager.getInstance(this).getPhoneNumber());
    }

    private class GetListNotificationTask extends AsyncTask<String, Void, JSONArray> {
        @Override
        protected JSONArray doInBackground(String... params) {
            try {
                // The same body object is reused for the read request; put returns the object
                // itself, so the second post sends both phoneNumber and notificationId.
                JSONObject body = new JSONObject().put("phoneNumber", params[0]);
                JSONObject response = new JSONObject(Common.post(new Url("notification/getListNotification").getUrl(),
                        body, "phoneNumber"));
                // A missing data or listNotification key throws here, which skips the read request
                // and returns null, so the error dialog appears.
                JSONArray list = response.getJSONObject("data").getJSONArray("listNotification");
                // The read request runs only after the list has parsed; its answer is not read,
                // and an exception from it makes the task return null.
                Common.post(new Url("notification/readNotification").getUrl(), body.put("notificationId", ""),
                        "phoneNumber", "notificationId");
                return list;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONArray list) {
            // isFinishing keeps the dialog off an activity that is closing; with a null list the
            // loop below adds nothing, and the adapter is still notified.
            if (list == null && !isFinishing()) {
                new AwesomeErrorDialog(NotificationActivity.this)
                        .setTitle(getString(R.string.error_dialog_title))
                        .setMessage(getString(R.string.text_alert_cskh_error))
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        }).show();
            }
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject n = list.optJSONObject(i);
                // Each row has three lines: title, content and createDate; an absent field becomes
                // an empty line because optString returns "" for missing keys.
                mNotifications.add(n.optString("title") + "\n" + n.optString("content") + "\n" + n.optString("createDate"));
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
