/*
 * Opens the electricity and tuition payment cards from the app's payment menu, looks a customer
 * code up and checks what the SDK hands to the checkout fragment as arguments. open() launches the
 * app, taps the menu and a card, and returns the SDK activity started; step() returns the visible
 * fragment in the SDK's container. Further tests cover refused codes, a lookup answer that arrives
 * after its step was removed, and blank input.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3BillDetailFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.DecimalFormat;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;

/** Electricity and tuition: from the app's payment menu, the code looked up and handed to the checkout. */
public class ElectricityTuitionPaymentTest extends AppTest {
    /** An amount as the screens group it, in the app's locale of the moment. */
    private static String money(long amount) {
        // Uses the default locale's grouping separator, as the screens do.
        return new DecimalFormat("###,###").format(amount);
    }

    /** The SDK screen a payment card of the app's payment menu opens. */
    private Activity open(String card) {
        launch();
        tap("Thanh toán");
        tap(card);
        return follow(activity);
    }

    private static Fragment step(Activity sdk) {
        Fragment f = ((FragmentActivity) sdk).getSupportFragmentManager().findFragmentById(
                vnptpay.vnptmedia.vnpt.com.vnptpay.R.id.fragment);
        // A fragment that is present but hidden fails here, so later checks always look at the
        // visible step.
        assertTrue(f.isVisible());
        return f;
    }

    @Test
    public void electricityBillIsLookedUpShownAndHandedToCheckout() {
        Activity sdk = open("cv_dien");
        // Lower case with a trailing space; customerId below expects it trimmed and upper-cased.
        type(sdk, "edit_text", "pd13000123456 ");
        tap(sdk, "btnNext");
        String bill = Screen.texts(sdk);
        assertTrue(bill, bill.contains("Nguyễn Văn An"));
        assertTrue(bill, bill.contains("Tháng 10/2026: " + money(412000) + "đ"));
        // The total is the sum of both months: 412000 + 485000 = 897000.
        assertTrue(bill, bill.contains("Tổng tiền: " + money(897000) + "đ"));

        tap(sdk, "Tháng 11/2026: " + money(485000) + "đ");
        // Tapping a month shows its detail as a child fragment tagged billDetail of the current
        // step.
        UIV3BillDetailFragment detail = (UIV3BillDetailFragment) step(sdk).getChildFragmentManager().findFragmentByTag("billDetail");
        String lines = Screen.texts(detail.getView());
        assertTrue(lines, lines.contains("Tháng 11/2026") && lines.contains(money(485000) + " đ"));
        // The detail is dismissed so the next tap reaches the step's own btnNext.
        detail.dismiss();
        Screen.settle(500);

        tap(sdk, "btnNext");
        Fragment checkout = step(sdk);
        assertTrue(checkout instanceof PaymentMethodFragmentSelection);
        Bundle args = checkout.getArguments();
        assertEquals("ELECTRIC", args.getString("paymentType"));
        assertEquals("21", args.getString("serviceType"));
        assertEquals("EVN", args.getString("provinceId"));
        assertEquals("PD13000123456", args.getString("customerId"));
        // The checkout receives the total of both months, 897000.
        assertEquals(897000, args.getInt("sumAmount"));
        InquirePartnerElectricResponse found = (InquirePartnerElectricResponse) args.getSerializable("inquirePartnerElectricResponse");
        assertEquals("Nguyễn Văn An", found.getNameCustomer());
        assertEquals(2, found.getBillDetails().size());
        assertEquals("897000", ((InquirePartnerResponse) args.getSerializable("inquirePartnerResponse")).getBillAmount());
    }

