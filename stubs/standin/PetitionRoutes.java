// Stand-in server routes for petitions (see StandInServer and AppRoutes): tags by category, petitions by tag and by
// reporter, a petition's detail and history, creating one, and the files uploaded for it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

final class PetitionRoutes {
    private PetitionRoutes() {
    }

    static void register(StandInServer s) {
        // tags of one category (petitions, places, ways to receive a result…), in their order
        s.route("GET", "ba/tag", c -> {
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : s.all("tags")) {
                if (String.valueOf(c.p("category-id")).equals(e.getAsJsonObject().get("categoryId").getAsString())) {
                    items.add(e);
                }
            }
            return StandInServer.page(items, c.page(), 10);
        });

        // the newest petitions, the tag as one object
        s.route("GET", "pe/petition/latest", c -> StandInServer.page(newestFirst(s), 0, 10));
        // petitions having any of the tags and/or reported by the account, the tags as an array
        s.route("GET", "pe/petition", c -> {
            List<String> tagIds = c.p("tag-id") == null ? null : Arrays.asList(c.p("tag-id").split(","));
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : newestFirst(s)) {
                JsonObject p = e.getAsJsonObject();
                if ((tagIds == null || tagIds.contains(p.getAsJsonObject("tag").get("id").getAsString()))
                        && (c.p("account-id") == null
                        || c.p("account-id").equals(p.getAsJsonObject("reporter").get("id").getAsString()))) {
                    JsonObject row = p.deepCopy();
                    JsonArray tags = new JsonArray();
                    tags.add(p.get("tag"));
                    row.add("tag", tags);
                    items.add(row);
                }
            }
            return StandInServer.page(items, c.page(), 5);
        });
        s.route("GET", "pe/petition/{id}", c -> s.byId("petitions", c.p("id")));
        s.route("POST", "pe/petition", c -> {
            s.caller(c);
            JsonObject p = c.body.getAsJsonObject().deepCopy();
            s.byId("tags", p.getAsJsonObject("tag").get("id").getAsString());
            String id = StandInServer.newId();
            p.addProperty("id", id);
            // the request's file group is "1" (a photo); stored files carry a list of groups
            for (JsonElement f : p.has("file") ? p.getAsJsonArray("file") : new JsonArray()) {
                JsonArray group = new JsonArray();
                group.add(f.getAsJsonObject().get("group").getAsInt());
                f.getAsJsonObject().add("group", group);
            }
            p.addProperty("status", 1);
            p.addProperty("statusDescription", "Chờ tiếp nhận");
            p.addProperty("createdDate", now());
            s.all("petitions").add(p);
            JsonObject h = new JsonObject();
            h.addProperty("groupId", 1);
            h.addProperty("itemId", id);
            h.addProperty("affectedDate", p.get("createdDate").getAsString());
            h.add("user", p.get("reporter"));
            JsonObject action = new JsonObject();
            action.addProperty("fieldName", "status");
            action.addProperty("originalValue", "");
            action.addProperty("newValue", "Gửi phản ánh");
            JsonArray actions = new JsonArray();
            actions.add(action);
            h.add("action", actions);
            h.addProperty("type", 2);
            s.all("petitionHistory").add(h);
            return AppRoutes.result(id);
        });
        // the changes made to an object of a type (2 = petition), oldest first
        s.route("GET", "pe/history", c -> {
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : s.all("petitionHistory")) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("type").getAsString().equals(c.p("type")) && h.get("itemId").getAsString().equals(c.p("object-id"))) {
                    items.add(h);
                }
            }
            return StandInServer.page(items, c.page(), 20);
        });

        // several files at once, kept with the sizes ("scale") asked for
        s.route("POST", "fi/file/multiple", c -> {
            s.caller(c);
            JsonArray out = new JsonArray();
            c.files.keySet().stream().filter(k -> k.equals("files") || k.startsWith("files#"))
                    .sorted(Comparator.comparing(String::length).thenComparing(k -> k))
                    .forEach(k -> out.add(storeFile(s, c.fileNames.get(k), c.files.get(k), c.p("scale"))));
            return out;
        });
    }

    /** Stores an uploaded file in the files collection (served back by GET fi/file/{id}); answers {id, filename, size}. */
    static JsonObject storeFile(StandInServer s, String filename, byte[] bytes, String scale) {
        JsonObject f = new JsonObject();
        f.addProperty("id", StandInServer.newId());
        f.addProperty("filename", filename);
        String type = URLConnection.guessContentTypeFromName(filename);
        f.addProperty("type", type == null ? "application/octet-stream" : type);
        f.addProperty("scale", scale);
        f.addProperty("content", Base64.getEncoder().encodeToString(bytes));
        s.all("files").add(f);
        JsonObject o = new JsonObject();
        o.addProperty("id", f.get("id").getAsString());
        o.addProperty("filename", filename);
        o.addProperty("size", bytes.length);
        return o;
    }

    private static List<JsonElement> newestFirst(StandInServer s) {
        List<JsonElement> items = new ArrayList<>();
        s.all("petitions").forEach(items::add);
        items.sort((a, b) -> b.getAsJsonObject().get("createdDate").getAsString()
                .compareTo(a.getAsJsonObject().get("createdDate").getAsString()));
        return items;
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }
}
