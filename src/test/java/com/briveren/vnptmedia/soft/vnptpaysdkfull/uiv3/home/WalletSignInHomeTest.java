/*
 * Exercises wallet sign-in and the wallet home reached through the app's electricity bill.
 * openWallet caches the bill screen in `payment`, so later calls in the same test tap the wallet
 * money source again from that screen instead of relaunching; login fills in phone and password
 * and leaves the login screen in place so errors and OTP prompts can be read. liveSession looks up
 * the server's current session for PHONE, letting tests compare its token with the local
 * SessionManager. The tests cover a normal sign-in, the home's configured services and
 * notifications, a wrong password, the new-device OTP and three ways a session lapses.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;

/** Wallet sign-in (phone, password, new-device OTP) and the wallet home with its service grid. */
public class WalletSignInHomeTest extends AppTest {
    private static final String PHONE = "0887654321";
    private static final String PASSWORD = "xyz98765";

    private static SessionManager session() {
        return SessionManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Set on the first openWallet call and reused by every later call in the same test.
     */
    private Activity payment;

    /**
     * The wallet as the app reaches it: payment menu → electricity → a bill → the money source "Ví VNPT Pay"
     * (the login while nobody is signed in, else the home).
     */
    private Activity openWallet() {
        if (payment == null) {
            payment = WalletSteps.electricBill(launch());
        }
        // With nobody signed in this yields the login; after a sign-in it yields the home, which
        // the lapse test relies on.
        return WalletSteps.wallet(payment);
    }

    private static void knownDevice() {
        WalletSteps.knownDevice(server, PHONE);
    }

    /** Types the phone and the password on the login; the login stays on screen. */
    private Activity login(String password) {
        Activity login = openWallet();
        WalletSteps.login(login, PHONE, password);
        return login;
    }

    private JsonObject liveSession() {
        for (JsonElement e : server.all("walletSessions")) {
            JsonObject s = e.getAsJsonObject();
            // A session counts as live only when it belongs to PHONE and is not flagged replaced;
            // the first match is returned, and null when there is none.
            if (s.get("phoneNumber").getAsString().equals(PHONE) && !s.get("replaced").getAsBoolean()) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void aWalletUserSignsInAndReachesTheHome() {
        knownDevice();
        Activity home = follow(login(PASSWORD));

        assertTrue(home instanceof ActivityHome);
        assertTrue(session().isLoggedIn());
        // The token stored locally must equal the one the server issued for the live session.
        assertEquals(liveSession().get("token").getAsString(), session().getTokenKey());
        String screen = Screen.texts(home);
        assertTrue(screen, screen.contains("Trần Thị Bình"));
        assertTrue(screen, screen.contains(PHONE));
    }

    @Test
    public void theHomeShowsTheConfiguredServicesAndTheNotifications() {
        JsonObject bills = server.all("walletServiceGroups").get(0).getAsJsonObject();
        // The first group is renamed in lower case before sign-in; the home is expected to show it
        // with each word capitalized.
        bills.addProperty("groupName", "hóa đơn gia đình");
        knownDevice();
        Activity home = follow(login(PASSWORD));

        String screen = Screen.texts(home);
        assertTrue(screen, screen.contains("Hóa Đơn Gia Đình"));
        // Every service the server configures for that group must appear in the grid.
        for (JsonElement service : bills.getAsJsonArray("listService")) {
            assertTrue(screen, screen.contains(service.getAsJsonObject().get("serviceName").getAsString()));
        }
        android.view.View bell = Screen.find(home, "home_notification");
        // The badge inside the bell shows the unread count, one here.
        assertEquals("1", ((android.widget.TextView) bell.findViewById(vnptpay.vnptmedia.vnpt.com.vnptpay.R.id.text)).getText().toString());
        tap(home, "image");
        String notes = Screen.texts(follow(home));
        assertTrue(notes, notes.contains("Chào mừng"));
        // Opening the notification list marks N3004 read on the server.
        assertTrue(server.find("walletNotifications", "id", "N3004").get("isRead").getAsBoolean());

        assertTrue(WalletSteps.service(home, "Thanh toán tiền điện") instanceof UIV3EVNActivity);
    }

    @Test
    public void aWrongPasswordIsShownAndSignsNobodyIn() {
        knownDevice();
        Activity login = login("sai12345");

        assertTrue(Screen.texts(login).contains("Mật khẩu không đúng"));
        assertFalse(session().isLoggedIn());
        assertNull(liveSession());
    }

    @Test
    public void aNewDeviceSignsInWithTheOtpSentToThePhone() {
        // There is no knownDevice call here, so the server treats this device as new and the login
        // asks for an OTP.
        Activity login = login(PASSWORD);
        assertTrue(Screen.texts(login).contains("Xác thực thiết bị mới"));

        // A wrong code keeps the user signed out and leaves the OTP prompt open for a retry.
        type(login, "otpEditText", "000000");
        tap(login, "Xác nhận");
        assertTrue(Screen.texts(login).contains("Mã OTP không đúng"));
        assertFalse(session().isLoggedIn());

        type(login, "otpEditText", "135790");
        tap(login, "Xác nhận");
        assertTrue(follow(login) instanceof ActivityHome);
        assertTrue(session().isLoggedIn());
        // Once the OTP is accepted, this device's id joins the user's deviceIds, so later logins
        // skip the OTP.
        assertTrue(server.find("walletUsers", "phoneNumber", PHONE).getAsJsonArray("deviceIds")
                .contains(new JsonPrimitive(Utility.getUUID(RuntimeEnvironment.getApplication()))));
    }

    @Test
    public void aLapsedSessionAsksForThePasswordAgain() {
        knownDevice();
        follow(login(PASSWORD));
        JsonObject live = liveSession();
        // Each row gives how the session lapses, a label used only as the assertion message, and
        // the alert text expected.
        String[][] lapses = {{"exp", "111", "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại"},
                {"replaced", "900", "Tài khoản đã đăng nhập trên thiết bị khác"},
                {"dropped", "112", "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại"}};
        AlertDialog dialog = null;
        Activity home = null;
        for (String[] lapse : lapses) {
            if (lapse[0].equals("exp")) {
                // exp is in epoch seconds; setting it one second in the past makes the token
                // expired.
                live.addProperty("exp", System.currentTimeMillis() / 1000 - 1);
            } else if (lapse[0].equals("replaced")) {
                live.addProperty("replaced", true);
            } else {
                // Removing the session object from the server's collection drops the session
                // entirely.
                server.all("walletSessions").remove(live);
            }
            // The local flag is forced on so the wallet opens as if signed in and must ask the
            // server, which then rejects the lapsed session.
            session().setLogin(true);
            home = openWallet();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(lapse[1], dialog.isShowing());
            assertEquals(lapse[1], lapse[2], shadowOf(dialog).getMessage().toString());
            assertFalse(lapse[1], session().isLoggedIn());
            // The session is made valid again, expiring 600 seconds ahead, so the next case starts
            // from a live session; after the removal case this only changes the detached object.
            live.addProperty("exp", System.currentTimeMillis() / 1000 + 600);
            live.addProperty("replaced", false);
        }

        // Confirming the last alert leads to the welcome screen, where the password is entered
        // again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.settle(500);
        Activity welcome = follow(home);
        assertTrue(welcome instanceof WelcomeActivity);
        type(welcome, "passwordEditText", PASSWORD);
        tap(welcome, "login_btn_continue");
        assertTrue(welcome.isFinishing());
        // The welcome screen finishes with RESULT_OK and a new live session, whose token the
        // session manager now holds.
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
        assertTrue(session().isLoggedIn());
        assertEquals(liveSession().get("token").getAsString(), session().getTokenKey());
    }
}
