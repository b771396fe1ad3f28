/*
 * Robolectric tests of the phone top-up, card-code, data-package and auto-pay screens, each
 * reached from the wallet home's grid or profile tab. open() signs in once per test and reuses the
 * home activity for a second service. Where a screen goes on to payment, the test checks either
 * the order the server stored or the extras of the intent that starts
 * PaymentMethodSelectionActivity. The failure cases drain the started intents with noCheckout() to
 * prove that no checkout began.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.WalletSteps;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;
import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Top-up, card codes and auto-pay, mobile data: from the wallet home to the checkout. */
public class TopupCardDataTest extends AppTest {
    /**
     * The signed-in wallet's phone; buying a card with no other number entered sends it as
     * receivePhone.
     */
    private static final String PHONE = "0912345678";

    /**
     * JUnit creates a new test instance for each test, so this cache lasts for one test only:
     * open() launches the app once and reuses the home.
     */
    private Activity home;

    private static String money(long amount) {
        return new DecimalFormat("###,###").format(amount);
    }

    /** The app's start → the wallet home of the signed-in user → the grid's service named {@code service}. */
    private Activity open(String service) {
        if (home == null) {
            home = WalletSteps.home(launch());
        }
        return WalletSteps.service(home, service);
    }

    /** The checkout the screen's "Tiếp tục" opened, with the order's extras. */
    private static Intent checkout(Activity sdk) {
        // Takes the next started intent, which must be the checkout; if nothing was started, next
        // is null and the test fails on getComponent().
        Intent next = shadowOf(sdk).getNextStartedActivity();
        assertEquals(PaymentMethodSelectionActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void noCheckout(Activity sdk) {
        // Drains every started intent; intents with no component, such as implicit ones, are
        // allowed, while the checkout class fails the test.
        for (Intent i = shadowOf(sdk).getNextStartedActivity(); i != null; i = shadowOf(sdk).getNextStartedActivity()) {
            assertTrue(i.getComponent() == null || !i.getComponent().getClassName().equals(PaymentMethodSelectionActivity.class.getName()));
        }
    }

    @Test
    public void aPhoneOfAnotherTelcoIsToppedUpWithAValueOfItsList() {
        Activity topup = open("Nạp tiền điện thoại");
        assertTrue(Screen.texts(topup), Screen.texts(topup).contains("Vinaphone"));
        // After the settle, the number 0901234567 changes the operator shown from Vinaphone to
        // Mobifone, and the value list that is tapped belongs to that operator.
        type(topup, "edtPhone", "0901234567");
        Screen.settle(1500);
        assertTrue(Screen.texts(topup), Screen.texts(topup).contains("Mobifone"));
        tap(topup, money(50000) + " đ");
        tap(topup, "btnNext");
        Activity methods = follow(topup);
        assertTrue(Screen.texts(methods), Screen.texts(methods).contains("Số tiền: " + money(50000) + "đ"));
        tap(methods, "Tài khoản/Thẻ nội địa");

        // Exactly one order is expected: choosing the domestic card creates it once.
        JsonArray orders = server.all("payOrders");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals(50000, order.get("amount").getAsLong());
        assertEquals("3", order.get("serviceId").getAsString());
        assertEquals("VMS", order.get("serviceProviderId").getAsString());
        assertEquals("0901234567", order.get("transactionDetail").getAsString());
        // The next screen started from the methods screen carries the payment type and the
        // operator code of this order.
        Intent pay = shadowOf(methods).getNextStartedActivity();
        assertEquals("TOPUP", pay.getStringExtra("paymentType"));
        assertEquals("VMS", pay.getStringExtra("supplierValue"));
    }

    @Test
    public void aCardCodeIsBoughtAtAFaceValueOfTheUsersTelco() {
        // Sets the fourth value of the fourth price list to 150000 so that a "150,000 đ"-style
        // button exists to tap.
        server.all("topupPrices").get(3).getAsJsonObject().getAsJsonArray("values").get(3).getAsJsonObject().addProperty("value", 150000);
        Activity card = open("Mua mã thẻ");
        tap(card, money(150000) + " đ");
        tap(card, "btnNext");

        Intent next = checkout(card);
        assertEquals("BUYCARD", next.getStringExtra("paymentType"));
        assertEquals("10", next.getStringExtra("serviceType"));
        assertEquals("GPC", next.getStringExtra("provinceId"));
        assertEquals(PHONE, next.getStringExtra("receivePhone"));
        // The default 0 makes a missing extra fail as 0 instead of passing.
        assertEquals(150000, next.getIntExtra("sumAmount", 0));
    }

    @Test
    public void aDataPackageIsBoughtForAVinaphoneNumber() {
        Activity data = open("Mua gói data");
        String screen = Screen.texts(data);
        assertTrue(screen, screen.contains("BIG70 - 5GB/tháng"));
        assertTrue(screen, screen.contains("Giá: " + money(70000) + " đ"));
        tap(data, "BIG120 - 10GB/tháng");
        tap(data, "btnNext");

        Intent next = checkout(data);
        assertEquals("TOPUP", next.getStringExtra("paymentType"));
        assertEquals("MYDATA", next.getStringExtra("serviceType"));
        assertEquals("GPC", next.getStringExtra("provinceId"));
        assertEquals(120000, next.getIntExtra("sumAmount", 0));
        // The static list is expected to hold three data packages once the screen has loaded them.
        assertEquals(3, Constants.CARDS_DATA.size());
    }

    @Test
    public void anAutomaticTopUpIsRegisteredFromTheProfileTab() {
        WalletSteps.knownDevice(server, PHONE);
        // Signs in directly with a password instead of through open(), because auto-pay is reached
        // from the profile tab, not the grid.
        home = follow(WalletSteps.login(WalletSteps.wallet(WalletSteps.electricBill(launch())), PHONE, "abc12345"));
        tap(home, "avatar");
        tap(home, "lnAutopay");
        Activity autopay = follow(home);
        assertTrue(autopay instanceof UIV3AutoPayActivity);
        assertTrue(Screen.texts(autopay), Screen.texts(autopay).contains("Chưa đăng ký thanh toán tự động"));

        type(autopay, "edtPhone", "0912000111");
        Screen.settle(1500);
        // Typing "20" brings up suggested amounts, 200000 among them; the 20000 suggestion is the
        // one tapped.
        type(autopay, "edtAmount", "20");
        Screen.settle(1000);
        assertTrue(Screen.texts(autopay), Screen.texts(autopay).contains(money(200000) + "Đ"));
        tap(autopay, money(20000) + "Đ");
        // The confirmation dialog's continue sends the registration.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_continue).performClick();
        Screen.settle(2000);

        JsonObject registered = server.all("walletAutoPays").get(0).getAsJsonObject();
        assertEquals("0912000111", registered.get("phoneNumber").getAsString());
        assertEquals(20000, registered.get("amount").getAsLong());
        assertEquals("33", registered.get("serviceId").getAsString());
        assertEquals("GPC", registered.get("serviceProviderId").getAsString());
        // Compares the two JSON elements directly, so the walletId stored with the auto-pay must
        // be the one of PHONE's wallet user.
        assertEquals(server.find("walletUsers", "phoneNumber", PHONE).get("walletId"), registered.get("walletId"));
        assertTrue(Screen.texts(autopay), Screen.texts(autopay).contains("Nạp tiền tự động 0912000111: " + money(20000) + "đ"));
    }

    @Test
    public void aMissingOrUnknownPhoneAndAnAmountOutOfRangeStopBeforeTheCheckout() {
        Activity topup = open("Nạp tiền điện thoại");
        // Each case is phone, amount and expected message: an empty phone, a number too short to
        // be valid, 5000 below the 10000 minimum and 600000 above the 500000 maximum.
        String[][] cases = {{"", "", "Vui lòng nhập số điện thoại"}, {"0123", "50000", "Số điện thoại không hợp lệ"},
                {PHONE, "5000", "Số tiền nạp từ " + money(10000) + "đ đến " + money(500000) + "đ"},
                {PHONE, "600000", "Số tiền nạp từ " + money(10000) + "đ đến " + money(500000) + "đ"}};
        for (String[] c : cases) {
            type(topup, "edtPhone", c[0]);
            Screen.settle(1000);
            type(topup, "edtAmount", c[1]);
            tap(topup, "btnNext");
            assertTrue(c[2] + "\n" + Screen.texts(topup), Screen.texts(topup).contains(c[2]));
            // Draining here also clears the started intents before the next case.
            noCheckout(topup);
        }

        // Reuses the home cached by the first open() instead of launching again.
        Activity data = open("Mua gói data");
        type(data, "edtPhone", "0901234567");
        Screen.settle(1000);
        tap(data, "btnNext");
        // 0901234567, shown as Mobifone earlier, is refused because data packages are only for
        // Vinaphone numbers.
        assertTrue(Screen.texts(data), Screen.texts(data).contains("Dịch vụ này chỉ dành cho thuê bao Vinaphone"));
        noCheckout(data);
    }
}
