/*
 * Drives the water and telecom bill flows from the app's payment menu to the checkout step. open()
 * launches the app and enters the SDK screen a card starts, pickCompany or pickProvince chooses
 * the biller, then a code is typed and continue tapped. step() reads the fragment in the SDK
 * activity's container, so each test can tell which stage it reached, and the checkout stage is
 * checked through the arguments bundle it was given. Amounts are compared as nft() renders them,
 * so expectations use the same grouping as the screens. The refusal tests cover both services in
 * one test, going back through the app's cards for the second.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.ReliefDebWaterDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterFragment;

import org.junit.Test;

import java.text.DecimalFormat;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;

/** Water and telecom bill: from the app's payment menu, the code looked up and handed to the checkout. */
public class WaterTelecomPaymentTest extends AppTest {
    /** An amount as the screens group it, in the locale the app runs in. */
    private static String nft(long amount) {
        // DecimalFormat built without a locale uses the default one, so 405000 prints as 405,000
        // under comma grouping and with that locale's separator elsewhere; the tests only compare
        // nft() output with screen text, never with a literal.
        return new DecimalFormat("###,###").format(amount);
    }

    /** The SDK screen a payment card of the app's payment menu opens. */
    private Activity open(String card) {
        launch();
        tap("Thanh toán");
        tap(card);
        // `activity` comes from AppTest; following it yields the SDK activity the tapped card
        // started, which each test then drives directly.
        return follow(activity);
    }

    private static Fragment step(Activity sdk) {
        // Returns the fragment that currently fills the SDK's container, or null when none has
        // been added, which is how the empty telecom case at the end tells that no step opened.
        return ((FragmentActivity) sdk).getSupportFragmentManager().findFragmentById(vnptpay.vnptmedia.vnpt.com.vnptpay.R.id.fragment);
    }

