package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.WalletSteps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;

/** Pay by QR: from the wallet home's "Thanh toán QR", the code's text typed in place of the camera. */
public class QrPaymentTest extends AppTest {
    /** The scan screen, signed in from the app's electricity bill and opened from the wallet home's grid. */
    private Activity scanner() {
        Activity scanner = WalletSteps.service(WalletSteps.home(launch()), "Thanh toán QR");
        assertTrue(scanner instanceof UIV3QrScanningActivity);
        return scanner;
    }

    /** The code "scanned": typed in and handed on; the screen it opened (null: none). */
    private static Activity scan(Activity scanner, String code) {
        type(scanner, "edit_text", code);
        tap(scanner, "continue_button");
        return follow(scanner);
    }

    private String seeded(int i) {
        return server.all("qrCodes").get(i).getAsJsonObject().get("qrCode").getAsString();
    }

    private static Fragment step(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(vnptpay.vnptmedia.vnpt.com.vnptpay.R.id.fragment);
    }

    /** The texts of the dialogs on screen, which are then closed. */
    private static String closeDialogs() {
        StringBuilder texts = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            texts.append(dialog.isShowing() ? Screen.texts(dialog.getWindow().getDecorView()) : "");
            dialog.dismiss();
        }
        return texts.toString();
    }

    @Test
    public void aMyTvQrIsShownCheckedAndPaidThroughTheCheckout() {
        Activity detail = scan(scanner(), seeded(0));
        assertTrue(detail instanceof UIV3QrDetailActivity);
        String bill = Screen.texts(detail);
        assertTrue(bill, bill.contains("Mã khách hàng: MYTV0012345"));
        assertTrue(bill, bill.contains("Gói cước: MyTV Nâng cao"));
        assertTrue(bill, bill.contains("Kỳ cước: 12/2026"));
        assertTrue(bill, bill.contains("Số tiền: " + new DecimalFormat("###,###").format(185000) + "đ"));

        tap(detail, "continue_button");
        assertTrue(step(detail) instanceof PaymentMethodFragmentSelection);
        Bundle args = step(detail).getArguments();
        assertEquals("MYTVSELTCARE", args.getString("paymentType"));
        assertEquals(185000, args.getInt("sumAmount"));
        assertEquals("MyTV SelfCare", ((QrVnPayContent) args.getSerializable("qrContent")).getMerchantName());

        tap(detail, "method_atm");
        JsonObject order = server.all("payOrders").get(0).getAsJsonObject();
        assertEquals(185000, order.get("amount").getAsLong());
        assertEquals("55", order.get("serviceId").getAsString());
        assertEquals("MYTVSELTCARE", order.get("serviceProviderId").getAsString());
        assertEquals("MYTV0012345", order.get("transactionDetail").getAsString());
        Activity pay = follow(detail);
        assertEquals(server.url() + "paymentgw/pay/" + order.get("merchantOrderId").getAsString(),
                shadowOf((WebView) Screen.find(pay, "webkit")).getLastLoadedUrl());
    }

    @Test
    public void anUnknownOrPaidQrIsRefused() {
        Activity scanner = scanner();
        // Not a code of the system: the scan screen says so and opens nothing.
        assertNull(scan(scanner, "QR-MYTVSELTCARE"));
        String refusal = closeDialogs();
        assertTrue(refusal, refusal.contains("Mã QR Không Đúng"));

        // Well formed, but issued to nobody (another customer code) or already paid: the server refuses it.
        for (String code : new String[]{seeded(0).replace("MYTV0012345", "MYTV0099999"), seeded(1)}) {
            Activity detail = scan(scanner, code);
            assertTrue(detail instanceof UIV3QrDetailActivity);
            tap(detail, "continue_button");
            refusal = closeDialogs();
            assertTrue(refusal, refusal.contains("không phải mã QR của hệ thống"));
            assertFalse(step(detail) instanceof PaymentMethodFragmentSelection);
        }
        assertEquals(0, server.all("payOrders").size());
    }
}
