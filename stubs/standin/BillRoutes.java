// Stand-in server routes for electricity and water bills (see StandInServer and AppRoutes).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.StandInServer.Fail;

final class BillRoutes {
    private BillRoutes() {
    }

    static void register(StandInServer s) {
        // a customer's bills of one kind (water, electricity), newest first, optionally of one month
        s.route("GET", "ew/{kind}/bill", c -> {
            s.caller(c);
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : s.all("bills")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("kind").getAsString().equals(c.p("kind"))
                        && b.get("customerCode").getAsString().equalsIgnoreCase(String.valueOf(c.p("customer-code")).trim())
                        && (c.p("month") == null || b.get("month").getAsInt() == Integer.parseInt(c.p("month")))
                        && (c.p("year") == null || b.get("year").getAsInt() == Integer.parseInt(c.p("year")))) {
                    items.add(withConsumption(b));
                }
            }
            items.sort(Comparator.comparingInt((JsonElement b) -> b.getAsJsonObject().get("year").getAsInt() * 12
                    + b.getAsJsonObject().get("month").getAsInt()).reversed());
            return StandInServer.page(items, c.page(), 3);
        });
        s.route("GET", "ew/{kind}/bill/{id}", c -> {
            s.caller(c);
            JsonObject b = s.byId("bills", c.p("id"));
            if (!b.get("kind").getAsString().equals(c.p("kind"))) {
                throw new Fail(404, "Không tìm thấy hóa đơn " + c.p("id"));
            }
            return withConsumption(b);
        });
        // the customer codes a user has looked up, latest first
        s.route("GET", "ew/{kind}/customer", c -> {
            s.caller(c);
            JsonArray codes = new JsonArray();
            for (JsonElement e : s.all("billCustomers")) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("kind").getAsString().equals(c.p("kind")) && h.get("userId").getAsString().equals(c.p("user-id"))) {
                    codes.add(AppRoutes.result(h.get("customerCode").getAsString()));
                }
            }
            JsonArray latestFirst = new JsonArray();
            for (int i = codes.size() - 1; i >= 0; i--) {
                latestFirst.add(codes.get(i));
            }
            return latestFirst;
        });
        s.route("POST", "ew/{kind}/customer", c -> {
            s.caller(c);
            String code = String.valueOf(c.p("customerCode")).trim();
            JsonArray history = s.all("billCustomers");
            for (int i = history.size() - 1; i >= 0; i--) {
                JsonObject h = history.get(i).getAsJsonObject();
                if (h.get("kind").getAsString().equals(c.p("kind")) && h.get("userId").getAsString().equals(c.p("userId"))
                        && h.get("customerCode").getAsString().equalsIgnoreCase(code)) {
                    history.remove(i);
                }
            }
            JsonObject h = new JsonObject();
            h.addProperty("kind", c.p("kind"));
            h.addProperty("userId", c.p("userId"));
            h.addProperty("customerCode", code);
            history.add(h);
            return AppRoutes.result(code);
        });
    }

    /** The bill with its consumption (new index less old index) in the kind's unit. */
    private static JsonObject withConsumption(JsonObject bill) {
        JsonObject b = bill.deepCopy();
        int used = b.get("newIndex").getAsInt() - b.get("oldIndex").getAsInt();
        b.addProperty("consumedAmount", used);
        b.addProperty("consume", used + (b.get("kind").getAsString().equals("water") ? " m3" : " kWh"));
        return b;
    }
}