    /** Picks the water company in the company list, which answers the water screen. */
    private static void pickCompany(Activity water, String name) {
        tap(water, "tvCompany");
        // The request intent is captured before following the list, so the result can later be
        // delivered back against that same request.
        Intent request = shadowOf(water).peekNextStartedActivityForResult().intent;
        Activity list = follow(water);
        tap(list, name);
        // The water screen learns the chosen company only through its result, so the list's result
        // intent is handed back by hand with RESULT_OK; settle then gives the UI time to update.
        shadowOf(water).receiveResult(request, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        Screen.settle(500);
    }

    /** Chooses the province in the searched province list. */
    private static void pickProvince(Activity bill, String search, String name) {
        type(bill, "search_src_text", search);
        // Waits for the search to narrow the list before tapping, so the province tapped is among
        // the filtered rows.
        Screen.settle(500);
        tap(bill, name);
    }

    @Test
    public void waterBillIsLookedUpShownAndHandedToCheckout() {
        Activity sdk = open("cv_nuoc");
        pickCompany(sdk, "Tổng công ty Cấp nước Sài Gòn");
        assertTrue(Screen.texts(sdk), Screen.texts(sdk).contains("Danh bộ"));
        // The surrounding spaces are deliberate: the checkout arguments below expect the trimmed
        // code.
        type(sdk, "edtCustomerId", " SG7654321 ");
        tap(sdk, "continue_button");
        assertTrue(step(sdk) instanceof ReliefDebWaterDetailFragment);
        String bill = Screen.texts(sdk);
        assertTrue(bill, bill.contains("Hoàng Văn Em"));
        // A type "2" company pays every period.
        assertTrue(bill, bill.contains(nft(210000) + "đ") && bill.contains(nft(195000) + "đ"));
        // 405000 is the sum of the two period amounts, 210000 + 195000, so the total covers the
        // whole debt.
        assertTrue(bill, bill.contains(nft(405000) + "đ"));

        tap(sdk, "continue_button");
        Fragment checkout = step(sdk);
        assertTrue(checkout instanceof PaymentMethodFragmentSelection);
        Bundle args = checkout.getArguments();
        assertEquals("WATER", args.getString("paymentType"));
        assertEquals("SG7654321", args.getString("customerId"));
        // sumAmount is read as an int, so the bundle must carry it under that type; 405000 matches
        // the total shown on the bill.
        assertEquals(405000, args.getInt("sumAmount"));
        assertEquals("CNSG", ((WaterCompany) args.getSerializable("waterCompany")).getCompanyCode());
        // The water inquiry answer travels under the key inquirePartnerWaterResponse but is cast
        // to the electric response type, which is the type the screen puts in the bundle.
        assertEquals("Hoàng Văn Em", ((InquirePartnerElectricResponse) args.getSerializable("inquirePartnerWaterResponse")).getNameCustomer());
    }

    @Test
    public void telecomBillIsLookedUpShownAndHandedToCheckout() {
        Activity sdk = open("cv_cuoc_vt");
        pickProvince(sdk, "ha noi", "VNPT Hà Nội");
        type(sdk, "edtPhone", "0912000111");
        tap(sdk, "continue_button");
        String bill = Screen.texts(sdk);
        assertTrue(bill, bill.contains("Đỗ Văn Giang"));
        // The telecom bill prints the amount after a fixed label, grouped the same way nft()
        // groups it.
        assertTrue(bill, bill.contains("Tiền cước: " + nft(325000) + "đ"));

        tap(sdk, "pay_button");
        Fragment checkout = step(sdk);
        assertTrue(checkout instanceof PaymentMethodFragmentSelection);
        // Once checkout takes over, the bill view with the customer's name is no longer on screen.
        assertFalse(Screen.texts(sdk).contains("Đỗ Văn Giang"));
        Bundle args = checkout.getArguments();
        assertEquals("BILLVNPT", args.getString("paymentType"));
        assertEquals("HNI", args.getString("provinceId"));
        // Both values are compared as strings, the type under which the screen stores them in the
        // bundle.
        assertEquals("31", args.getString("serviceType"));
        assertEquals(325000, args.getInt("sumAmount"));
        InquireResponse customer = (InquireResponse) args.getSerializable("inquireResponse");
        assertEquals("0912000111", customer.getCustomerId());
        assertEquals("Đỗ Văn Giang", customer.getCustomerName());
        assertEquals("GPC", customer.getDescription());
        // The partner response keeps the subscriber number as its payment code, the same value
        // typed on the screen.
        assertEquals("0912000111", ((InquirePartnerResponse) args.getSerializable("inquirePartnerResponse")).getPaymentCode());
    }

    @Test
    public void unknownCodeOrNoBillIsRefusedWithTheServerText() {
        Activity sdk = open("cv_nuoc");
        pickCompany(sdk, "Công ty Nước sạch Hà Nội");
        // The Saigon customer is unknown at the Hanoi company.
        type(sdk, "edtCustomerId", "SG7654321");
        tap(sdk, "continue_button");
        // The alert text is the server's answer for a customer unknown at the chosen company.
        assertTrue(alert(), alert().contains("Không tìm thấy thông tin khách hàng"));
        type(sdk, "edtCustomerId", "HN0000000");
        tap(sdk, "continue_button");
        assertTrue(alert(), alert().contains("Khách hàng hết nợ."));
        // Neither refusal moves past the water entry step, so the same fragment stays in the
        // container.
        assertTrue(step(sdk) instanceof WaterFragment);

        // The Hanoi subscriber is unknown in another province.
        tap("cv_cuoc_vt");
        // The telecom card is opened from the app again, and its new SDK activity replaces sdk for
        // the rest of the test.
        sdk = follow(activity);
        pickProvince(sdk, "tp", "VNPT TP. Hồ Chí Minh");
        type(sdk, "edtPhone", "0912000111");
        tap(sdk, "continue_button");
        assertTrue(alert(), alert().contains("Không tìm thấy thông tin khách hàng"));
        // No bill for that subscriber appears after the refusal.
        assertFalse(Screen.texts(sdk).contains("Đỗ Văn Giang"));
    }

    @Test
    public void emptyCodeIsAskedForWithoutInquiry() {
        Activity sdk = open("cv_nuoc");
        pickCompany(sdk, "Công ty Nước sạch Hà Nội");
        // A code of only spaces is treated like an empty one: the prompt alert appears and the
        // entry fragment stays.
        type(sdk, "edtCustomerId", "   ");
        tap(sdk, "continue_button");
        assertTrue(alert(), alert().contains("Vui lòng nhập mã khách hàng."));
        assertTrue(step(sdk) instanceof WaterFragment);

        tap("cv_cuoc_vt");
        sdk = follow(activity);
        pickProvince(sdk, "ha noi", "VNPT Hà Nội");
        // The phone field is left untouched here, so continue meets an empty subscriber number.
        tap(sdk, "continue_button");
        assertTrue(alert(), alert().contains("Vui lòng nhập số thuê bao."));
        // The telecom flow has added no fragment at this point, so null shows the lookup never
        // reached a next step.
        assertNull(step(sdk));
    }
}