    @Test
    public void tuitionIsLookedUpShownAndHandedToCheckout() {
        Activity sdk = open("cv_hoc_phi");
        type(sdk, "edit_text", "HS001234");
        tap(sdk, "btnNext");
        String fee = Screen.texts(sdk);
        assertTrue(fee, fee.contains("Nguyễn Minh Khôi - Lớp 5A"));
        assertTrue(fee, fee.contains("Trường Tiểu học Nguyễn Du"));
        assertTrue(fee, fee.contains("Học phí: " + money(850000) + "đ"));

        tap(sdk, "btnNext");
        Fragment checkout = step(sdk);
        assertTrue(checkout instanceof PaymentMethodFragmentSelection);
        Bundle args = checkout.getArguments();
        assertEquals("VNEDU", args.getString("paymentType"));
        assertEquals(850000, args.getInt("sumAmount"));
        assertEquals("HS001234", ((Student) args.getSerializable("student")).getStudentCode());
        assertEquals("850000", ((InquirePartnerResponse) args.getSerializable("inquirePartnerResponse")).getBillAmount());
        // The limit of -1 keeps empty fields, so indexes 1, 3 and 4 stay in place even when fields
        // are blank.
        String[] history = args.getString("historyDetail").split("#", -1);
        assertEquals("HS001234", history[1]);
        assertEquals("Trường Tiểu học Nguyễn Du", history[3]);
        assertEquals("Nguyễn Minh Khôi", history[4]);
    }

    @Test
    public void unknownCodeIsRefusedWithTheServerText() {
        Activity sdk = open("cv_dien");
        type(sdk, "edit_text", "PD99999999999");
        tap(sdk, "btnNext");
        assertTrue(alert(), alert().contains("Không tìm thấy thông tin khách hàng"));
        assertFalse(step(sdk) instanceof com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNFragmentStepTwo);

        // The electricity customer is unknown to the tuition provider.
        tap("cv_hoc_phi");
        // The tuition card is opened from the app's own activity, giving a new SDK screen.
        sdk = follow(activity);
        type(sdk, "edit_text", "PD13000123456");
        tap(sdk, "btnNext");
        assertTrue(alert(), alert().contains("Không tìm thấy thông tin khách hàng"));
        assertFalse(step(sdk) instanceof com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu.UIV3VnEduFragmentStepTwo);

        // A fee whose answer names no student is not taken to the student's step.
        JsonObject unnamed = server.find("payCustomers", "customerId", "HS001234").deepCopy();
        unnamed.addProperty("customerId", "HS009999");
        unnamed.remove("className");
        server.all("payCustomers").add(unnamed);
        type(sdk, "edit_text", "HS009999");
        tap(sdk, "btnNext");
        // Without a class in the answer, the lookup is refused with the busy text instead of
        // showing the student.
        assertTrue(alert(), alert().contains("Hệ thống đang bận, vui lòng thử lại."));
        assertFalse(step(sdk) instanceof com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu.UIV3VnEduFragmentStepTwo);
    }

    @Test
    public void anAnswerAfterTheLookupWasLeftIsDropped() {
        leaveDuringLookup(open("cv_dien"), "PD13000123456");
        tap("cv_hoc_phi");
        leaveDuringLookup(follow(activity), "HS001234");
    }

    /** The code is sent, and its step is gone before the answer comes. */
    private static void leaveDuringLookup(Activity lookup, String code) {
        FragmentActivity sdk = (FragmentActivity) lookup;
        type(sdk, "edit_text", code);
        // performClick sends the lookup without the tap helper, so the step can be removed before
        // the answer is handled.
        Screen.find(sdk, "btnNext").performClick();
        sdk.getSupportFragmentManager().beginTransaction().remove(step(sdk)).commitNow();
        Screen.settle(1500);
        // The container must still be empty after the wait, so the late answer did not put a step
        // back.
        assertEquals(null, sdk.getSupportFragmentManager().findFragmentById(vnptpay.vnptmedia.vnpt.com.vnptpay.R.id.fragment));
    }

    @Test
    public void emptyCodeKeepsContinueOffAndBlankIsAskedAgain() {
        Activity sdk = open("cv_dien");
        // With no code typed, Continue starts disabled.
        assertFalse(Screen.find(sdk, "btnNext").isEnabled());
        // Spaces enable the button but count as blank, so an alert asks for the code.
        type(sdk, "edit_text", "   ");
        tap(sdk, "btnNext");
        assertTrue(alert(), alert().contains("Vui lòng điền mã khách hàng."));

        tap("cv_hoc_phi");
        sdk = follow(activity);
        assertFalse(Screen.find(sdk, "btnNext").isEnabled());
        type(sdk, "edit_text", "   ");
        tap(sdk, "btnNext");
        assertTrue(alert(), alert().contains("Vui lòng điền mã học sinh."));
    }
}
