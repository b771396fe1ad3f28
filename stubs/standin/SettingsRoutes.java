// Stand-in server routes for the app's settings: provinces (see StandInServer and AppRoutes).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SettingsRoutes {
    private SettingsRoutes() {
    }

    static void register(StandInServer s) {
        // the provinces the app serves, in their display order (the app groups them under their first letter)
        s.route("GET", "ba/province", c -> {
            List<JsonElement> list = new ArrayList<>();
            s.all("provinces").forEach(list::add);
            list.sort(Comparator.comparingInt(p -> p.getAsJsonObject().get("order").getAsInt()));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return out;
        });
    }
}
