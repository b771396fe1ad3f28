/*
 * Shows the wallet's automatic payments as text above the registration form. onCreate adds
 * AutoPayRegisterFragmentV2, with the extras as its arguments, only when no fragment was restored,
 * then calls loadList. loadList posts the wallet id to the list endpoint and writes either the
 * lines, an empty-list message or the server's error text into tvContent.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayRegisterFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Automatic payments of the account, opened from the profile tab: the registrations the server
 * holds for the wallet, and below them the registration of a new one (AutoPayRegisterFragmentV2,
 * given the extras as arguments).
 */
public class UIV3AutoPayActivity extends BaseActivity {
    /**
     * Endpoint of the list request, built once for the class.
     */
    private static final Url LIST_AUTO_PAY = new Url("autopay/getListAutoPay");

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Thanh Toán Tự Động");
        // After recreation the restored fragment is kept; without this check a new copy would
        // replace it and lose its state.
        if (mFragmentManager.findFragmentById(R.id.fragment) == null) {
            AutoPayRegisterFragmentV2 fragment = new AutoPayRegisterFragmentV2();
            fragment.setArguments(getIntent().getExtras());
            mFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
        // Runs on every onCreate, recreation included, so the list is fetched again each time.
        loadList();
    }

    /** Shows the wallet's registrations, one line each. */
    public void loadList() {
        try {
            JSONObject body = new JSONObject().put("walletId", SessionManager.getInstance(this).getWalletId());
            Common.post(LIST_AUTO_PAY, body, answer -> {
                // A null answer or a missing data object gives a null list, which selects the
                // error text below.
                JSONArray list = answer == null || answer.optJSONObject("data") == null ? null
                        : answer.optJSONObject("data").optJSONArray("listAutoPay");
                StringBuilder text = new StringBuilder();
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    // One line per registration, for example a phone number with amount 100000
                    // gives "…: 100,000đ" followed by a newline.
                    text.append("Nạp tiền tự động ").append(item.optString("phoneNumber")).append(": ")
                            .append(new DecimalFormat("###,###").format(item.optLong("amount"))).append("đ\n");
                }
                ((TextView) findViewById(R.id.tvContent)).setText(list == null ? (answer == null ? "" : answer.optString("errorDescription"))
                        : list.length() == 0 ? "Chưa đăng ký thanh toán tự động" : text.toString().trim());
            }, "walletId");
        } catch (org.json.JSONException e) {
            // the name is never null
        }
    }
}
