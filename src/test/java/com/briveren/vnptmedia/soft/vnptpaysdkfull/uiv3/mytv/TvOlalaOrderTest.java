/*
 * Walks three wallet services from the home grid to the payment gateway: MyTV Net packages chosen
 * by member account, Olala orders opened from the shop's web page, and bills looked up by order
 * code. home() signs in through WalletSteps. pay() taps the domestic card option, checks that
 * exactly one order was created on the server and that the gateway page loaded for its
 * merchantOrderId, then records the gateway in lastGateway so tests can read its intent extras.
 * openOrder() replays a shop link through the WebView's client. The last test checks that invalid
 * or unknown input creates no order at all.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;


import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.WalletSteps;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;

/** MyTV Net packages, Olala orders and order codes, from the wallet home's grid to the checkout's gateway page. */
public class TvOlalaOrderTest extends AppTest {
    /** Signed in from the app's electricity bill: the wallet home. */
    private Activity home() {
        Activity home = WalletSteps.home(launch());
        assertTrue(home instanceof ActivityHome);
        return home;
    }

    private static String money(long amount) {
        // Uses the same default-locale grouping as the screens, so 1290000 prints with thousands
        // separators.
        return new DecimalFormat("###,###").format(amount);
    }

    /** The checkout opened by the last pay(). */
    private Activity lastGateway;

    /** Pays with a domestic card: the order the server made, after checking the gateway page opened for it. */
    private JsonObject pay(Activity screen) {
        // Orders are counted before paying, so the new one is found at index `before`, the end of
        // the list.
        int before = server.all("payOrders").size();
        tap(screen, "Tài khoản/Thẻ nội địa");
        Screen.settle(1500);
        // Each payment tap must create exactly one order; none or a second one fails here.
        assertEquals(before + 1, server.all("payOrders").size());
        JsonObject order = server.all("payOrders").get(before).getAsJsonObject();
        Activity gateway = follow(screen);
        // The gateway WebView must load the server's pay page for the merchant order id the server
        // just issued.
        assertEquals(server.url() + "paymentgw/pay/" + order.get("merchantOrderId").getAsString(),
                shadowOf((WebView) Screen.find(gateway, "webkit")).getLastLoadedUrl());
        lastGateway = gateway;
        return order;
    }

    /** The shop page's link for the order, followed as the WebView would: the order's detail. */
    private static Activity openOrder(Activity shop, String link) {
        WebView web = (WebView) Screen.find(shop, "webView");
        // Calling the client's shouldOverrideUrlLoading directly does what a link tap in the page
        // would; true means the client handled the link itself by starting the detail screen that
        // is followed next.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Activity detail = follow(shop);
        Screen.settle(1500);
        return detail;
    }

    @Test
    public void aMyTvNetPackageOfTheMemberIsHandedToCheckout() {
        Activity home = home();
        Activity mytv = WalletSteps.service(home, "Truyền hình MyTV Net");
        type(mytv, "edit_text", "an.nguyen@example.com");
        tap(mytv, "button_continue");
        Screen.settle(1500);
        Activity services = follow(mytv);
        Screen.settle(1500);
        String screen = Screen.texts(services);
        assertTrue(screen, screen.contains("Gói K+ - Chưa đăng ký gói dịch vụ"));

        tap(services, "Gói VIP - Gói dịch vụ đang dùng");
        Activity packages = follow(services);
        screen = Screen.texts(packages);
        assertTrue(screen, screen.contains("Hết hạn: 15/01/2027"));
        // Packages are listed by duration in ascending order, checked through the positions of
        // their labels in the screen text.
        assertTrue(screen, screen.indexOf("30 ngày") < screen.indexOf("90 ngày") && screen.indexOf("90 ngày") < screen.indexOf("180 ngày"));
        // The price label is found by its text; its parent is the package row, whose detail area
        // opens that package.
        View row = (View) Screen.find(packages, money(420000) + " đ").getParent();
        row.findViewById(vnptpay.vnptmedia.vnpt.com.vnptpay.R.id.packageDetailLayout).performClick();
        Activity detail = follow(packages);
        screen = Screen.texts(detail);
        assertTrue(screen, screen.contains("Gói VIP - 90 ngày"));
        // '#,###' groups in threes just like '###,###', so both formats give the same text.
        assertTrue(screen, screen.contains("Số tiền: " + new DecimalFormat("#,###").format(420000) + "đ"));

        JsonObject order = pay(detail);
        // The order carries the package price, the service ids and the member account typed at the
        // start.
        assertEquals(420000, order.get("amount").getAsLong());
        assertEquals("40", order.get("serviceId").getAsString());
        assertEquals("MYTVNET", order.get("serviceProviderId").getAsString());
        assertEquals("an.nguyen@example.com", order.get("transactionDetail").getAsString());
        // The gateway intent carries the chosen package: the member id from the account lookup,
        // the product and its day count.
        MyTvNetIntent bought = (MyTvNetIntent) lastGateway.getIntent().getSerializableExtra("mytvnetIntent");
        assertEquals("MTV100234", bought.getMemberId());
        assertEquals("VIP", bought.getProductId());
        assertEquals("90", bought.getDayOfUse());
    }

