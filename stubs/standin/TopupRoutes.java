// Stand-in server, wallet side of the phone services: the values offered per service and telco
// (top-up amounts, card face values, data packages; collection topupPrices) and the automatic top-ups of a
// wallet user (walletAutoPays). Envelope, signing and sessions as WalletRoutes.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class TopupRoutes {
    private TopupRoutes() {
    }

    static void register(StandInServer s) {
        // serviceId "3" top-up, "10" card code, "MYDATA" data package; the provider is the telco code (GPC, VMS, VTT)
        WalletRoutes.open(s, "topup/getListCardValue", (c, b, u) -> {
            JsonObject prices = prices(s, WalletRoutes.str(b, "serviceId"), WalletRoutes.str(b, "serviceProviderId"));
            if (prices == null) {
                return answer("15", "Nhà mạng chưa hỗ trợ dịch vụ này", null);
            }
            JsonObject d = new JsonObject();
            d.add("minAmount", prices.get("minAmount"));
            d.add("maxAmount", prices.get("maxAmount"));
            d.add("listCardValue", prices.get("values"));
            return WalletRoutes.answer("00", d);
        }, "serviceId", "serviceProviderId");

        WalletRoutes.signedIn(s, "autopay/getListAutoPay", (c, b, u) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.all("walletAutoPays")) {
                if (WalletRoutes.str(e.getAsJsonObject(), "walletId").equals(WalletRoutes.str(u, "walletId"))) {
                    list.add(e);
                }
            }
            JsonObject d = new JsonObject();
            d.add("listAutoPay", list);
            return WalletRoutes.answer("00", d);
        }, "walletId");

        // An automatic top-up ("33") of a phone: the amount must lie in the range the telco takes for top-ups.
        // A second registration of the same phone replaces the amount of the first.
        WalletRoutes.signedIn(s, "autopay/register", (c, b, u) -> {
            JsonObject prices = prices(s, "3", WalletRoutes.str(b, "serviceProviderId"));
            if (prices == null || WalletRoutes.str(b, "phoneNumber").isEmpty()) {
                return answer("15", "Nhà mạng chưa hỗ trợ dịch vụ này", null);
            }
            long amount = Long.parseLong("0" + WalletRoutes.str(b, "amount").replaceAll("\\D", ""));
            if (amount < prices.get("minAmount").getAsLong() || amount > prices.get("maxAmount").getAsLong()) {
                return answer("16", "Số tiền không hợp lệ", null);
            }
            JsonObject r = null;
            for (JsonElement e : s.all("walletAutoPays")) {
                JsonObject o = e.getAsJsonObject();
                if (WalletRoutes.str(o, "walletId").equals(WalletRoutes.str(u, "walletId"))
                        && WalletRoutes.str(o, "serviceId").equals(WalletRoutes.str(b, "serviceId"))
                        && WalletRoutes.str(o, "phoneNumber").equals(WalletRoutes.str(b, "phoneNumber"))) {
                    r = o;
                }
            }
            if (r == null) {
                r = new JsonObject();
                r.addProperty("id", StandInServer.newId());
                r.add("walletId", u.get("walletId"));
                r.addProperty("serviceId", WalletRoutes.str(b, "serviceId"));
                r.addProperty("serviceProviderId", WalletRoutes.str(b, "serviceProviderId"));
                r.addProperty("phoneNumber", WalletRoutes.str(b, "phoneNumber"));
                s.all("walletAutoPays").add(r);
            }
            r.addProperty("amount", amount);
            r.addProperty("createDate", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
            return WalletRoutes.answer("00", r);
        }, "walletId", "serviceId", "serviceProviderId", "phoneNumber", "amount");
    }

    /** The offer of a service at a telco (the code compared ignoring case), null when there is none. */
    private static JsonObject prices(StandInServer s, String serviceId, String provider) {
        for (JsonElement e : s.all("topupPrices")) {
            JsonObject o = e.getAsJsonObject();
            if (WalletRoutes.str(o, "serviceId").equals(serviceId) && WalletRoutes.str(o, "serviceProviderId").equalsIgnoreCase(provider)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject answer(String code, String description, JsonObject data) {
        JsonObject o = WalletRoutes.answer(code, data);
        o.addProperty("errorDescription", description);
        return o;
    }
}
