/*
 * Checks two payment SDK rules through its singleton, using tokens and QR strings built by the
 * small helpers so each case shows the exact fields the SDK reads. The first rule is that getToken
 * returns the session's stored token while its payload's exp is ahead, and returns null and ends
 * the login once exp is past. The second is that thanhToanQR parses a tag-length-value QR and
 * either starts the detail screen or shows a refusal dialog. The QR tests call launch() first
 * because thanhToanQR starts from the launched activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QrDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.module.main.MainActivity;
import vn.briveren.digo.citizens.tools.Screen;

/** The SDK's own rules the payment flows rest on: the session token's expiry and the payment QR's parsing. */
public class VnptPaySdkManagerTest extends AppTest {

    /**
     * Builds a payload whose iat is one hour before exp, for example exp 10000 gives iat 6400,
     * encoded as standard Base64 without line breaks.
     */
    private static String token(long exp) {
        return token("{\"iat\":" + (exp - 3600) + ",\"exp\":" + exp + "}", Base64.NO_WRAP);
    }

    /**
     * Puts the Base64 of the UTF-8 payload between a fixed first and last segment, separated by
     * dots, so only the middle part varies; flags picks the alphabet, which lets a test build the
     * URL-safe form.
     */
    private static String token(String body, int flags) {
        return "eyJhbGciOiJIUzI1NiJ9." + Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), flags) + ".c2ln";
    }

    /** A QR field: a 2-digit tag, a 2-digit length, the value. */
    private static String field(String tag, String value) {
        // For example, field("54", "150000") gives "5406150000"; the value must stay under 100
        // characters, or the length takes three digits and breaks the two-digit layout.
        return tag + String.format("%02d", value.length()) + value;
    }

    /**
     * Nests fields: tag 26 holds sub-fields 00 and 01, and tag 81 holds sub-field 00 with the
     * extra info; the test reads 26/00 as the merchant guid and tag 54 as the amount.
     */
    private static String myTvQr(String moreInfor) {
        return field("00", "01") + field("01", "12") + field("26", field("00", "vnptpay") + field("01", "MYTVSELTCARE"))
                + field("54", "150000") + field("81", field("00", moreInfor));
    }

    /** The next screen of the app that was started (the start's permission request left aside). */
    private Intent started() {
        // Skips queued intents without a component, such as the permission request's, so the first
        // intent naming a screen is returned; null once the queue is empty.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void theTokenIsGivenUntilItExpiresThenTheSessionEnds() {
        SessionManager session = SessionManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // exp is in seconds, so now + 600 is ten minutes ahead and now - 1 is already past.
        long now = System.currentTimeMillis() / 1000;
        session.setToken(token(now + 600));
        session.setLogin(true);
        // An unexpired token comes back unchanged, byte for byte.
        assertEquals(token(now + 600), VnptPaySdkManager.getInstance().getToken());
        assertTrue(session.isLoggedIn());
        // A payload in the URL-safe alphabet, as such tokens carry it ("?????" encodes with a '_').
        String urlSafe = token("{\"sub\":\"?????\",\"exp\":" + (now + 600) + "}", Base64.URL_SAFE | Base64.NO_WRAP);
        assertTrue(urlSafe.contains("_"));
        session.setToken(urlSafe);
        assertEquals(urlSafe, VnptPaySdkManager.getInstance().getToken());

        // Once the token has expired, the SDK gives no token at all and also ends the login.
        session.setToken(token(now - 1));
        assertNull(VnptPaySdkManager.getInstance().getToken());
        assertFalse(session.isLoggedIn());
    }

    @Test
    public void aMyTvQrOpensItsDetailWithTheFieldsItCarries() {
        launch();
        // The extra info has five '#'-separated parts, which the detail screen accepts.
        VnptPaySdkManager.getInstance().thanhToanQR(activity, myTvQr("KH01#Nguyen Van A#Goi MyTV#12/2026#HN"), MainActivity.class);
        Intent next = started();
        assertEquals(UIV3QrDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("QR_MYTV", false));
        QrVnPayContent qr = (QrVnPayContent) next.getSerializableExtra("qrContent");
        assertEquals("vnptpay", qr.getGuidMerchant());
        assertEquals("150000", qr.getAmount());
        assertEquals("KH01#Nguyen Van A#Goi MyTV#12/2026#HN", qr.getMoreInfor());
    }

    @Test
    public void aQrWithTooFewInfoPartsIsRefused() {
        launch();
        // The same QR with only four '#'-separated parts; the settle lets the refusal dialog post
        // before it is looked up.
        VnptPaySdkManager.getInstance().thanhToanQR(activity, myTvQr("KH01#Nguyen Van A#Goi MyTV#12/2026"), MainActivity.class);
        Screen.settle(300);
        assertNull(started());
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        String texts = Screen.texts(refused.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Mã QR Không Đúng"));
    }
}
