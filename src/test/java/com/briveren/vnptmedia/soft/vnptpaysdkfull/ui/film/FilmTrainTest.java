/*
 * Robolectric tests that drive the wallet's train and cinema ticket screens through their UI
 * against the test server inherited from AppTest, checking what the server recorded and what is
 * handed to the shared checkout. The cinema tests share seatMap, which goes from the film list
 * through a session's ticket counts to the seat map and checks the server's hold, and contact,
 * which opens the contact form; the form's result is then handed back to the seat map by hand. The
 * train tests share searchTrains, which opens the train form and searches a route on a fixed date.
 * Refusals are read from dialog texts and from the server's records staying unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;


import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.WalletSteps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.text.DecimalFormat;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;

/**
 * Train tickets (VIMO) and cinema tickets from the wallet home: search or list, seat or ticket choice,
 * details, then the shared checkout; and the refusals on the way (a seat already taken, a form left empty).
 */
public class FilmTrainTest extends AppTest {
    private static final String PHONE = "0912345678";

    /** Signed in from the app's electricity bill; the wallet home's item `item` followed. */
    private Activity open(String item) {
        Activity home = WalletSteps.home(launch());
        assertTrue(home instanceof ActivityHome);
        return WalletSteps.service(home, item);
    }

    /**
     * Groups the amount with the default locale's separator, e.g. 150000 becomes "150,000" under
     * an English locale, matching how the ticket screens show sums.
     */
    private static String nft(long amount) {
        return new DecimalFormat("###,###").format(amount);
    }

    /** The "+" of the ticket type row titled `type` (the row's right part: minus, count, plus). */
    private static void plus(Activity tickets, String type) {
        View title = Screen.find(tickets, type);
        // Two parents up from the title is the row; its first child is the right part, whose
        // children are the minus, the count and the plus.
        ViewGroup right = (ViewGroup) ((ViewGroup) title.getParent().getParent()).getChildAt(0);
        // The plus is the third child of the right part; performClick calls its listener directly.
        right.getChildAt(2).performClick();
        Screen.settle(300);
    }

    /** From the film list to the seat map of Mắt Biếc at CineStar Hai Bà Trưng 19:30 with `count` standard tickets. */
    private Activity seatMap(int count) {
        Activity films = open("Vé xem phim");
        String list = Screen.texts(films);
        assertTrue(list, list.contains("Mắt Biếc (T13)") && list.contains("Hai Phượng (C18)"));
        assertFalse(list, list.contains("Bố Già"));
        tap(films, "Mắt Biếc (T13)");
        tap(films, "Hồ Chí Minh");
        String sessions = Screen.texts(films);
        assertTrue(sessions, sessions.contains("Cinestar Cinema") && sessions.contains("CineStar Hai Bà Trưng")
                && sessions.contains("CineStar Quốc Thanh") && sessions.contains("2D - Phụ đề") && sessions.contains("3D - Thuyết minh"));
        assertFalse(sessions, sessions.contains("Galaxy"));
        tap(films, "19:30");
        Activity tickets = follow(films);
        assertTrue(Screen.texts(tickets).contains("CineStar Hai Bà Trưng"));
        for (int i = 0; i < count; i++) {
            plus(tickets, "Người lớn thường");
        }
        // Each standard adult ticket costs 75,000, so two tickets show 150,000.
        assertTrue(Screen.texts(tickets).contains(nft(75000L * count) + "đ"));
        tap(tickets, "continue_button");
        // Continuing places a hold on the server for the signed-in phone and the number of tickets
        // chosen.
        JsonObject hold = server.all("filmHolds").get(0).getAsJsonObject();
        assertEquals(PHONE, hold.get("phoneNumber").getAsString());
        assertEquals(count, hold.get("count").getAsInt());
        return follow(tickets);
    }

    /** Continue on the seat map: the contact form, answered back to the seat map once it is sent. */
    private static Activity contact(Activity seats) {
        tap(seats, "continue_button");
        Activity form = follow(seats);
        // The contact step must open its own activity, the one whose result goes back to the seat
        // map.
        assertTrue(form instanceof FilmAddInfoActivity);
        return form;
    }

