/*
 * Covers two wallet paths reached after signing in through the app's electricity bill: the monthly
 * transaction history and the password change in settings. fromHome and settings each mark the
 * device as known, sign in with PHONE and PASSWORD, then open a screen from the home; pickMonth
 * drives the month filter and feeds its result back to the history by hand. The password tests
 * check both the server's user record and the local session, so a change must reach both and a
 * failed attempt must leave the server record as it was.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;

/** The wallet's transaction history by month and the settings with the password change, from the wallet home. */
public class WalletHistorySettingsTest extends AppTest {
    private static final String PHONE = "0912345678";
    private static final String PASSWORD = "abc12345";

    /** Signed in from the app's electricity bill, on the wallet home; then its button `button` followed. */
    private Activity fromHome(String button) {
        // Registering this device first keeps the login from asking for an OTP, so the login leads
        // straight to the home.
        WalletSteps.knownDevice(server, PHONE);
        Activity home = follow(WalletSteps.login(WalletSteps.wallet(WalletSteps.electricBill(launch())), PHONE, PASSWORD));
        assertTrue(home instanceof ActivityHome);
        tap(home, button);
        return follow(home);
    }

    /** Signed in from the app's electricity bill, on the wallet home; then its profile tab's settings row. */
    private Activity settings() {
        WalletSteps.knownDevice(server, PHONE);
        Activity home = follow(WalletSteps.login(WalletSteps.wallet(WalletSteps.electricBill(launch())), PHONE, PASSWORD));
        tap(home, "avatar");
        // The settings row sits on the profile tab, so the avatar tap must come first.
        tap(home, "llSetting");
        return follow(home);
    }

    /** Picks `month` of this year in the month list of the history; the list shows that month. */
    private static void pickMonth(Activity history, int month) {
        tap(history, "tvMonth");
        Activity filter = follow(history);
        // The month rows are labelled with the current year, so only months of this year can be
        // picked this way.
        tap(filter, "Tháng " + month + "/" + Calendar.getInstance().get(Calendar.YEAR));
        assertTrue(filter.isFinishing());
        // The filter has already finished, so its result code and intent are delivered to the
        // history by hand, with the filter's own start intent as the request; settle leaves time
        // for the list to reload.
        shadowOf(history).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Screen.settle(1500);
    }

    @Test
    public void theHistoryShowsTheMonthsTransactionsAndTheirDetail() {
        Activity history = fromHome("Lịch sử giao dịch");
        assertTrue(history instanceof TransactionHistoryActivity);
        String screen = Screen.texts(history);
        assertTrue(screen, screen.contains("Nạp tiền điện thoại 0912345678"));
        assertTrue(screen, screen.contains("Thanh toán tiền điện PD13000123456"));
        assertFalse(screen, screen.contains("Nạp tiền vào ví từ Vietcombank"));
        // The current month holds exactly the two payments checked above.
        assertEquals(2, ((TransactionHistoryActivity) history).getTransactionData().size());

        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        // Calendar.MONTH counts from 0, hence the +1: a value of 2 is picked as month 3.
        pickMonth(history, before.get(Calendar.MONTH) + 1);
        screen = Screen.texts(history);
        assertTrue(screen, screen.contains("Nạp tiền vào ví từ Vietcombank"));
        assertTrue(screen, screen.contains("Nhận tiền từ Trần Thị Bình"));
        assertFalse(screen, screen.contains("Nạp tiền điện thoại 0912345678"));
        // getTransactionDataIn is a separate list from getTransactionData and holds one entry for
        // the previous month.
        assertEquals(1, ((TransactionHistoryActivity) history).getTransactionDataIn().size());

        // Tapping a row opens its detail in the same activity, so the texts are read again from
        // history.
        tap(history, "Nhận tiền từ Trần Thị Bình");
        screen = Screen.texts(history);
        assertTrue(screen, screen.contains("Chi Tiết Giao Dịch"));
        assertTrue(screen, screen.contains("TX2004"));
    }

    @Test
    public void aMonthWithoutTransactionsSaysSo() {
        Activity history = fromHome("Lịch sử giao dịch");
        pickMonth(history, 1);
        // Month 1 of this year is expected to hold no seeded transactions, so both the empty
        // message and an empty list are checked.
        assertTrue(Screen.texts(history).contains("Không có giao dịch nào trong thời gian này."));
        assertTrue(((TransactionHistoryActivity) history).getTransactionData().isEmpty());
    }

    @Test
    public void theSettingsChangeThePassword() {
        Activity settings = settings();
        assertTrue(settings instanceof UIV3SettingActivity);
        tap(settings, "Đổi mật khẩu");
        Activity current = follow(settings);
        type(current, "edit_text", PASSWORD);
        tap(current, "button_continue");
        // The current password is checked first; only after it passes does the step for the new
        // password open.
        Activity fresh = follow(current);
        type(fresh, "edit_text", "moi12345");
        tap(fresh, "button_continue");

        assertTrue(dialogText(), dialogText().contains("Đổi mật khẩu thành công"));
        // Both the server's user record and the local session must hold the new password.
        assertEquals("moi12345", server.find("walletUsers", "phoneNumber", PHONE).get("password").getAsString());
        assertEquals("moi12345", SessionManager.getInstance(RuntimeEnvironment.getApplication()).getPassword());
    }

    @Test
    public void aWrongCurrentPasswordChangesNothing() {
        Activity settings = settings();
        tap(settings, "Đổi mật khẩu");
        Activity current = follow(settings);
        type(current, "edit_text", "sai12345");
        tap(current, "button_continue");

        assertTrue(dialogText(), dialogText().contains("Mật khẩu không đúng. Xin vui lòng nhập lại"));
        // A wrong password starts no next screen, so the flow stops at the current-password step.
        assertNull(Screen.follow(current));
        // The server record keeps the original password.
        assertEquals(PASSWORD, server.find("walletUsers", "phoneNumber", PHONE).get("password").getAsString());
    }
}
