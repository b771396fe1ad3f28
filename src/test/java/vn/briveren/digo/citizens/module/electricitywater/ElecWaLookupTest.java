/*
 * Tests the electricity and water bill lookup end to end. Each test opens a lookup menu, logs in
 * on the screen it leads to, picks a supplier, types a customer code and searches. history reads
 * the server's billCustomers records for user1, so tests can check which codes a search saved. A
 * code that has bills is appended after the code already stored, while a code without bills adds
 * nothing. The other cases cover a month picked in the calendar and the refusal of an empty code.
 */
package vn.briveren.digo.citizens.module.electricitywater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.tools.Screen;

/** The electricity and water bill lookup: supplier, customer code, month, bills, a bill's detail, history. */
public class ElecWaLookupTest extends AppTest {

    /** From Home through the login screen (the lookup needs a user) to the supplier list of that kind. */
    private void openLookupLoggedIn(String menu) {
        launch();
        tap(menu);
        type("fr_login_edt_phone", "912345678");
        type("fr_login_edt_pw", "matkhau1");
        tap("fr_login_btn_login");
        // The long settle gives the login request and the following supplier list time to finish
        // before the caller taps a supplier.
        Screen.settle(2500);
    }

    /** Types a customer code; the search button follows it once the binding has run. */
    private void typeCode(String code) {
        type("ed_customer_code", code);
        Screen.settle(300);
    }

    /**
     * Returns the customer codes of the given kind saved for user1, in store order. For water,
     * that is [PB01000999] before a search and [PB01000999, PB01000123] after a successful one.
     */
    private List<String> history(String kind) {
        List<String> codes = new ArrayList<>();
        for (JsonElement e : server.all("billCustomers")) {
            JsonObject h = e.getAsJsonObject();
            // Both fields are read with getAsString without a null check, so a record lacking kind
            // or userId ends the test with an exception rather than being skipped.
            if (h.get("kind").getAsString().equals(kind) && h.get("userId").getAsString().equals("user1")) {
                codes.add(h.get("customerCode").getAsString());
            }
        }
        return codes;
    }

    @Test
    public void waterBillsOfACodeOverTwoPagesAndABillsDetail() {
        openLookupLoggedIn("Tra cứu nước");
        assertTrue(screen(), screen().contains("Cấp nước Tiền Giang"));
        // The supplier label is matched with its trailing space, exactly as written here.
        tap("Cấp nước Tiền Giang ");
        // Before any search, the supplier screen already lists PB01000999, the code stored in
        // user1's history.
        assertTrue(screen(), screen().contains("PB01000999"));
        typeCode("PB01000123");
        tap("btn_search");
        Screen.settle(1500);
        String s = screen();
        assertTrue(s, s.contains("Tháng 10/2026") && s.contains("Tháng 08/2026") && s.contains("Tháng 07/2026"));
        // The adapter count covers all five rows from the two pages, including rows off screen,
        // while the text check above only samples three months.
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.rv_bill)).getAdapter().getItemCount());
        assertEquals(List.of("PB01000999", "PB01000123"), history("water"));
        tap("Tháng 09/2026");
        s = screen();
        assertTrue(s, s.contains("Chi tiết hóa đơn nước") && s.contains("DH-230045") && s.contains("1251 m3")
                && s.contains("1270 m3") && s.contains("19 m3") && s.contains("Đã thanh toán")
                && s.contains("Số tiền: 133.000 đ") && s.contains("PB01000123"));
    }

    @Test
    public void electricityBillsOfAPickedMonth() {
        openLookupLoggedIn("Tra cứu điện");
        tap("EVN Miền Nam ");
        assertTrue(screen(), screen().contains("PE13000111"));
        typeCode("PE13000456");
        tap("image_calendar");
        // getInstance keeps the current time of day; only year, month and day are set. 20 October
        // then shows as 10/2026 once btn_select_date is tapped.
        Calendar october = Calendar.getInstance();
        october.set(2026, Calendar.OCTOBER, 20);
        ((CalendarView) activity.findViewById(R.id.calendar)).setDate(october.getTimeInMillis());
        tap("btn_select_date");
        assertTrue(screen(), screen().contains("10/2026"));
        tap("btn_search");
        String s = screen();
        assertTrue(s, s.contains("Tháng 10/2026") && s.contains("Số tiền: 455.800 đ") && s.contains("Chưa thanh toán"));
        // September's absence shows that the search returns only the picked month.
        assertFalse(s, s.contains("Tháng 09/2026"));
        tap("Tháng 10/2026");
        s = screen();
        assertTrue(s, s.contains("Chi tiết hóa đơn điện") && s.contains("Số công tơ điện") && s.contains("CT-77120")
                && s.contains("203 m3") && s.contains("Chưa thanh toán"));
    }

    @Test
    public void aCodeWithoutBillsWarnsAndGoesBack() {
        openLookupLoggedIn("Tra cứu nước");
        tap("Cấp nước Tiền Giang ");
        typeCode("PB09999999");
        tap("btn_search");
        // The latest dialog is taken as the warning from this search.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals("Không có hóa đơn nào", ((TextView) warning.findViewById(R.id.dialog_txt_title)).getText().toString());
        warning.findViewById(R.id.dialog_login_unsuccessful_btn_close).performClick();
        Screen.settle(1000);
        // After the dialog is closed, the entry screen is back with the typed code kept and the
        // search button present.
        assertTrue(screen(), screen().contains("PB09999999") && Screen.find(activity, "btn_search") != null);
        // Only the preexisting code remains, so a search that finds no bills does not save its
        // code.
        assertEquals(List.of("PB01000999"), history("water"));
    }

    @Test
    public void anEmptyCodeIsRefused() {
        openLookupLoggedIn("Tra cứu nước");
        tap("Cấp nước Tiền Giang ");
        // Typing "PB" and then clearing it tests an emptied field rather than one that was never
        // touched.
        typeCode("PB");
        typeCode("");
        tap("image_calendar");
        tap("btn_search");
        assertTrue(screen(), screen().contains("Vui lòng nhập mã khách hàng"));
        // find returns null for both ids: after the refusal neither the calendar nor the bill list
        // is on screen.
        assertTrue(Screen.find(activity, "calendar") == null && Screen.find(activity, "rv_bill") == null);
    }
}