    @Test
    public void cinemaTicketsAreChosenSeatedOrderedAndHandedToCheckout() {
        Activity seats = seatMap(2);
        tap(seats, "A1");
        tap(seats, "A2");
        assertTrue(Screen.texts(seats).contains("Ghế đã chọn: A1, A2"));
        Activity form = contact(seats);
        tap(form, "continue_button");
        // The contact form's result is passed to the seat map by hand, which makes the seat map
        // send the order.
        shadowOf(seats).receiveResult(form.getIntent(), Activity.RESULT_OK, shadowOf(form).getResultIntent());
        Screen.settle(1500);

        JsonObject order = server.all("filmOrders").get(0).getAsJsonObject();
        assertEquals("Mắt Biếc (T13)", order.get("film_name").getAsString());
        assertEquals("CineStar Hai Bà Trưng", order.get("cinema_name").getAsString());
        assertEquals(PHONE, order.get("customer_phone").getAsString());
        // The chosen seats are sent as an array of objects, each with a code.
        assertEquals("[{\"code\":\"A1\"},{\"code\":\"A2\"}]", order.getAsJsonObject("booking_data").get("seats").toString());
        // Two standard tickets: 2 × 75,000 = 150,000.
        assertEquals(150000, order.get("price_after").getAsInt());
        Activity checkout = follow(seats);
        // The checkout is told the payment kind and the sum through intent extras.
        assertEquals("FILM", checkout.getIntent().getStringExtra("paymentType"));
        assertEquals(150000, checkout.getIntent().getIntExtra("sumAmount", 0));
        tap(checkout, "Tài khoản/Thẻ nội địa");
        JsonObject pay = server.all("payOrders").get(0).getAsJsonObject();
        // The pay order refers to the cinema order through its invoice number.
        assertEquals(order.get("invoice_no").getAsString(), pay.get("transactionDetail").getAsString());
        assertEquals(150000, pay.get("amount").getAsInt());
        assertEquals(server.url() + "paymentgw/pay/" + pay.get("merchantOrderId").getAsString(),
                shadowOf((WebView) Screen.find(follow(checkout), "webkit")).getLastLoadedUrl());
    }

    @Test
    public void aTakenSeatOrAnEmptyContactFormIsRefused() {
        Activity seats = seatMap(1);
        tap(seats, "A3");
        // A3 is already booked on the server, so tapping it leaves no seat chosen.
        assertTrue(dialogText(), dialogText().contains("Ghế A3 đã có người đặt, vui lòng chọn ghế khác."));
        tap(seats, "continue_button");
        // One ticket needs exactly one seat, so continuing with none is refused.
        assertTrue(dialogText(), dialogText().contains("Vui lòng chọn đủ 1 ghế."));
        tap(seats, "A5");

        Activity form = contact(seats);
        type(form, "nameInput", "");
        // An empty name leaves the continue button unclickable.
        assertFalse(Screen.find(form, "continue_button").isClickable());
        type(form, "nameInput", "Trần Thị Bình");
        tap(form, "continue_button");
        // meanwhile A5 was sold to someone else: the order is refused and nothing goes to the checkout
        server.all("filmOrders").add(JsonParser.parseString("{\"session_id\":367693813,\"booking_data\":{\"seats\":[{\"code\":\"A5\"}]}}"));
        shadowOf(seats).receiveResult(form.getIntent(), Activity.RESULT_OK, shadowOf(form).getResultIntent());
        Screen.settle(1500);
        assertTrue(dialogText(), dialogText().contains("Ghế A5 đã có người đặt."));
        // Only the injected order is on the server; the refused one was not added.
        assertEquals(1, server.all("filmOrders").size());
    }

