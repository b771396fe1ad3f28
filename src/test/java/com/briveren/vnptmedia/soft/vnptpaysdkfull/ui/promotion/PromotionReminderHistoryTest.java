/*
 * Robolectric tests, against the test server inherited from AppTest, of the wallet's promotions,
 * bill reminders, the transaction history kept on the device, and the help pages. Each test starts
 * from the wallet home, reached through home; the lucky-draw tests fill and send the draw form
 * through luckyDraw and read the server's draw record for the order through draw. The local
 * database helper is a static singleton, so freshLocalDb clears it before each test and the next
 * use builds it on that test's Application.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;


import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.LocalTransactionHistoryActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.WalletSteps;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;

/**
 * The wallet's promotions (lucky draw, gift cards), bill reminders, the history kept on the device with its detail
 * screens, and the help pages, from the wallet home.
 */
public class PromotionReminderHistoryTest extends AppTest {
    /** The SDK's local database helper is a singleton: each test's Application gets its own. */
    @Before
    public void freshLocalDb() throws Exception {
        // Reflection reaches the private static mInstance, and setting it to null makes the helper
        // build a new instance.
        Field f = Class.forName("com.briveren.vnptmedia.soft.vnptpaysdkfull.db.LocalDBHelper").getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Signed in from the app's electricity bill: the wallet home. */
    private Activity home() {
        Activity home = WalletSteps.home(launch());
        assertTrue(home instanceof ActivityHome);
        return home;
    }

    /** The home's grid item "Khuyến mãi": the promotions. */
    private Activity promotions() {
        // Follows the wallet home's promotions item.
        return WalletSteps.service(home(), "Khuyến mãi");
    }

    /** The lucky draw of TX2001 from the promotions, with the form filled and sent. */
    private static Activity luckyDraw(Activity promotions) {
        // The draw belongs to order TX2001, the phone top-up listed among the promotions.
        tap(promotions, "Quay số may mắn: Nạp tiền điện thoại 0912345678");
        Activity draw = follow(promotions);
        type(draw, "nameInput", "NGUYEN VAN AN");
        type(draw, "phoneInput", "0912345678");
        type(draw, "idInput", "001234567890");
        tap(draw, "accept_btn");
        return draw;
    }

    private JsonObject draw(String order) {
        // Looks the draw record up by its merchantOrderId, so a record whose id is renamed is
        // found under the new id.
        return server.find("promoLuckyDraws", "merchantOrderId", order);
    }

    @Test
    public void thePromotionsGiveALuckyDrawCodeAndListTheGiftCardsServices() {
        Activity promotions = promotions();
        String screen = Screen.texts(promotions);
        assertTrue(screen, screen.contains("Quay số may mắn: Nạp tiền vào ví từ Vietcombank"));
        assertTrue(screen, screen.contains("Giảm 20.000đ nạp tiền điện thoại"));
        assertTrue(screen, screen.contains("Giảm 10% hóa đơn điện nước"));
        // This card promotion is absent from the list, though a promotion of that kind exists.
        assertFalse(screen, screen.contains("Giảm 5.000đ mua mã thẻ"));

        luckyDraw(promotions);
        String code = draw("TX2001").get("promotionCode").getAsString();
        // A new code starts with KM, is stored on the draw record with the form's ID and name, and
        // is shown in the dialog.
        assertTrue(code, code.startsWith("KM"));
        assertEquals("001234567890", draw("TX2001").get("customerId").getAsString());
        assertEquals("NGUYEN VAN AN", draw("TX2001").get("customerName").getAsString());
        assertTrue(dialogText(), dialogText().contains(code));

        tap(promotions, "Giảm 20.000đ nạp tiền điện thoại");
        String services = Screen.texts(follow(promotions));
        assertTrue(services, services.contains("Nạp tiền điện thoại"));
        assertTrue(services, services.contains("Mua mã thẻ"));
        // Only the services the promotion covers are listed.
        assertFalse(services, services.contains("Thanh toán tiền nước"));
    }

    @Test
    public void anUnknownOrAlreadyDrawnOrderGetsNoPromotionCode() {
        Activity promotions = promotions();
        // Drawn meanwhile (on another device), then unknown to the server.
        draw("TX2001").addProperty("promotionCode", "KM111111");
        Activity draw = luckyDraw(promotions);
        assertTrue(dialogText(), dialogText().contains("Mã khuyến mại đã được sử dụng"));
        assertEquals("KM111111", draw("TX2001").get("promotionCode").getAsString());

        // Clearing the recorded dialogs makes dialogText read the next dialog rather than the
        // earlier one.
        ShadowDialog.reset();
        draw("TX2001").addProperty("promotionCode", "");
        // With its code cleared and its order renamed, TX2001 is unknown to the server when the
        // form is sent again.
        draw("TX2001").addProperty("merchantOrderId", "TX9999");
        tap(draw, "accept_btn");
        assertTrue(dialogText(), dialogText().contains("Giao dịch không thành công"));
        // The renamed record still has no code after the refusal.
        assertEquals("", draw("TX9999").get("promotionCode").getAsString());
    }

    @Test
    public void theRemindersOfTheAccountAreListed() {
        Activity home = home();
        tap(home, "avatar");
        tap(home, "lnBillHistory");
        String screen = Screen.texts(follow(home));
        assertTrue(screen, screen.contains("Thanh toán tiền điện: PD13000123456 - Nguyễn Văn An, nhắc ngày 15 hằng tháng"));
        assertTrue(screen, screen.contains("Thanh toán tiền nước: HN1234567 - Phạm Thị Dung, nhắc ngày 5 hằng tháng"));
        // The reminder list does not show the account's phone number.
        assertFalse(screen, screen.contains("0913000222"));
    }

    @Test
    public void theLocalHistoryListsTheRecordsAndOpensTheirDetail() {
        // Records are '#'-separated strings written straight into the device database before the
        // app starts.
        TransactionHistoryWrapper records = new TransactionHistoryWrapper(RuntimeEnvironment.getApplication());
        // A full electricity bill record of eleven fields, with its bill period as JSON, the
        // amount 897000 and the order TX9001.
        records.addTransactionHistory("21#-2#PD13000123456#EVN#Nguyễn Văn An#[{\"periodMonth\":\"11/2026\",\"periodAmount\":\"485000\"}]"
                + "#ATM#0#0#897000#TX9001");
        // A record of only three fields.
        records.addTransactionHistory("3#0#Nạp tiền");
        Activity home = home();
        // The session lapsed: the history is the one kept on this device.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setLogin(false);
        tap(home, "Lịch sử giao dịch");
        Activity history = follow(home);
        assertTrue(history instanceof LocalTransactionHistoryActivity);
        String screen = Screen.texts(history);
        // The record written later is listed first.
        assertTrue(screen, screen.indexOf("Nạp tiền điện thoại") < screen.indexOf("Thanh toán tiền điện"));

        tap(history, "Thanh toán tiền điện");
        screen = Screen.texts(history);
        assertTrue(screen, screen.contains("PD13000123456"));
        assertTrue(screen, screen.contains("Nguyễn Văn An"));
        // The stored amount 897000 is shown dot-grouped as 897.000đ.
        assertTrue(screen, screen.contains("897.000đ"));
        assertTrue(screen, screen.contains("Đang xử lý"));
        assertTrue(screen, screen.contains("TX9001"));

        // A record shorter than its layout: the detail opens and reads none of it.
        history.onBackPressed();
        Screen.settle(500);
        tap(history, "Nạp tiền điện thoại");
        screen = Screen.texts(history);
        // The detail shows only its title; none of the short record's fields are read into it.
        assertTrue(screen, screen.contains("Chi Tiết Giao Dịch"));
        assertFalse(screen, screen.contains("Thành công"));
        assertFalse(screen, screen.contains("Nạp tiền điện thoại"));
    }

    @Test
    public void theHelpPagesOpenTheirPage() {
        Activity home = home();
        tap(home, "avatar");
        tap(home, "llHelp");
        Activity help = follow(home);
        // The help item opens its page in a WebView of the next activity.
        tap(help, "Lịch sử giao dịch");
        Activity page = follow(help);
        assertEquals("https://support.example/bill/help/lichsugiaodich",
                shadowOf((WebView) Screen.find(page, "webview")).getLastLoadedUrl());
    }
}
