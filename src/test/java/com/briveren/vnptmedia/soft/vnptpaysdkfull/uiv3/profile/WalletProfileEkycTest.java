/*
 * Robolectric tests that sign in to the wallet, open its profile tab and check either the screens
 * or the records the server holds after each action. Every test starts with profile(), which
 * leaves the signed-in home in the shared home field; later screens are followed from that
 * activity. Some tests change server data first, such as the daily limit or the session expiry,
 * and then look for the result on screen. The QR test reads the drawn code back with ZXing so that
 * it checks the encoded text rather than the layout.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.WalletSteps;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiOnline;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;
import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** The eKYC registration and the profile tab: profile update, wallet level and limits, my QR. */
public class WalletProfileEkycTest extends AppTest {
    /**
     * The account profile() signs in with; user() looks its wallet record up by the same phone, so
     * the server must hold a wallet user with this number.
     */
    private static final String PHONE = "0887654321";
    private static final String PASSWORD = "xyz98765";

    /**
     * Set only by profile(); every follow() in the tests reads the next screen from this activity,
     * so profile() must run first.
     */
    private Activity home;

    /** The app's start → the wallet home → the profile tab (the header's avatar). */
    private Activity profile() {
        // The device step for PHONE comes before the login chain, which goes from the app's start
        // through the electricity bill and the wallet entry to the password screen.
        WalletSteps.knownDevice(server, PHONE);
        home = follow(WalletSteps.login(WalletSteps.wallet(WalletSteps.electricBill(launch())), PHONE, PASSWORD));
        // The avatar switches the home activity to its profile tab in place, so the profile is the
        // same activity as home.
        tap(home, "avatar");
        return home;
    }

    private JsonObject user() {
        return server.find("walletUsers", "phoneNumber", PHONE);
    }

    @Test
    public void theProfileShowsTheLevelAndItsDailyLimitFromTheServer() {
        // The static list outlives a single test; clearing it lets the limits shown below come
        // from the server records edited next.
        Constants.TRANSACTION_FEE_LIMIT_LIST = null;
        for (JsonElement e : server.all("walletFeeLimits")) {
            // Each fee-limit record with walletLevel "2" gets a daily maximum of 7300000, the
            // number the wallet screen is expected to show.
            if (e.getAsJsonObject().get("walletLevel").getAsString().equals("2")) {
                e.getAsJsonObject().addProperty("maxPaymentPerDay", 7300000);
            }
        }
        Activity profile = profile();
        String screen = Screen.texts(profile);
        assertTrue(screen, screen.contains("Cấp độ 1"));
        assertTrue(screen, screen.contains("(Định danh cấp 1)"));

        tap(profile, "llMore");
        Activity wallet = follow(home);
        assertTrue(wallet instanceof UIV3WalletActivity);
        String limits = Screen.texts(wallet);
        // The test groups the amount with the same "###,###" pattern the screens use, so the
        // separator follows the locale; in an English locale 7300000 becomes "7,300,000 đ".
        assertTrue(limits, limits.contains(new DecimalFormat("###,###").format(7300000) + " đ"));
        assertTrue(limits, limits.contains("cấp độ 1"));
        // The balance is read from the server when the assertion runs, so the screen must show the
        // stored value rather than a fixed one.
        assertTrue(limits, limits.contains(new DecimalFormat("###,###").format(user().get("balance").getAsLong()) + " đ"));
        // this month's transactions of the wallet
        assertTrue(limits, limits.contains("Nạp tiền điện thoại 0887654321"));
    }

