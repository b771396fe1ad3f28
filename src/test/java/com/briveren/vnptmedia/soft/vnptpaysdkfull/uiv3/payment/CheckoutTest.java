package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;

/**
 * The checkout shared by the payments, reached through the water bill: the money source chosen, the
 * transaction created on the server, its gateway page, the status polled after the gateway's answer, the result and
 * the local history record.
 */
public class CheckoutTest extends AppTest {
    private static final String CSKH = "Có lỗi xảy ra. Vui lòng liên hệ tổng đài chăm sóc khách hàng.";

    /** The SDK's local database helper is a singleton: each test's Application gets its own. */
    @Before
    public void freshLocalDb() throws Exception {
        Field f = Class.forName("com.briveren.vnptmedia.soft.vnptpaysdkfull.db.LocalDBHelper").getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Menu → water → company and customer code → bill → continue: the money source choice (the water screen). */
    private Activity chooseSource(String company, String customerId) {
        launch();
        tap("Thanh toán");
        tap("cv_nuoc");
        Activity water = follow(activity);
        tap(water, "tvCompany");
        Activity search = follow(water);
        tap(search, company);
        shadowOf(water).receiveResult(search.getIntent(), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Screen.settle(500);
        type(water, "edtCustomerId", customerId);
        tap(water, "continue_button");
        Screen.settle(1500);
        tap(water, "continue_button");
        return water;
    }

    /** The order the server made last. */
    private JsonObject order() {
        return server.all("payOrders").get(server.all("payOrders").size() - 1).getAsJsonObject();
    }

    private static WebView webView(Activity pay) {
        return (WebView) Screen.find(pay, "webkit");
    }

    /** The gateway page's link (none: not answered) followed as the WebView would, then its redirect played. */
    private void gateway(Activity pay, String link, String end) throws Exception {
        String id = order().get("merchantOrderId").getAsString();
        if (link != null) {
            try (InputStream in = new URL(server.url() + "paymentgw/" + link + "/" + id).openStream()) {
                in.readAllBytes();
            }
        }
        WebViewClient client = shadowOf(webView(pay)).getWebViewClient();
        client.shouldOverrideUrlLoading(webView(pay), server.url() + "paymentgw/" + end + "?merchantOrderId=" + id);
    }

    /** The activities started since the last look (the started list is shared by all activities). */
    private List<String> started() {
        List<String> out = new ArrayList<>();
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            out.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        return out;
    }

    private static List<String> history() throws Exception {
        Method m = Class.forName("com.briveren.vnptmedia.soft.vnptpaysdkfull.db.LocalDBHelper").getDeclaredMethod("getInstance", Context.class);
        m.setAccessible(true);
        List<String> out = new ArrayList<>();
        try (Cursor c = ((SQLiteOpenHelper) m.invoke(null, RuntimeEnvironment.getApplication())).getReadableDatabase()
                .rawQuery("SELECT detail FROM TransactionHistory ORDER BY _id", null)) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        }
        return out;
    }

    @Test
    public void aWaterBillIsPaidThroughTheGatewayAndEndsPending() throws Exception {
        Activity water = chooseSource("Công ty Nước sạch Hà Nội", "HN1234567");
        tap(water, "Tài khoản/Thẻ nội địa");
        Screen.settle(1500);

        // The order carries the bill: company NSHN's first period only (type 1), signed and stored by the server.
        assertEquals(1, server.all("payOrders").size());
        JsonObject order = order();
        assertEquals(156000, order.get("amount").getAsLong());
        assertEquals("14", order.get("serviceId").getAsString());
        assertEquals("NSHN", order.get("serviceProviderId").getAsString());
        assertEquals("HN1234567", order.get("transactionDetail").getAsString());
        assertEquals("ATM", order.get("bankCode").getAsString());
        String id = order.get("merchantOrderId").getAsString();

        Activity pay = follow(water);
        assertEquals(server.url() + "paymentgw/pay/" + id, shadowOf(webView(pay)).getLastLoadedUrl());

        // "Thanh toán" on the gateway: the server holds the order as pending ("98"), the first poll says so.
        gateway(pay, "confirm", "success.html");
        Screen.settle(2000);
        Activity result = follow(pay);
        assertTrue(Screen.texts(result), Screen.texts(result).contains("Giao Dịch Không Thành Công"));
        assertTrue(Screen.texts(result), Screen.texts(result).contains(CSKH));
        assertEquals(List.of("14#-2#HN1234567#NSHN#Công ty Nước sạch Hà Nội#Phạm Thị Dung|20 Kim Mã, Ba Đình, Hà Nội"
                + "#11/2026#ATM#0#0#156000#" + order().get("transactionId").getAsString()), history());
    }

    @Test
    public void anUnansweredPaymentEndsPendingAfterThePollingAndACancelledOneFails() throws Exception {
        Activity water = chooseSource("Công ty Cấp nước Đà Nẵng", "DN0001112");
        tap(water, "Thẻ quốc tế");
        Screen.settle(1500);
        Activity pay = follow(water);

        // The success page reached while the gateway has not answered ("1"): polled for 30 s, then pending (-2).
        gateway(pay, null, "success.html");
        Screen.settle(500);
        assertFalse(started().contains(ActivityPaymentResult.class.getName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Screen.settle(500);
        Activity result = follow(pay);
        assertTrue(Screen.texts(result), Screen.texts(result).contains(CSKH));
        String record = "14#STATUS#DN0001112#NSDN#Công ty Cấp nước Đà Nẵng#Võ Thị Phương|56 Bạch Đằng, Hải Châu, Đà Nẵng"
                + "#11/2026#VISA#0#0#98000#";
        assertEquals(List.of(record.replace("STATUS", "-2")), history());

        // Paid again, then "Hủy giao dịch" on the gateway: the fail page, recorded as failed (2) at once.
        tap(water, "Thẻ quốc tế");
        Screen.settle(1500);
        pay = follow(water);
        gateway(pay, "cancel", "fail.html");
        Screen.settle(500);
        result = follow(pay);
        assertTrue(Screen.texts(result), Screen.texts(result).contains("Giao dịch không thành công!"));
        assertEquals(List.of(record.replace("STATUS", "-2"), record.replace("STATUS", "2")), history());
    }

    @Test
    public void aWrongSignatureIsRefusedAndNoGatewayOpens() {
        Activity water = chooseSource("Công ty Nước sạch Hà Nội", "HN1234567");
        System.setProperty("citizens.sdk.masKey", "khoa-sai");
        try {
            tap(water, "Tài khoản/Thẻ nội địa");
            Screen.settle(1500);
        } finally {
            System.clearProperty("citizens.sdk.masKey");
        }
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Chữ ký không hợp lệ"));
        assertEquals(0, server.all("payOrders").size());
        assertFalse(started().contains(ActivityWebviewPayment.class.getName()));
    }
}
