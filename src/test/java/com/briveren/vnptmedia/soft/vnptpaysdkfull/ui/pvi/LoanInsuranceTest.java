/*
 * Drives the wallet home's loan repayment, the two insurance purchase flows and the premium lookup
 * through their screens, then checks what the fake server stored as a pay order. Each test signs
 * in through home(), opens a grid item and fills forms with the inherited tap and type helpers.
 * The insurance flows share three steps on a ViewPager: package and start date, the persons'
 * forms, then a review whose Pay button leads to the checkout. The static helpers locate fragments
 * by container or type, and person() writes straight into the step-two form views.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.FragmentStepOneHospital;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.FragmentStepTwoHospital;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.PVIHospitalActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.FragmentStepOne;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PVIPersonalActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.WalletSteps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;
import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Loan repayment, PVI personal and hospital insurance, Prudential premium, from the wallet home's grid. */
public class LoanInsuranceTest extends AppTest {
    /**
     * Phone written only into the holder's form (index 0) by person().
     */
    private static final String PHONE = "0912345678";

    /** Signed in from the app's electricity bill, on the wallet home. */
    private Activity home() {
        // Asserting the home class here means a failed sign-in fails at once rather than at a
        // later grid tap.
        Activity home = WalletSteps.home(launch());
        assertTrue(home instanceof ActivityHome);
        return home;
    }