    @Test
    public void theNameAndIdNumberAreUpdatedOnTheServer() {
        Activity profile = profile();
        tap(profile, "rlFirst");
        Activity edit = follow(home);
        assertTrue(edit instanceof UIV3ActivityEditProfile);
        // the name step is filled in with the name the server knows for the wallet's phone
        assertEquals("TRAN THI BINH", ((TextView) Screen.find(edit, "edit_text")).getText().toString());
        // The edit screen has two steps on the same edit_text: the name first, then, after
        // continue, the ID number.
        type(edit, "edit_text", "TRAN THI BINH AN");
        tap(edit, "button_continue");
        type(edit, "edit_text", "079190001234");
        tap(edit, "button_continue");

        // Both values are read back from the server's wallet record, which proves the continue on
        // the last step sent them.
        assertEquals("079190001234", user().get("idNumber").getAsString());
        assertEquals("TRAN THI BINH AN", user().get("name").getAsString());
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The new ID number must also reach the local session, not only the server.
        assertEquals("079190001234", SessionManager.getInstance(RuntimeEnvironment.getApplication()).getIdNumber());
    }

    @Test
    public void myQrCodeCarriesThePhoneAndTheChosenAmount() throws Exception {
        Activity profile = profile();
        tap(profile, "llQr");
        Activity qr = follow(home);
        assertTrue(qr instanceof UIV3ActivityMyQrCode);
        // With no amount chosen, the code holds the phone alone.
        assertEquals(PHONE, decode(qr));

        tap(qr, "Nhập số tiền");
        // The amount screen is only recorded as started, not run, so its answer is delivered by
        // hand with receiveResult and an "amount" extra of 150000.
        Intent edit = shadowOf(qr).getNextStartedActivity();
        assertEquals(UIV3MyQrCodeEditAmountActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(qr).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("amount", 150000));
        // After the amount is chosen, the code is the phone, a bar and the amount:
        // "0887654321|150000".
        assertEquals(PHONE + "|150000", decode(qr));
    }

    private static String decode(Activity qr) throws Exception {
        // Finds the QR image by position: the third child (index 2) of the layout that holds
        // R.id.fragment, then that child's first view; a change in layout order breaks this cast
        // chain.
        LinearLayout content = (LinearLayout) ((LinearLayout) qr.findViewById(R.id.fragment).getParent()).getChildAt(2);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
        // One ARGB int per pixel, read row by row with the bitmap width as stride, which is the
        // form RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // QRCodeReader throws when no readable code is found, so a blank or damaged image fails
        // the test instead of returning text.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void aWalletWithoutEkycRegistersForIt() {
        Activity profile = profile();
        tap(profile, "llIden");
        Activity info = follow(home);
        assertTrue(info instanceof ActivityIdentifiInfo);
        assertTrue(Screen.texts(info).contains("Chưa định danh"));
        tap(info, "Định danh trực tuyến");
        Activity online = follow(info);
        assertTrue(online instanceof ActivityIdentifiOnline);
        tap(online, "btnIden");
        // The newest dialog is the choice of identity paper; the normal card is picked and
        // confirmed with its continue button.
        Dialog methods = ShadowDialog.getLatestDialog();
        methods.findViewById(R.id.indentifier_normal_card).performClick();
        methods.findViewById(R.id.button_continue).performClick();
        Screen.settle(1500);

        // The last walletEkyc record is the one this registration created; its user id and phone
        // must match the signed-in wallet.
        JsonObject ekyc = server.all("walletEkyc").get(server.all("walletEkyc").size() - 1).getAsJsonObject();
        assertEquals(user().get("id").getAsString(), ekyc.get("walletUserId").getAsString());
        assertEquals(PHONE, ekyc.get("phoneNumber").getAsString());
        assertNotNull(ekyc.get("transactionId"));
    }

    @Test
    public void anExpiredSessionOnTheProfileAsksForThePasswordAgain() {
        Activity profile = profile();
        for (JsonElement e : server.all("walletSessions")) {
            // Every session gets an expiry one second in the past, in epoch seconds, so any
            // session the app sends after this is expired.
            e.getAsJsonObject().addProperty("exp", System.currentTimeMillis() / 1000 - 1);
        }
        // The auto cash-in tap is the action that meets the expired session; it must raise the
        // re-login alert and sign the user out.
        tap(profile, "lnAutoCashin");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại", shadowOf(dialog).getMessage().toString());
        assertFalse(SessionManager.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
    }
}
