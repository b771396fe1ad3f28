/*
 * Robolectric tests that drive the wallet's flight, bus and hotel screens through their UI against
 * the test server inherited from AppTest, then check what that server recorded. Each test opens a
 * service from the wallet home through open, fills the search, picks a result and a passenger,
 * and, where it pays, goes through checkout, which chooses the domestic card source and reads the
 * newest entry of the server's payOrders. The refusal tests read the dialog text and check that no
 * pay order was written.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;


import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.WalletSteps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.tools.Screen;

/**
 * Flights (FlyNow), bus tickets and hotels (VnTrip) from the wallet home: search,
 * results, choice, passenger, then the shared checkout; and the refusals on the way.
 */
public class FlightBusHotelTest extends AppTest {
    /**
     * The phone number typed as the flight passenger's contact.
     */
    private static final String PHONE = "0912345678";

    /** Signed in from the app's electricity bill; the wallet home's item `item` followed. */
    private Activity open(String item) {
        // WalletSteps.home takes the launched app to the wallet home; the assertion makes a test
        // fail here rather than at a later tap if that step lands elsewhere.
        Activity home = WalletSteps.home(launch());
        assertTrue(home instanceof ActivityHome);
        return WalletSteps.service(home, item);
    }

    /** An airport, searched by its code, picked for the search form's field `field` ("fromPlace" / "toPlace"). */
    private static void airport(Activity flight, String field, String code) {
        tap(flight, field);
        Activity search = follow(flight);
        // The search is typed in lower case, while the result is then tapped by its upper-case
        // code.
        type(search, "edtSearch", code.toLowerCase());
        Screen.settle(500);
        tap(search, code);
        // Robolectric does not send a started activity's result back by itself, so receiveResult
        // hands the picker's result code and intent to the form's onActivityResult.
        shadowOf(flight).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Screen.settle(500);
    }

    private JsonObject lastOrder() {
        // The last entry is the newest order; with no orders yet, get(-1) throws.
        return server.all("payOrders").get(server.all("payOrders").size() - 1).getAsJsonObject();
    }

    /** The checkout's ATM source chosen: the order is made and its gateway page opens. */
    private JsonObject checkout(Activity host) {
        // The tap makes the order on the server, so lastOrder is read only after it and before
        // following to the gateway page.
        tap(host, "Tài khoản/Thẻ nội địa");
        JsonObject order = lastOrder();
        Activity pay = follow(host);
        // The gateway page address is the server base, then paymentgw/pay/, then the order's
        // merchantOrderId.
        assertEquals(server.url() + "paymentgw/pay/" + order.get("merchantOrderId").getAsString(),
                shadowOf((WebView) Screen.find(pay, "webkit")).getLastLoadedUrl());
        return order;
    }

    @Test
    public void aFlightIsSearchedChosenAndPaidForThePassengers() {
        Activity flight = open("Vé máy bay");
        tap(flight, "oneWay");
        airport(flight, "fromPlace", "HAN");
        airport(flight, "toPlace", "SGN");
        // One tap on addAdult gives the two adults whose fares are listed.
        tap(flight, "addAdult");
        tap(flight, "continue_button");
        // Waits for the search to come back before the result list is read.
        Screen.settle(3000);

        // the day's three flights for two adults, cheapest first; a tap on the price header reverses them
        String screen = Screen.texts(flight);
        assertTrue(screen, screen.contains("Chiều đi: 3 chuyến bay"));
        // The order is checked through the positions of the prices in the screen's joined text.
        assertTrue(screen, screen.indexOf("2500000 đ") < screen.indexOf("2900000 đ") && screen.indexOf("2900000 đ") < screen.indexOf("3700000 đ"));
        tap(flight, "Giá vé");
        screen = Screen.texts(flight);
        assertTrue(screen, screen.indexOf("3700000 đ") < screen.indexOf("2500000 đ"));

        // Tapping the 2,500,000 fare picks the cheapest flight.
        tap(flight, "2500000 đ");
        // The total uses dot grouping, while the result list shows the plain amount.
        assertTrue(Screen.texts(flight), Screen.texts(flight).contains("Tổng tiền: 2.500.000đ"));
        type(flight, "edtName", "Nguyễn Văn An");
        type(flight, "edtPhone", PHONE);
        tap(flight, "btnNext");
        JsonObject order = checkout(flight);
        assertEquals(2500000, order.get("amount").getAsLong());
        assertEquals("FLYNOW", order.get("serviceId").getAsString());
        assertEquals("VJ", order.get("serviceProviderId").getAsString());
        // The detail joins the flight number, today's date in LocalDate's yyyy-MM-dd form and the
        // passenger's name with slashes.
        assertEquals("VJ121/" + LocalDate.now() + "/Nguyễn Văn An", order.get("transactionDetail").getAsString());
    }

