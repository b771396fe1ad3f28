/*
 * Opens the payment menu in the launched app and taps each service card by its view id, checking
 * that the next started intent names the matching SDK activity.
 */
package vn.briveren.digo.citizens.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu.UIV3VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;

import vn.briveren.digo.citizens.AppTest;

/** The payment menu's cards start the payment SDK's screens. */
public class PaymentMenuTest extends AppTest {
    private String started() {
        // Reads the component without a null check, so a tap that starts nothing fails the test
        // with an exception.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachCardStartsTheSdkScreenItNames() {
        launch();
        // The menu is opened by its label text; the cards after it are tapped by view id.
        tap("Thanh toán");
        tap("cv_dien");
        assertEquals(UIV3EVNActivity.class.getName(), started());
        tap("cv_nuoc");
        assertEquals(UIV3WaterActivity.class.getName(), started());
        tap("cv_cuoc_vt");
        assertEquals(UIV3BillPaymentActivity.class.getName(), started());
        tap("cv_hoc_phi");
        assertEquals(UIV3VnEduActivity.class.getName(), started());
    }
}