    /** The grid's PVI item, then the kind chosen (0 personal, 1 hospital): the purchase's first step. */
    private static Activity pvi(Activity home, int kind) {
        // The grid's insurance item opens a chooser dialog instead of a screen, so service()
        // yields null; the chooser's item at index kind is then clicked and follow() returns the
        // activity it starts.
        assertNull(WalletSteps.service(home, "Bảo hiểm PVI"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kind);
        return follow(home);
    }

    private static String money(long amount) {
        // Groups thousands with the default locale's separator, e.g. 2350000 becomes 2,350,000
        // with a comma separator or 2.350.000 with a dot, matching how the screens print amounts.
        return new DecimalFormat("#,###").format(amount);
    }

    private static Fragment step(Activity sdk) {
        // The fragment currently in the R.id.fragment container, which is where the checkout step
        // is placed once an amount is accepted.
        return ((FragmentActivity) sdk).getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static <T extends Fragment> T page(Activity pvi, Class<T> type) {
        // Returns the first attached fragment of the given class, so it finds ViewPager pages
        // whose container id is not known.
        for (Fragment f : ((FragmentActivity) pvi).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // The message names the missing page type so a failure shows which step was absent.
        throw new AssertionError(type.getSimpleName());
    }

    private static int pageShown(Activity pvi) {
        // The pager index: 0 package and date, 1 persons' forms, 2 review.
        return ((ViewPager) pvi.findViewById(R.id.viewPager)).getCurrentItem();
    }

    /** Package `radio` of the bottom sheet and tomorrow as start date (the date picker's choice). */
    private static void packageAndDate(Activity pvi, int radio, Fragment stepOne) {
        // llPackage opens a dialog; its rdGroup is read from the latest dialog, so this must run
        // right after the tap.
        tap(pvi, "llPackage");
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rdGroup)).check(radio);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The date is set through updateTime instead of the picker, and the two step-one classes
        // are separate types, so the cast has to match the flow.
        if (stepOne instanceof FragmentStepOne) {
            ((FragmentStepOne) stepOne).updateTime(tomorrow.getTimeInMillis());
        } else {
            ((FragmentStepOneHospital) stepOne).updateTime(tomorrow.getTimeInMillis());
        }
        Screen.settle(300);
    }

    /** Fills form `i` of step two (the holder's also with phone, e-mail, address). */
    private static void person(Activity pvi, int i, String name, String birthday) {
        // Form i is the i-th child of llPersons; both flows' step two is found as
        // FragmentStepTwoHospital.
        View form = ((ViewGroup) page(pvi, FragmentStepTwoHospital.class).getView().findViewById(R.id.llPersons)).getChildAt(i);
        ((EditText) form.findViewById(R.id.edtName)).setText(name);
        ((EditText) form.findViewById(R.id.edtBirthday)).setText(birthday);
        // Only the holder's form takes the ID number, phone, e-mail and address.
        if (i == 0) {
            ((EditText) form.findViewById(R.id.edtId)).setText("001088012345");
            ((EditText) form.findViewById(R.id.edtPhone)).setText(PHONE);
            ((EditText) form.findViewById(R.id.edtEmail)).setText("an.nguyen@example.com");
            ((EditText) form.findViewById(R.id.edtAddress)).setText("Hà Nội");
        }
    }

    /** The review's Pay, then the ATM source of the checkout: the order the server stored. */
    private JsonObject payInsurance(Activity pvi) {
        tap(pvi, "Thanh toán");
        Activity checkout = follow(pvi);
        assertTrue(checkout instanceof PaymentMethodSelectionActivity);
        tap(checkout, "method_atm");
        // Exactly one pay order is expected, so a second order from a double tap fails here.
        assertEquals(1, server.all("payOrders").size());
        return server.all("payOrders").get(0).getAsJsonObject();
    }

    @Test
    public void aLoanIsLookedUpAndPartOfItHandedToCheckout() {
        Activity home = home();
        // service() opens the grid item named by the label and returns the activity it starts.
        Activity loan = WalletSteps.service(home, "Trả nợ vay");
        assertTrue(loan instanceof FinanceServiceActivity);
        // Typed in lower case; the stored order's transactionDetail expects it upper-cased.
        type(loan, "tvSerialCardNumber", "fec0012345678");
        tap(loan, "continue_button");
        String detail = Screen.texts(loan);
        assertTrue(detail, detail.contains("Nguyễn Văn An"));
        assertTrue(detail, detail.contains("001088012345"));
        assertTrue(detail, detail.contains("05/12/2026"));
        // The lookup answer fixes the allowed range, 500000 to 2350000, used by the refusals
        // below.
        assertTrue(detail, detail.contains("Số tiền từ " + money(500000) + "đ đến " + money(2350000) + "đ"));

        // Amounts outside that range are refused on this screen.
        type(loan, "tvAmount", "3000000");
        tap(loan, "continue_button");
        assertTrue(alert(), alert().contains("tối đa là " + money(2350000) + "đ"));
        ShadowDialog.getLatestDialog().dismiss();
        type(loan, "tvAmount", "400000");
        tap(loan, "continue_button");
        assertTrue(alert(), alert().contains("tối thiểu là " + money(500000) + "đ"));
        ShadowDialog.getLatestDialog().dismiss();
        // After both refusals the checkout fragment must not have replaced the form.
        assertFalse(step(loan) instanceof PaymentMethodFragmentSelection);

        type(loan, "tvAmount", "1000000");
        tap(loan, "continue_button");
        // Arguments are read before the type check; the checkout receives the accepted amount as
        // an int.
        Bundle args = step(loan).getArguments();
        assertTrue(step(loan) instanceof PaymentMethodFragmentSelection);
        assertEquals("FECREDIT", args.getString("paymentType"));
        assertEquals(1000000, args.getInt("sumAmount"));
        tap(loan, "method_atm");
        JsonObject order = server.all("payOrders").get(0).getAsJsonObject();
        assertEquals(1000000, order.get("amount").getAsLong());
        assertEquals("32", order.get("serviceId").getAsString());
        assertEquals("PFE", order.get("serviceProviderId").getAsString());
        assertEquals("FEC0012345678", order.get("transactionDetail").getAsString());
    }

    @Test
    public void personalInsuranceIsPricedByTheServerAndPaidWithItsTerms() {
        Activity pvi = pvi(home(), 0);
        assertTrue(pvi instanceof PVIPersonalActivity);
        tap(pvi, "tvService");
        Intent terms = shadowOf(pvi).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("application/pdf", terms.getType());
        // Tapping the terms writes the PDF into the cache directory and opens it with an
        // ACTION_VIEW intent of type application/pdf.
        assertTrue(new File(pvi.getCacheDir(), "pvi_personal.pdf").length() > 0);

        // Three insured persons, so step two shows three forms to fill.
        type(pvi, "edtNumber", "3");
        packageAndDate(pvi, R.id.rdSecond, page(pvi, FragmentStepOne.class));
        tap(pvi, "btnNext");
        assertEquals(1, pageShown(pvi));
        person(pvi, 0, "Nguyễn Văn An", "01/02/1990");
        person(pvi, 1, "Nguyễn Thị Hoa", "15/08/1992");
        person(pvi, 2, "Nguyễn Minh Khôi", "20/03/2016");
        tap(pvi, "btnConfirm");
        assertEquals(2, pageShown(pvi));
        String review = Screen.texts(pvi);
        assertTrue(review, review.contains("Số người được bảo hiểm: 3"));
        // The fee is taken from the server's answer, not computed here.
        assertTrue(review, review.contains("Phí bảo hiểm: " + money(330000) + "đ"));

        JsonObject order = payInsurance(pvi);
        assertEquals(330000, order.get("amount").getAsLong());
        assertEquals("51", order.get("serviceId").getAsString());
        assertEquals("PVI", order.get("serviceProviderId").getAsString());
        // Fields separated by '#': index 1 is the insured sum, index 2 the person count and index
        // 3 the holder as JSON.
        String[] detail = order.get("transactionDetail").getAsString().split("#");
        assertEquals("1", detail[0]);
        assertEquals("50000000", detail[1]);
        assertEquals("3", detail[2]);
        JsonObject holder = com.google.gson.JsonParser.parseString(detail[3]).getAsJsonObject();
        assertEquals("Nguyễn Văn An", holder.get("FULL_NAME").getAsString());
        // The birthday is sent as its digits only: 01/02/1990 becomes 01021990.
        assertEquals("01021990", holder.get("BIRTH_DAY").getAsString());
    }

    @Test
    public void hospitalInsuranceCoversTheBuyerAndTheAddedPersons() {
        Activity pvi = pvi(home(), 1);
        // The second check keeps the personal screen from passing for the hospital one, should it
        // extend it.
        assertTrue(pvi instanceof PVIHospitalActivity && !(pvi instanceof PVIPersonalActivity));
        packageAndDate(pvi, R.id.rdFirst, page(pvi, FragmentStepOneHospital.class));
        ((CheckBox) Screen.find(pvi, "cbMore")).setChecked(true);
        type(pvi, "edtNumber", "1");
        tap(pvi, "btnNext");
        assertEquals(1, pageShown(pvi));
        person(pvi, 0, "Nguyễn Văn An", "01/02/1990");
        person(pvi, 1, "Nguyễn Thị Hoa", "15/08/1992");
        tap(pvi, "btnConfirm");
        String review = Screen.texts(pvi);
        assertTrue(review, review.contains("Số tiền bảo hiểm: " + money(8000000) + "đ"));
        assertTrue(review, review.contains("Phí bảo hiểm: " + money(167400) + "đ"));

        JsonObject order = payInsurance(pvi);
        // The order amount is 93000 + 74400 = 167400, the fee the review showed.
        assertEquals(93000 + 74400, order.get("amount").getAsLong());
        // The prefix carries the insured sum 8000000 and the count 2.
        assertTrue(order.get("transactionDetail").getAsString(), order.get("transactionDetail").getAsString().startsWith("2#8000000#2#"));
    }

    @Test
    public void aPrudentialPremiumIsLookedUpAndHandedToCheckout() {
        Activity home = home();
        Activity pru = WalletSteps.service(home, "Bảo hiểm Prudential");
        assertTrue(pru instanceof PrudentialActivity);
        // Lower-case contract; the order's transactionDetail expects PRU70012345.
        type(pru, "edtContract", "pru70012345");
        tap(pru, "continue_button");
        String contract = Screen.texts(pru);
        assertTrue(contract, contract.contains("Họ tên: Lê Thị Cúc"));
        assertTrue(contract, contract.contains("Số tiền: " + money(1250000) + "đ"));

        tap(pru, "btnPay");
        // Pay places the checkout fragment with the looked-up amount as sumAmount.
        assertEquals(1250000, step(pru).getArguments().getInt("sumAmount"));
        tap(pru, "method_atm");
        JsonObject order = server.all("payOrders").get(0).getAsJsonObject();
        assertEquals(1250000, order.get("amount").getAsLong());
        assertEquals("PRUDENTIAL", order.get("serviceProviderId").getAsString());
        assertEquals("PRU70012345", order.get("transactionDetail").getAsString());
    }

    @Test
    public void unknownContractsAndAnAmountUnderTheMinimumAreRefused() {
        Activity home = home();
        Activity loan = WalletSteps.service(home, "Trả nợ vay");
        type(loan, "tvSerialCardNumber", "FEC0000000000");
        tap(loan, "continue_button");
        assertTrue(alert(), alert().contains("Không tìm thấy thông tin khách hàng"));
        // A loan of the other provider's contract number is unknown too.
        type(loan, "tvSerialCardNumber", "PRU70012345");
        tap(loan, "continue_button");
        assertTrue(alert(), alert().contains("Không tìm thấy thông tin khách hàng"));

        type(loan, "tvSerialCardNumber", "FEC0087654321");
        tap(loan, "continue_button");
        type(loan, "tvAmount", "500");
        tap(loan, "continue_button");
        // The expected text is written with a dot separator, not through money(), so this check
        // depends on how the screen formats the amount.
        assertTrue(alert(), alert().contains("Số tiền thanh toán tối thiểu là 1.000đ"));
        assertFalse(step(loan) instanceof PaymentMethodFragmentSelection);

        Activity pru = WalletSteps.service(home, "Bảo hiểm Prudential");
        type(pru, "edtContract", "PRU99999999");
        tap(pru, "continue_button");
        assertTrue(alert(), alert().contains("Không tìm thấy thông tin khách hàng"));
        assertFalse(Screen.texts(pru).contains("Thanh toán"));
        // None of the refusals may have left a pay order on the server.
        assertEquals(0, server.all("payOrders").size());
    }

    @Test
    public void anIncompleteInsuranceFormGoesNoFurther() {
        Activity pvi = pvi(home(), 0);
        // 25 persons is over the limit: a warning appears and btnNext is disabled.
        type(pvi, "edtNumber", "25");
        assertTrue(Screen.texts(pvi).contains("Số người được bảo hiểm vượt quá giới hạn cho phép"));
        assertFalse(Screen.find(pvi, "btnNext").isEnabled());

        // No package nor start date: both are asked for, and no fee is asked of the server.
        type(pvi, "edtNumber", "2");
        tap(pvi, "btnNext");
        // Both error views must be present and the pager must stay on page 0.
        assertTrue(Screen.find(pvi, "tvPackageError") != null && Screen.find(pvi, "tvTimeError") != null);
        assertEquals(0, pageShown(pvi));

        packageAndDate(pvi, R.id.rdFirst, page(pvi, FragmentStepOne.class));
        tap(pvi, "btnNext");
        assertEquals(1, pageShown(pvi));
        person(pvi, 0, "Nguyễn Văn An", "01/02/1990");
        ((EditText) ((ViewGroup) page(pvi, FragmentStepTwoHospital.class).getView().findViewById(R.id.llPersons))
                .getChildAt(0).findViewById(R.id.edtEmail)).setText("");
        tap(pvi, "btnConfirm");
        assertTrue(alert(), alert().contains("Vui lòng nhập đầy đủ thông tin người mua bảo hiểm."));
        person(pvi, 0, "Nguyễn Văn An", "01/02/1990");
        // 31/02 is not a real date, so form 2 is refused even though every field is filled.
        person(pvi, 1, "Nguyễn Thị Hoa", "31/02/1992");
        tap(pvi, "btnConfirm");
        assertTrue(alert(), alert().contains("Vui lòng nhập đầy đủ thông tin người được bảo hiểm 2."));
        // Both refusals keep the pager on the persons' page.
        assertEquals(1, pageShown(pvi));
    }
}
