/*
 * Tests of a lì xì from the signed-in wallet PHONE to wallet TO, started from the home grid's "QR
 * khuyến mãi". otpStep() fills in the phone and 50000, then checks that the OTP screen names the
 * amount and the receiver; confirm() types a code and follows to the next screen. Balances are
 * read from the server, so a right code must move 50000 (1500000 → 1450000 and 200000 → 250000),
 * while a wrong code must leave both balances unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.WalletSteps;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;

/** QR promotion: lì xì from the wallet home's "QR khuyến mãi" to another wallet, confirmed by OTP. */
public class QrPromotionTest extends AppTest {
    private static final String PHONE = "0912345678";
    private static final String TO = "0887654321";

    /** An amount as the screens group it, in the app's locale. */
    private static String money(long amount) {
        return new DecimalFormat("###,###").format(amount);
    }

    /** The OTP screen of a lì xì of 50 000 to TO, asked from the wallet home's grid. */
    private Activity otpStep() {
        // Signs in from the app's start, reaches the wallet home and opens the grid entry with
        // this label.
        Activity promotion = WalletSteps.service(WalletSteps.home(launch()), "QR khuyến mãi");
        assertTrue(promotion instanceof QRPromotionActivity);
        type(promotion, "edtPhone", TO);
        type(promotion, "edtAmount", "50000");
        tap(promotion, "continue_button");
        Activity otp = follow(promotion);
        assertTrue(otp instanceof ActivityInputOtpForQrPromotion);
        String text = Screen.texts(otp);
        assertTrue(text, text.contains(money(50000) + " đ tới ví " + TO));
        return otp;
    }

    private static Activity confirm(Activity otp, String code) {
        type(otp, "otpEditText", code);
        tap(otp, "continue_button");
        // Returns null when no screen was started, which is how a refused OTP shows.
        return follow(otp);
    }

    private long balance(String phone) {
        return server.find("walletUsers", "phoneNumber", phone).get("balance").getAsLong();
    }

    @Test
    public void aLiXiIsSentToTheWalletAndShownWithTheNewBalance() {
        Activity result = confirm(otpStep(), "246810");
        assertTrue(result instanceof ActivityPaymentQrPromotionResult);
        assertEquals(1450000, balance(PHONE));
        assertEquals(250000, balance(TO));
        String text = Screen.texts(result);
        assertTrue(text, text.contains(TO));
        assertTrue(text, text.contains("Trần Thị Bình"));
        assertTrue(text, text.contains(money(1450000) + " đ"));
    }

    @Test
    public void aWrongOtpIsRefusedAndMovesNoMoney() {
        Activity otp = otpStep();
        assertNull(confirm(otp, "111111"));
        StringBuilder texts = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing add their text; each one is then dismissed so none stays
            // open.
            texts.append(dialog.isShowing() ? Screen.texts(dialog.getWindow().getDecorView()) : "");
            dialog.dismiss();
        }
        assertTrue(texts.toString(), texts.toString().contains("Mã OTP không đúng"));
        assertEquals(1500000, balance(PHONE));
        assertEquals(200000, balance(TO));
    }
}