    /** The train search form sent for the route. */
    private Activity searchTrains(String from, String to) {
        Activity train = open("Vé tàu");
        assertTrue(train instanceof BookingTrainActivity);
        type(train, "edtFrom", from);
        type(train, "edtTo", to);
        // The date is fixed so the search does not depend on the day the test runs.
        type(train, "edtDate", "24/12/2026");
        tap(train, "btnSearch");
        return train;
    }

    @Test
    public void trainSeatsAreChosenInTheWagonMapAndHandedToCheckout() {
        // The destination is typed in lower case and still finds the route.
        Activity train = searchTrains("Hà Nội", "sài gòn");
        String trains = Screen.texts(train);
        // The train labels keep two spaces between the number and the times, and are tapped by
        // that exact text.
        assertTrue(trains, trains.contains("SE1  19:30 - 04:40") && trains.contains("SE3  22:20 - 06:10"));
        assertFalse(trains, trains.contains("SE2"));
        tap(train, "SE1  19:30 - 04:40");
        tap(train, "Toa 1: Ngồi mềm điều hòa");
        tap(train, "7");
        tap(train, "8");
        // Seats 7 and 8 together cost 1,700,000.
        assertTrue(Screen.texts(train).contains("Chỗ 7, 8: " + nft(1700000) + "đ"));
        tap(train, "continue_button");
        type(train, "edtName", "NGUYỄN VĂN AN");
        type(train, "edtIdNumber", "001088012345");
        tap(train, "continue_button");

        Activity checkout = follow(train);
        assertEquals("VIMO", checkout.getIntent().getStringExtra("paymentType"));
        assertEquals(1700000, checkout.getIntent().getIntExtra("sumAmount", 0));
        // The booking reaches the checkout as JSON in the extra spelled dataSeachTrain.
        JsonObject booking = JsonParser.parseString(checkout.getIntent().getStringExtra("dataSeachTrain")).getAsJsonObject();
        assertEquals("SE1", booking.get("trainNo").getAsString());
        assertEquals("[7,8]", booking.get("seats").toString());
        assertEquals("001088012345", booking.get("idNumber").getAsString());
        tap(checkout, "Tài khoản/Thẻ nội địa");
        JsonObject pay = server.all("payOrders").get(0).getAsJsonObject();
        // The pay order's detail names the train, the wagon and the seats.
        assertEquals("SE1 toa 1 chỗ 7,8", pay.get("transactionDetail").getAsString());
        assertEquals("VIMO", pay.get("serviceId").getAsString());
    }

    @Test
    public void aSoldSeatAnEmptyPassengerOrAnUnservedRouteIsRefused() {
        Activity train = searchTrains("Đà Nẵng", "Huế");
        // The server has no train between these stations.
        assertTrue(dialogText(), dialogText().contains("Không tìm thấy chuyến tàu phù hợp."));

        // Station codes are accepted in place of names.
        type(train, "edtFrom", "HNO");
        type(train, "edtTo", "SGO");
        tap(train, "btnSearch");
        tap(train, "SE1  19:30 - 04:40");
        tap(train, "Toa 1: Ngồi mềm điều hòa");
        tap(train, "1");
        // Seat 1 is sold on the server, so tapping it is refused.
        assertTrue(dialogText(), dialogText().contains("Chỗ đã được bán, bạn không thể chọn chỗ này"));
        tap(train, "continue_button");
        assertTrue(dialogText(), dialogText().contains("Vui lòng chọn chỗ."));
        // With seat 9 chosen the first continue reaches the passenger step; the second, with the
        // passenger left empty, is refused.
        tap(train, "9");
        tap(train, "continue_button");
        tap(train, "continue_button");
        assertTrue(dialogText(), dialogText().contains("Vui lòng nhập họ tên và số CMND/CCCD của hành khách."));

        // a new search and another train give up the seat chosen in the first one
        tap(train, "btnSearch");
        tap(train, "SE3  22:20 - 06:10");
        tap(train, "continue_button");
        assertTrue(alert(), alert().contains("Vui lòng chọn chỗ."));
        // Nothing was started, so follow finds no activity to go to.
        assertEquals(null, Screen.follow(train));
    }
}
