package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GiftCardListviewBottomSheetAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.LuckyDrawFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionServiceFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * The wallet's promotions, opened from the home's grid and from the payment success screens for
 * logged-in users: the user's lucky draws (a tap opens the draw of that order) and gift cards (a
 * tap lists the services the card is for). Opened with merchantOrderId it hosts the lucky draw of
 * that order (LuckyDrawFragment reads it from this intent), with listServiceId the services.
 */
public class PromotionActivity extends BaseActivity {
    private static final Url GIFT_CARDS = new Url("promotion/getListGiftCard");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment step = null;
        if (getIntent().hasExtra("merchantOrderId")) {
            step = new LuckyDrawFragment();
        } else if (getIntent().hasExtra("listServiceId")) {
            step = new PromotionServiceFragmentV2();
            step.setArguments(getIntent().getExtras());
        }
        if (step != null) {
            setContentView(R.layout.home_activity);
            if (savedInstanceState == null) {
                mFragmentManager.beginTransaction().replace(R.id.fragment, step).commitAllowingStateLoss();
            }
            return;
        }
        setContentView(R.layout.promotion_activity);
        LinearLayout llLuckyDraw = findViewById(R.id.llLuckyDraw);
        post(WalletUser.API_GET_LIST_LUCKY_DRAW, data -> {
            JSONArray draws = data.optJSONArray("listLuckyDraw");
            Constants.LIST_LUCKY_DRAW = new ArrayList<>();
            for (int i = 0; draws != null && i < draws.length(); i++) {
                JSONObject draw = draws.optJSONObject(i);
                Constants.LIST_LUCKY_DRAW.add(draw);
                TextView row = new TextView(this);
                row.setPadding(0, 24, 0, 24);
                row.setText(draw.optString("name"));
                row.setOnClickListener(v -> startActivity(new Intent(this, PromotionActivity.class)
                        .putExtra("merchantOrderId", draw.optString("merchantOrderId"))));
                llLuckyDraw.addView(row);
            }
        });
        RecyclerView rvGiftCard = findViewById(R.id.rvGiftCard);
        rvGiftCard.setLayoutManager(new LinearLayoutManager(this));
        post(GIFT_CARDS, data -> {
            List<GiftCard> cards = new Gson().fromJson(String.valueOf(data.optJSONArray("listGiftCard")),
                    new TypeToken<List<GiftCard>>() { }.getType());
            Constants.LIST_GIFT_CARD = cards;
            rvGiftCard.setAdapter(new GiftCardListviewBottomSheetAdapter(this, cards, card -> startActivity(
                    new Intent(this, PromotionActivity.class).putExtra("listServiceId", card.getListServiceId()))));
        });
    }

    /** Asks url for the logged-in user's items and hands the data of an errorCode "00" answer to onData. */
    private void post(Url url, Consumer<JSONObject> onData) {
        JSONObject body;
        try {
            body = new JSONObject().put("phoneNumber", SessionManager.getInstance(this).getPhoneNumber());
        } catch (org.json.JSONException e) {
            return; // the name is never null
        }
        Common.post(url, body, response -> {
            try {
                if ("00".equals(response.optString("errorCode"))) {
                    onData.accept(response.getJSONObject("data"));
                }
            } catch (Exception e) {
                // No answer: the list stays empty.
            }
        }, "phoneNumber");
    }
}
