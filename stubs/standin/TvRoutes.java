// Stand-in server routes for MyTV Net (member lookup, the member's products with their packages) and the Olala shop
// (its page and its orders). Order codes are billing inquiries: PayRoutes' bill/inquireToCoreApp over payCustomers.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TvRoutes {
    private static final String GW = "rest/appgw/v1.0.0/";

    private TvRoutes() {
    }

    static void register(StandInServer s) {
        // partner answers: {responseCode ("101" = done), errorDescFromPartner, data}
        s.route("POST", GW + "mytv/getMemberInfo", c -> {
            JsonObject b = c.body.getAsJsonObject();
            if (!PayRoutes.signed(b, "", "action", "version", "partner_id", "service_id", "member_key")) {
                return partner("99", "Chữ ký không hợp lệ", null);
            }
            JsonObject m = member(s, "member_key", PayRoutes.text(b, "member_key", ""));
            if (m == null) {
                return partner("01", "Không tìm thấy tài khoản MyTV Net", null);
            }
            JsonObject data = new JsonObject();
            data.add("memberId", m.get("memberId"));
            data.add("memberName", m.get("name"));
            return partner("101", "Thành công", data);
        });
        s.route("POST", GW + "mytv/getListProduct", c -> {
            JsonObject b = c.body.getAsJsonObject();
            if (!PayRoutes.signed(b, "", "action", "version", "partner_id", "service_id", "member_id")) {
                return partner("99", "Chữ ký không hợp lệ", null);
            }
            JsonObject m = member(s, "member_id", PayRoutes.text(b, "member_id", ""));
            return m == null ? partner("01", "Không tìm thấy tài khoản MyTV Net", null)
                    : partner("101", "Thành công", m.get("products"));
        });

        // the shop page: each unpaid order links to the shop with its bill code, which the app's page hands on
        s.route("GET", "olala/shop", c -> {
            StringBuilder page = new StringBuilder();
            for (JsonElement e : s.all("olalaOrders")) {
                JsonObject o = e.getAsJsonObject();
                String code = o.get("billcode").getAsString();
                page.append("<p>").append(o.get("description").getAsString()).append(": ")
                        .append(String.format("%,d", o.get("transAmount").getAsLong()).replace(',', '.'))
                        .append("đ <a id=\"pay-").append(code).append("\" href=\"").append(s.url())
                        .append("olala/shop?billcode=").append(code).append("\">Thanh toán</a></p>");
            }
            return PayRoutes.html("Mua sắm Olala", page.toString());
        });
        s.route("POST", GW + "olala/getOrder", c -> {
            JsonObject b = c.body.getAsJsonObject();
            if (!PayRoutes.signed(b, "", "billcode")) {
                return PayRoutes.wallet("06", "Chữ ký không hợp lệ");
            }
            JsonObject order = null;
            for (JsonElement e : s.all("olalaOrders")) {
                if (e.getAsJsonObject().get("billcode").getAsString().equalsIgnoreCase(PayRoutes.text(b, "billcode", "").trim())) {
                    order = e.getAsJsonObject();
                }
            }
            if (order == null) {
                return PayRoutes.wallet("01", "Không tìm thấy đơn hàng");
            }
            JsonObject o = PayRoutes.wallet("00", "Thành công");
            o.add("data", order);
            return o;
        });
    }

    /** The member by id, or by the key the user types: the e-mail (any case) or the phone number. */
    private static JsonObject member(StandInServer s, String field, String value) {
        String v = value.trim();
        for (JsonElement e : s.all("mytvMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (field.equals("member_id") ? m.get("memberId").getAsString().equals(v)
                    : m.get("phoneNumber").getAsString().equals(v) || m.get("email").getAsString().equalsIgnoreCase(v)) {
                return m;
            }
        }
        return null;
    }

    static JsonObject partner(String code, String description, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", code);
        o.addProperty("errorDescFromPartner", description);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }
}