    @Test
    public void anOlalaOrderOfTheShopIsHandedToCheckout() throws Exception {
        Activity home = home();
        Activity shop = WalletSteps.service(home, "Truyền hình Olala");
        assertEquals(server.url() + "olala/shop", shadowOf((WebView) Screen.find(shop, "webView")).getLastLoadedUrl());
        String page;
        // The shop page is fetched over HTTP from the server to get the exact pay link it serves,
        // rather than building the link in the test.
        try (InputStream in = new URL(server.url() + "olala/shop").openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The link is the href of the element whose id is pay- followed by the bill code.
        Matcher link = Pattern.compile("id=\"pay-OL20261102\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, link.find());

        Activity detail = openOrder(shop, link.group(1));
        String screen = Screen.texts(detail);
        assertTrue(screen, screen.contains("DH1002 - Nồi chiên không dầu"));
        assertTrue(screen, screen.contains("Số tiền: " + money(1290000) + "đ"));

        JsonObject order = pay(detail);
        assertEquals(1290000, order.get("amount").getAsLong());
        assertEquals("53", order.get("serviceId").getAsString());
        assertEquals("OLALA01", order.get("serviceProviderId").getAsString());
        assertEquals("OL20261102", order.get("transactionDetail").getAsString());
        assertEquals("DH1002", ((OlalaData) lastGateway.getIntent().getSerializableExtra("olala")).orderId);
    }

    @Test
    public void anOrderCodeIsLookedUpShownAndHandedToCheckout() {
        Activity home = home();
        Activity bill = WalletSteps.service(home, "Thanh toán hóa đơn");
        // Lower case and a trailing space: the screen is expected to show the code upper-cased and
        // trimmed.
        type(bill, "edit_text", "dh2026110001 ");
        tap(bill, "btnNext");
        Screen.settle(1500);
        String screen = Screen.texts(bill);
        // The newline after the code checks that nothing else follows it on that line.
        assertTrue(screen, screen.contains("Mã đơn hàng: DH2026110001\n"));
        assertTrue(screen, screen.contains("Nguyễn Văn An"));
        assertTrue(screen, screen.contains("Tháng 11/2026: " + money(350000) + "đ"));
        assertTrue(screen, screen.contains("Phí dịch vụ khác: " + money(50000) + "đ"));
        // 400000 is the period amount 350000 plus the 50000 other fee.
        assertTrue(screen, screen.contains("Tổng tiền: " + money(400000) + "đ"));

        // A second tap on btnNext moves from the shown bill to the payment choices on the same
        // screen.
        tap(bill, "btnNext");
        JsonObject order = pay(bill);
        assertEquals(400000, order.get("amount").getAsLong());
        assertEquals("102", order.get("serviceId").getAsString());
        assertEquals("VNP", order.get("serviceProviderId").getAsString());
        assertEquals("DH2026110001", order.get("transactionDetail").getAsString());
    }

    @Test
    public void unknownMembersOrdersAndCodesAreRefused() {
        Activity home = home();
        // MyTV Net: nine digits are no account; an account the server doesn't know is refused
        Activity mytv = WalletSteps.service(home, "Truyền hình MyTV Net");
        // A nine-digit entry is rejected on the field itself, so the error shows and continue
        // stays disabled.
        type(mytv, "edit_text", "091299988");
        assertTrue(Screen.texts(mytv).contains("Email hoặc số điện thoại không hợp lệ"));
        assertFalse(Screen.find(mytv, "button_continue").isEnabled());
        // Ten digits clear the field error; that account is then refused by the server.
        type(mytv, "edit_text", "0912999888");
        assertFalse(Screen.texts(mytv).contains("Email hoặc số điện thoại không hợp lệ"));
        tap(mytv, "button_continue");
        Screen.settle(1500);
        assertTrue(alert(), alert().contains("Tài khoản không đúng. Bạn vui lòng kiểm tra lại"));
        // No next screen opens after the refusal.
        assertNull(Screen.follow(mytv));

        // order codes: an unknown one gets the server's text, a paid-off one says so
        Activity bill = WalletSteps.service(home, "Thanh toán hóa đơn");
        type(bill, "edit_text", "DH0000000000");
        tap(bill, "btnNext");
        Screen.settle(1500);
        assertTrue(alert(), alert().contains("Không tìm thấy thông tin khách hàng"));
        type(bill, "edit_text", "DH2026110002");
        tap(bill, "btnNext");
        Screen.settle(1500);
        assertTrue(alert(), alert().contains("Khách hàng hết nợ."));
        // The paid-off code leaves no total on screen.
        assertFalse(Screen.texts(bill).contains("Tổng tiền"));

        // Olala: a bill code the shop doesn't know
        Activity detail = openOrder(WalletSteps.service(home, "Truyền hình Olala"), server.url() + "olala/shop?billcode=OL00000000");
        assertTrue(alert(), alert().contains("Không tìm thấy đơn hàng"));
        // The detail shows no payment option for an unknown order.
        assertNull(Screen.find(detail, "Tài khoản/Thẻ nội địa"));
        // None of the refused inputs in this test created a payment order.
        assertEquals(0, server.all("payOrders").size());
    }
}
