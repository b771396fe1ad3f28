// Stand-in server routes for places, environment stations and traffic cameras (see StandInServer and AppRoutes).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.StandInServer.Fail;

final class PlaceRoutes {
    private PlaceRoutes() {
    }

    static void register(StandInServer s) {
        // places of a category, of one of its tags when tag-id is given
        s.route("GET", "pl/place", c -> {
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : s.all("places")) {
                JsonObject p = e.getAsJsonObject();
                if ((c.p("category-id") == null || p.getAsJsonObject("category").get("id").getAsString()
                        .equals(c.p("category-id"))) && (c.p("tag-id") == null || hasTag(p, c.p("tag-id")))) {
                    items.add(p);
                }
            }
            return StandInServer.page(items, c.page(), 8);
        });
        s.route("GET", "pl/place/{id}", c -> s.byId("places", c.p("id")));

        // the latest measurements of an environment station, by its place id
        s.route("GET", "en/station/{id}", c -> {
            JsonObject station = s.find("stations", "stationId", c.p("id"));
            if (station == null) {
                throw new Fail(404, "Không tìm thấy trạm " + c.p("id"));
            }
            return station;
        });

        // the camera service: its cameras, for the session key the deployment gives the app
        s.route("GET", "edge/me/vms", c -> {
            String key = s.all("deployments").get(0).getAsJsonObject().getAsJsonObject("configuration")
                    .getAsJsonObject("cameraApi").get("key").getAsString();
            if (!key.equals(c.headers.getFirst("Session"))) {
                throw new Fail(401, "Phiên không hợp lệ");
            }
            JsonArray data = new JsonArray();
            long expires = System.currentTimeMillis() / 1000 + 3600;
            for (JsonElement e : s.all("cameras")) {
                JsonObject cam = e.getAsJsonObject().deepCopy();
                String id = cam.get("id").getAsString();
                cam.addProperty("embedSignedStreamingUrl", s.url() + "edge/me/vms/" + id + "/embed?expires=" + expires
                        + "&signature=" + sign(key, id + ":" + expires));
                data.add(cam);
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            o.addProperty("limit", data.size());
            o.addProperty("skip", 0);
            o.addProperty("total", data.size());
            return o;
        });
    }

    private static boolean hasTag(JsonObject place, String tagId) {
        for (JsonElement t : place.getAsJsonArray("tag")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(tagId)) {
                return true;
            }
        }
        return false;
    }

    /** HMAC-SHA256 of text under the session key, in hex. */
    private static String sign(String key, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
