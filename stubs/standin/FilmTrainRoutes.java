// Stand-in server routes for the wallet's cinema tickets (the film ticket gateway's eight calls) and train tickets
// (stations, trains of a route, wagon seat maps). Orders are stored unpaid; billing never pays.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

final class FilmTrainRoutes {
    private static final String FILM = "rest/film_ticket_service/v1.0.6/";
    private static final String GW = "rest/appgw/v1.0.0/";

    private FilmTrainRoutes() {
    }

    private interface Handler {
        JsonObject handle(JsonObject body, String phone) throws Exception;
    }

    static void register(StandInServer s) {
        // film: signed action|version|partnerId|serviceCode|<extra>|collection key; "101" = done
        film(s, "get_location", false, (b, p) -> {
            JsonObject o = PayRoutes.wallet("101", "thành công");
            o.add("locations", s.all("filmLocations"));
            return o;
        });
        film(s, "get_list_film", false, (b, p) -> {
            JsonArray films = new JsonArray();
            for (JsonElement e : s.all("films")) {
                if (str(e.getAsJsonObject(), "status_id").equals(str(b, "statusId"))) {
                    films.add(e);
                }
            }
            return result("getListFilmResponse", films);
        }, "statusId");
        film(s, "get_list_session", false, (b, p) -> {
            JsonArray sessions = new JsonArray();
            for (JsonElement e : s.all("filmSessions")) {
                JsonObject session = e.getAsJsonObject();
                JsonObject cinema = s.find("filmCinemas", "cinema_id", str(session, "cinema_id"));
                if (str(session, "film_id").equals(str(b, "filmId")) && str(cinema, "location_id").equals(str(b, "locationId"))) {
                    JsonObject o = session.deepCopy();
                    o.remove("sold");
                    o.add("cinema_info", cinema);
                    sessions.add(o);
                }
            }
            return result("getListSessionCombineResponse", sessions);
        }, "filmId", "locationId");
        film(s, "get_list_ticket_type", false, (b, p) -> {
            JsonObject session = session(s, str(b, "sessionId"));
            JsonArray types = new JsonArray();
            for (JsonElement e : s.all("filmTicketTypes")) {
                if (str(e.getAsJsonObject(), "cinema_id").equals(str(session, "cinema_id"))) {
                    types.add(e);
                }
            }
            return result("getListTicketTypeResponse", types);
        }, "sessionId");
        film(s, "get_seat_data", false, (b, p) -> {
            JsonObject session = session(s, str(b, "sessionId"));
            JsonArray seats = new JsonArray();
            for (JsonElement row : session.getAsJsonArray("rows")) {
                for (int i = 1; i <= session.get("cols").getAsInt(); i++) {
                    String code = row.getAsString() + i;
                    JsonObject seat = new JsonObject();
                    seat.addProperty("code", code);
                    seat.addProperty("status", sold(s, session).contains(code) ? 1 : 0);
                    seats.add(seat);
                }
            }
            return result("getSeatDataResponse", seats);
        }, "sessionId");
        // the user's tickets of a session are held until an order takes their seats
        film(s, "add_ticket", true, (b, p) -> {
            JsonObject in = b.getAsJsonObject("addTicketInput");
            JsonObject session = session(s, str(in, "session_id"));
            int count = 0;
            long amount = 0;
            for (JsonElement e : in.getAsJsonArray("tickets")) {
                JsonObject t = e.getAsJsonObject();
                int seats = str(t, "area_name").contains("Couple") ? 2 : 1;
                count += seats * t.get("quantity").getAsInt();
                amount += t.get("type_price").getAsLong() * t.get("quantity").getAsInt();
            }
            int free = session.getAsJsonArray("rows").size() * session.get("cols").getAsInt() - sold(s, session).size();
            if (count == 0 || count > free) {
                return PayRoutes.wallet("103", "Suất chiếu không còn đủ ghế trống.");
            }
            JsonObject hold = new JsonObject();
            hold.addProperty("phoneNumber", p);
            hold.addProperty("session_id", session.get("session_id").getAsLong());
            hold.addProperty("count", count);
            hold.addProperty("amount", amount);
            s.all("filmHolds").add(hold);
            return PayRoutes.wallet("101", "Giao dịch thành công");
        });
        film(s, "create_order", true, (b, p) -> {
            JsonObject in = b.getAsJsonObject("createOrderInput");
            JsonArray seats = in.getAsJsonObject("booking_data").getAsJsonArray("seats");
            JsonObject hold = null;
            for (JsonElement e : s.all("filmHolds")) {
                if (str(e.getAsJsonObject(), "phoneNumber").equals(p)) {
                    hold = e.getAsJsonObject();
                }
            }
            if (hold == null || hold.get("count").getAsInt() != seats.size()) {
                return PayRoutes.wallet("104", "Số ghế chọn không khớp số vé đã đặt.");
            }
            JsonObject session = session(s, str(hold, "session_id"));
            for (JsonElement e : seats) {
                if (sold(s, session).contains(str(e.getAsJsonObject(), "code"))) {
                    return PayRoutes.wallet("105", "Ghế " + str(e.getAsJsonObject(), "code") + " đã có người đặt.");
                }
            }
            JsonObject order = in.deepCopy();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            order.addProperty("invoice_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now))
                    + String.format("%04d", s.all("filmOrders").size() + 1));
            order.addProperty("phoneNumber", p);
            order.addProperty("session_id", hold.get("session_id").getAsLong());
            order.addProperty("created_at", f.format(new Date(now)));
            order.addProperty("expired_at", f.format(new Date(now + 15 * 60000)));
            order.addProperty("price_before", hold.get("amount").getAsLong());
            order.addProperty("price_after", hold.get("amount").getAsLong());
            order.addProperty("status", "0");
            s.all("filmOrders").add(order);
            s.all("filmHolds").remove(hold);
            JsonObject r = new JsonObject();
            for (String k : new String[]{"invoice_no", "created_at", "expired_at", "price_before", "price_after"}) {
                r.add(k, order.get(k));
            }
            return result("createOrderResponse", r);
        });
        // only a paid order is confirmed; billing never pays
        film(s, "confirm_order", true, (b, p) -> {
            JsonObject order = s.find("filmOrders", "invoice_no", str(b, "invoiceNo"));
            if (order == null || !str(order, "phoneNumber").equals(p)) {
                return PayRoutes.wallet("106", "Không tìm thấy đơn hàng.");
            }
            return PayRoutes.wallet("107", "Đơn hàng chưa được thanh toán.");
        });

        // train: Common.post signs the fields as listed with the wallet key; "00" = done
        train(s, "train/searchTrain", (b, p) -> {
            JsonArray trains = new JsonArray();
            for (JsonElement e : s.all("trains")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "from").equals(station(s, str(b, "from"))) && str(t, "to").equals(station(s, str(b, "to")))) {
                    JsonObject o = t.deepCopy();
                    for (JsonElement w : o.getAsJsonArray("wagons")) {
                        w.getAsJsonObject().remove("seats");
                    }
                    trains.add(o);
                }
            }
            if (trains.size() == 0) {
                return PayRoutes.wallet("01", "Không tìm thấy chuyến tàu phù hợp.");
            }
            return data("listTrain", trains);
        }, "from", "to", "departDate");
        train(s, "train/getSeatMap", (b, p) -> {
            JsonObject t = s.find("trains", "trainId", str(b, "trainId"));
            if (t != null) {
                for (JsonElement w : t.getAsJsonArray("wagons")) {
                    if (str(w.getAsJsonObject(), "wagonNo").equals(str(b, "wagonNo"))) {
                        return data("listSeat", w.getAsJsonObject().getAsJsonArray("seats"));
                    }
                }
            }
            return PayRoutes.wallet("01", "Không tìm thấy toa tàu.");
        }, "trainId", "wagonNo", "departDate");
    }

    private static void film(StandInServer s, String action, boolean user, Handler h, String... extra) {
        s.route("POST", FILM + action, c -> {
            JsonObject b = c.body.getAsJsonObject();
            StringBuilder content = new StringBuilder();
            for (String f : new String[]{"action", "version", "partnerId", "serviceCode"}) {
                content.append(str(b, f)).append('|');
            }
            for (String f : extra) {
                content.append(str(b, f)).append('|');
            }
            if (!sha256(content + System.getProperty("citizens.sdk.collectionKey", "")).equals(str(b, "secureCode"))) {
                return PayRoutes.wallet("102", "Chữ ký không hợp lệ");
            }
            String phone = "";
            if (user) {
                String token = c.headers.getFirst("X-Auth-Token");
                JsonObject session = token == null ? null : s.find("walletSessions", "token", token);
                if (session == null || session.get("replaced").getAsBoolean()
                        || session.get("exp").getAsLong() <= System.currentTimeMillis() / 1000) {
                    return PayRoutes.wallet("112", "Phiên đăng nhập đã hết hạn");
                }
                phone = str(session, "phoneNumber");
            }
            return h.handle(b, phone);
        });
    }

    private static void train(StandInServer s, String path, Handler h, String... signed) {
        s.route("POST", GW + path, c -> {
            JsonObject b = c.body.getAsJsonObject();
            StringBuilder content = new StringBuilder();
            for (String f : signed) {
                content.append(str(b, f)).append('|');
            }
            if (!sha256(content + System.getProperty("citizens.sdk.masKey", "")).equals(str(b, "secureCode"))) {
                return PayRoutes.wallet("101", "Chữ ký không hợp lệ");
            }
            return h.handle(b, "");
        });
    }

    /** The code of the station named or coded by the text (case ignored), "" when none. */
    private static String station(StandInServer s, String text) {
        for (JsonElement e : s.all("trainStations")) {
            JsonObject station = e.getAsJsonObject();
            if (str(station, "code").equalsIgnoreCase(text.trim()) || str(station, "name").equalsIgnoreCase(text.trim())) {
                return str(station, "code");
            }
        }
        return "";
    }

    private static JsonObject session(StandInServer s, String id) {
        JsonObject session = s.find("filmSessions", "session_id", id);
        if (session == null) {
            throw new StandInServer.Fail(404, "Không tìm thấy suất chiếu " + id);
        }
        return session;
    }

    /** The seats of the session already sold or taken by an order. */
    private static java.util.Set<String> sold(StandInServer s, JsonObject session) {
        java.util.Set<String> codes = new java.util.HashSet<>();
        for (JsonElement e : session.getAsJsonArray("sold")) {
            codes.add(e.getAsString());
        }
        for (JsonElement e : s.all("filmOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("session_id").getAsLong() == session.get("session_id").getAsLong()) {
                for (JsonElement seat : order.getAsJsonObject("booking_data").getAsJsonArray("seats")) {
                    codes.add(str(seat.getAsJsonObject(), "code"));
                }
            }
        }
        return codes;
    }

    private static JsonObject result(String name, JsonElement result) {
        JsonObject o = PayRoutes.wallet("101", "Giao dịch thành công");
        JsonObject r = new JsonObject();
        r.add("result", result);
        o.add(name, r);
        return o;
    }

    private static JsonObject data(String name, JsonElement list) {
        JsonObject o = PayRoutes.wallet("00", "Thành công");
        JsonObject d = new JsonObject();
        d.add(name, list);
        o.add("data", d);
        return o;
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", x));
        }
        return hex.toString();
    }
}