    @Test
    public void aRouteWithoutFlightsAndAnEmptyPassengerAreRefused() {
        // The second label of the flight service on the wallet home leads to the same search form.
        Activity flight = open("Đặt vé máy bay");
        tap(flight, "oneWay");
        airport(flight, "fromPlace", "HAN");
        airport(flight, "toPlace", "PQC");
        tap(flight, "continue_button");
        Screen.settle(3000);
        // The server has no flights between these airports, so the search ends in the not-found
        // dialog.
        assertTrue(dialogText(), dialogText().contains("Không tìm thấy thông tin chuyến bay"));

        // the route chosen the other way round, then swapped: HAN to DAD is searched
        airport(flight, "fromPlace", "DAD");
        airport(flight, "toPlace", "HAN");
        // switchDestination swaps the two fields, so DAD to HAN becomes HAN to DAD.
        tap(flight, "switchDestination");
        tap(flight, "continue_button");
        Screen.settle(3000);
        tap(flight, "990000 đ");
        tap(flight, "btnNext");
        assertTrue(dialogText(), dialogText().contains("Vui lòng nhập họ tên và số điện thoại hành khách!"));
        // Neither refusal may leave a pay order on the server.
        assertEquals(0, server.all("payOrders").size());
    }

    @Test
    public void aBusSeatIsChosenAndPaid() {
        Activity form = open("Vé xe khách");
        assertTrue(form instanceof BookingBusActivity);
        type(form, "edtFrom", "Hà Nội");
        type(form, "edtTo", "Hải Phòng");
        tap(form, "btnSearch");
        Activity routes = follow(form);

        // both routes of the day, dearest first
        String screen = Screen.texts(routes);
        assertTrue(screen, screen.contains("2 chuyến xe"));
        // Dearest first: the company whose route costs more is listed above the other.
        assertTrue(screen, screen.indexOf("Phương Trang") < screen.indexOf("Hoàng Long"));
        // the filter screen keeps the routes' companies when a rotation re-creates it
        tap(routes, "filter");
        // Screen.start builds the activity the routes screen asked for, and recreate runs it
        // through a configuration change.
        ActivityController<? extends Activity> filter = Screen.start(shadowOf(routes).getNextStartedActivity());
        filter.recreate();
        assertTrue(Screen.texts(filter.get()), Screen.texts(filter.get()).contains("Hoàng Long"));
        // The filter screen is torn down so it does not outlive the test.
        filter.pause().stop().destroy();
        tap(routes, "buyItNow");
        assertTrue(Screen.texts(routes), Screen.texts(routes).contains("Còn 10 chỗ trống"));
        tap(routes, "A03");
        tap(routes, "A04");
        type(routes, "edtName", "Trần Thị Bình");
        type(routes, "edtPhone", "0887654321");
        tap(routes, "btnNext");
        JsonObject order = checkout(routes);
        // Two seats come to 300,000 in all.
        assertEquals(300000, order.get("amount").getAsLong());
        assertEquals("BUS", order.get("serviceId").getAsString());
        // The detail joins the route code with today's date in basic ISO form (yyyyMMdd), the
        // seats separated by commas and the passenger's name.
        assertEquals("PT-HN-HP-" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "/A03,A04/Trần Thị Bình",
                order.get("transactionDetail").getAsString());
    }

    @Test
    public void aBusRouteWithoutTripsASoldSeatAndAnEmptyPassengerAreRefused() {
        Activity form = open("Đặt vé xe");
        type(form, "edtFrom", "Hà Nội");
        type(form, "edtTo", "Đà Nẵng");
        tap(form, "btnSearch");
        Activity none = follow(form);
        // Even with no trips the routes screen opens, showing a count of 0 beneath the dialog.
        assertTrue(dialogText(), dialogText().contains("Không tìm thấy thông tin chuyến xe"));
        assertTrue(Screen.texts(none), Screen.texts(none).contains("0 chuyến xe"));

        // The same form is searched again with a served destination.
        type(form, "edtTo", "Hải Phòng");
        tap(form, "btnSearch");
        Activity routes = follow(form);
        tap(routes, "buyItNow");
        tap(routes, "A01");
        // A01 is already booked on the server, so tapping it is refused and the seat stays free.
        assertTrue(dialogText(), dialogText().contains("Ghế A01 đã có người đặt. Vui lòng chọn ghế khác."));
        tap(routes, "A03");
        tap(routes, "btnNext");
        assertTrue(dialogText(), dialogText().contains("Vui lòng nhập họ tên và số điện thoại hành khách!"));
        // With the passenger left empty, nothing reaches the checkout.
        assertEquals(0, server.all("payOrders").size());
    }

    @Test
    public void theHotelSearchOpensAtVnTripsAddress() {
        Activity trip = open("Khách sạn");
        assertTrue(trip instanceof VnTripActivity);
        String url = shadowOf((WebView) Screen.find(trip, "webView")).getLastLoadedUrl();
        // The hotel page carries the id of the first hotel-booking session the server recorded.
        assertEquals(server.url() + "vntrip/hotels?session=" + server.all("vntripSessions").get(0).getAsJsonObject().get("id").getAsString(), url);
    }
}
