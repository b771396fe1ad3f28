// Stand-in server routes for the payment SDK's promotions and reminders (see StandInServer and AppRoutes): the
// wallet user's gift cards and lucky draws, the promotion code a lucky draw gives, and the bill reminders. Signed
// and checked like WalletRoutes.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

final class PromoRoutes {
    private static final Random RANDOM = new Random();

    private PromoRoutes() {
    }

    static void register(StandInServer s) {
        WalletRoutes.signedIn(s, "promotion/getListGiftCard", (c, b, u) ->
                WalletRoutes.answer("00", list(s, "promoGiftCards", u, "listGiftCard", false)), "phoneNumber");
        WalletRoutes.signedIn(s, "promotion/getListLuckyDraw", (c, b, u) ->
                WalletRoutes.answer("00", list(s, "promoLuckyDraws", u, "listLuckyDraw", true)), "phoneNumber");
        WalletRoutes.signedIn(s, "remind/getListRemind", (c, b, u) ->
                WalletRoutes.answer("00", list(s, "promoReminders", u, "listRemind", false)), "phoneNumber");

        // The lucky draw of a paid order: a new code once per order; "01" unknown order, "02" already drawn.
        WalletRoutes.open(s, "promotion/getPromotionCode", (c, b, u) -> {
            JsonObject draw = s.find("promoLuckyDraws", "merchantOrderId", WalletRoutes.str(b, "merchantOrderId"));
            JsonObject o = new JsonObject();
            if (draw == null) {
                o.addProperty("responseCode", "01");
                o.addProperty("description", "Không tìm thấy giao dịch");
            } else if (!WalletRoutes.str(draw, "promotionCode").isEmpty()) {
                o.addProperty("responseCode", "02");
                o.addProperty("description", "Mã khuyến mại đã được sử dụng");
            } else {
                draw.addProperty("promotionCode", "KM" + (100000 + RANDOM.nextInt(900000)));
                for (String field : new String[]{"customerName", "phoneNumber", "customerId", "idIssueDate"}) {
                    draw.addProperty(field.equals("phoneNumber") ? "customerPhone" : field, WalletRoutes.str(b, field));
                }
                o.addProperty("responseCode", "00");
                o.addProperty("description", "Thành công");
                o.addProperty("promotionCode", draw.get("promotionCode").getAsString());
            }
            return o;
        }, "action", "merchantOrderId", "phoneNumber", "customerId");
    }

    /** data {name: the items of the collection that belong to the user (only the undrawn ones when undrawn)}. */
    private static JsonObject list(StandInServer s, String collection, JsonObject u, String name, boolean undrawn) {
        JsonArray items = new JsonArray();
        for (JsonElement e : s.all(collection)) {
            JsonObject item = e.getAsJsonObject();
            if (WalletRoutes.str(item, "phoneNumber").equals(WalletRoutes.str(u, "phoneNumber"))
                    && !(undrawn && !WalletRoutes.str(item, "promotionCode").isEmpty())) {
                items.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add(name, items);
        return data;
    }
}
