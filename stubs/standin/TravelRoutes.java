// Stand-in server routes for the SDK's travel partners (see StandInServer and AppRoutes): flight search by route and
// date, bus routes and seat maps, the VnTrip hotel redirect. Partner answers are {responseCode ("101" = OK),
// errorDescFromPartner, data}; the requests are signed over action|version|partnerId|serviceCode (PayRoutes.signed).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

final class TravelRoutes {
    private static final String GW = "rest/appgw/v1.0.0/";
    private static final String[] SIGNED = {"action", "version", "partnerId", "serviceCode"};

    private TravelRoutes() {
    }

    static void register(StandInServer s) {
        // flights of the day on the route (flyFlights: daily schedules), priced for the party; a round trip adds
        // the flights back as inbound tickets
        s.route("POST", GW + "flight/searchFlight", c -> {
            JsonObject b = c.body.getAsJsonObject();
            if (!PayRoutes.signed(b, "", SIGNED)) {
                return TvRoutes.partner("99", "Chữ ký không hợp lệ", null);
            }
            JsonObject in = b.getAsJsonObject("data");
            LocalDate day = date(PayRoutes.text(in, "departTime", ""));
            boolean round = in.get("roundTrip").getAsBoolean();
            LocalDate back = round ? date(PayRoutes.text(in, "returnTime", "")) : day;
            int adult = in.get("adult").getAsInt(), children = in.get("children").getAsInt(), infant = in.get("infant").getAsInt();
            String from = PayRoutes.text(in, "departureCode", ""), to = PayRoutes.text(in, "arrivalCode", "");
            if (day == null || back == null || day.isBefore(LocalDate.now()) || back.isBefore(day)) {
                return TvRoutes.partner("103", "Ngày bay không hợp lệ", null);
            }
            if (from.isEmpty() || to.isEmpty() || from.equals(to)) {
                return TvRoutes.partner("104", "Điểm đi hoặc điểm đến không hợp lệ", null);
            }
            if (adult + children + infant <= 0 || adult + children + infant > 9 || infant > adult) {
                return TvRoutes.partner("105", "Số lượng hành khách không hợp lệ", null);
            }
            JsonArray tickets = new JsonArray();
            String airline = PayRoutes.text(in, "flightCode", "");
            for (JsonElement e : s.all("flyFlights")) {
                JsonObject f = e.getAsJsonObject();
                if (!airline.isEmpty() && !airline.equals(PayRoutes.text(f, "airline", ""))) {
                    continue;
                }
                String route = PayRoutes.text(f, "from", "") + PayRoutes.text(f, "to", "");
                if (route.equals(from + to)) {
                    tickets.add(ticket(f, day, "outboundObject", adult + children, infant));
                } else if (round && route.equals(to + from)) {
                    tickets.add(ticket(f, back, "inboundObject", adult + children, infant));
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", tickets);
            return TvRoutes.partner("101", "Thành công", data);
        });

        // bus routes between two cities on a day; each route leaves once a day, its trip code names the day
        s.route("POST", GW + "bus/searchRoute", c -> {
            JsonObject b = c.body.getAsJsonObject();
            if (!PayRoutes.signed(b, "", SIGNED)) {
                return TvRoutes.partner("99", "Chữ ký không hợp lệ", null);
            }
            LocalDate day = date(PayRoutes.text(b, "date", ""));
            if (day == null || day.isBefore(LocalDate.now())) {
                return TvRoutes.partner("103", "Ngày đi không hợp lệ", null);
            }
            JsonArray routes = new JsonArray();
            for (JsonElement e : s.all("busRoutes")) {
                JsonObject r = e.getAsJsonObject();
                if (city(r, "from").equalsIgnoreCase(PayRoutes.text(b, "from", "").trim())
                        && city(r, "to").equalsIgnoreCase(PayRoutes.text(b, "to", "").trim())) {
                    routes.add(datum(r, day));
                }
            }
            return TvRoutes.partner("101", "Thành công", routes);
        });

        // the seats of a trip; the route's taken seats are the ones already sold
        s.route("POST", GW + "bus/getSeatMap", c -> {
            JsonObject b = c.body.getAsJsonObject();
            if (!PayRoutes.signed(b, "", SIGNED)) {
                return TvRoutes.partner("99", "Chữ ký không hợp lệ", null);
            }
            String trip = PayRoutes.text(b, "tripCode", "");
            JsonObject r = trip.contains("-") ? s.find("busRoutes", "tripCode", trip.substring(0, trip.lastIndexOf('-'))) : null;
            if (r == null) {
                return TvRoutes.partner("102", "Không tìm thấy chuyến xe", null);
            }
            JsonObject data = new JsonObject();
            data.add("seats", r.get("seats"));
            data.add("takenSeats", r.get("takenSeats"));
            data.addProperty("totalAvailableSeats", r.getAsJsonArray("seats").size() - r.getAsJsonArray("takenSeats").size());
            return TvRoutes.partner("101", "Thành công", data);
        });

        // the hotel search of VnTrip opens on its own site, in a session of the partner's
        s.route("POST", GW + "vntrip/getUrlRedirect", c -> {
            JsonObject b = c.body.getAsJsonObject();
            if (!PayRoutes.signed(b, "", SIGNED)) {
                return PayRoutes.wallet("06", "Chữ ký không hợp lệ");
            }
            JsonObject session = new JsonObject();
            session.addProperty("id", StandInServer.newId());
            session.addProperty("partnerId", PayRoutes.text(b, "partnerId", ""));
            s.all("vntripSessions").add(session);
            JsonObject o = PayRoutes.wallet("00", "Thành công");
            o.addProperty("urlRedirect", s.url() + "vntrip/hotels?session=" + session.get("id").getAsString());
            return o;
        });
        s.route("GET", "vntrip/hotels", c -> {
            if (s.find("vntripSessions", "id", c.p("session")) == null) {
                throw new StandInServer.Fail(404, "Phiên không hợp lệ");
            }
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Khách sạn"
                    + "</title></head><body><form><input name=\"city\" placeholder=\"Thành phố\"><button>Tìm</button></form>");
            for (JsonElement e : s.all("vntripHotels")) {
                JsonObject h = e.getAsJsonObject();
                if (c.p("city") == null || c.p("city").isEmpty() || c.p("city").equalsIgnoreCase(PayRoutes.text(h, "city", ""))) {
                    page.append("<p>").append(PayRoutes.text(h, "name", "")).append(" - ").append(PayRoutes.text(h, "city", ""))
                            .append(" - ").append(PayRoutes.text(h, "price", "")).append("đ/đêm</p>");
                }
            }
            return StandInServer.raw(page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html");
        });
    }

    /** yyyy-MM-dd, null when it is not a date. */
    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** A flight of the day as a ticket: full fare per adult and child, a tenth for an infant. */
    private static JsonObject ticket(JsonObject f, LocalDate day, String leg, int seated, int infant) {
        long fare = f.get("fare").getAsLong();
        long price = fare * seated + fare / 10 * infant;
        JsonObject seg = new JsonObject();
        for (String k : new String[]{"airline", "flightNo", "ticketClass"}) {
            seg.add(k, f.get(k));
        }
        seg.addProperty("departureTime", day + "T" + PayRoutes.text(f, "depart", "") + ":00");
        seg.addProperty("arriveTime", day + "T" + PayRoutes.text(f, "arrive", "") + ":00");
        seg.add("departure", code(PayRoutes.text(f, "from", "")));
        seg.add("arrive", code(PayRoutes.text(f, "to", "")));
        JsonObject legObject = new JsonObject();
        legObject.add("segments", new JsonArray());
        legObject.getAsJsonArray("segments").add(seg);
        int minutes = minutes(PayRoutes.text(f, "arrive", "")) - minutes(PayRoutes.text(f, "depart", ""));
        legObject.addProperty("totalTime", minutes / 60 + "h " + minutes % 60 + "m");
        JsonObject t = new JsonObject();
        t.add("airCode", f.get("airline"));
        t.add("fromTime", f.get("depart"));
        t.add("toTime", f.get("arrive"));
        t.addProperty("priceNotFee", price);
        t.addProperty("sumAmount", price);
        t.add(leg, legObject);
        return t;
    }

    private static JsonObject code(String city) {
        JsonObject o = new JsonObject();
        o.addProperty("cityCode", city);
        return o;
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }

    private static String city(JsonObject route, String end) {
        return route.getAsJsonObject(end).getAsJsonObject("city").get("name").getAsString();
    }

    /** A route as the app reads it (Datum): company, stops, fare, vehicle and the day's departure. */
    private static JsonObject datum(JsonObject r, LocalDate day) {
        JsonObject fare = new JsonObject();
        fare.add("original", r.get("fare"));
        String time = PayRoutes.text(r, "departure", "");
        JsonObject departure = new JsonObject();
        departure.addProperty("departureTime", time);
        departure.addProperty("hour", Integer.parseInt(time.substring(0, 2)));
        departure.addProperty("minute", Integer.parseInt(time.substring(3)));
        departure.add("fare", fare);
        departure.addProperty("tripCode", PayRoutes.text(r, "tripCode", "") + "-" + day.format(DateTimeFormatter.BASIC_ISO_DATE));
        JsonObject route = new JsonObject();
        for (String k : new String[]{"from", "to", "vehicleType", "duration"}) {
            route.add(k, r.get(k));
        }
        route.add("fare", fare);
        route.add("departureTimes", new JsonArray());
        route.getAsJsonArray("departureTimes").add(departure);
        JsonObject company = new JsonObject();
        company.add("name", r.get("company"));
        JsonObject d = new JsonObject();
        d.add("company", company);
        d.add("route", route);
        return d;
    }
}
