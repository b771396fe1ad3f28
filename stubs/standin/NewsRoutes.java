// Stand-in server routes for the app's news and notifications (see StandInServer and AppRoutes).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer.Fail;

final class NewsRoutes {
    private NewsRoutes() {
    }

    static void register(StandInServer s) {
        // notifications, read per viewer
        s.route("GET", "ne/notification/unread-count", c -> {
            s.caller(c);
            int unread = 0;
            for (JsonElement n : s.all("notifications")) {
                unread += readBy(n.getAsJsonObject(), c.p("viewer-id")) ? 0 : 1;
            }
            JsonObject o = new JsonObject();
            o.addProperty("unreadCount", unread);
            return o;
        });
        s.route("GET", "ne/notification", c -> {
            s.caller(c);
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : s.all("notifications")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.addProperty("viewed", readBy(e.getAsJsonObject(), c.p("viewer-id")) ? 1 : 0);
                n.remove("readers");
                items.add(n);
            }
            items.sort((a, b) -> b.getAsJsonObject().get("publishedDate").getAsString()
                    .compareTo(a.getAsJsonObject().get("publishedDate").getAsString()));
            return StandInServer.page(items, c.page(), 15);
        });
        s.route("GET", "ne/notification/{id}", c -> {
            s.caller(c);
            JsonObject n = s.byId("notifications", c.p("id")).deepCopy();
            n.remove("readers");
            return n;
        });
        // the first read by a viewer counts (1 row); later reads change nothing
        s.route("PUT", "ne/notification/{id}/read", c -> {
            s.caller(c);
            return StandInServer.affected(mark(s.byId("notifications", c.p("id")), "readers", c.p("viewer-id"), true));
        });

        // articles: hot, newest first, by category; views and likes per viewer
        s.route("GET", "ne/article/hot", c -> {
            s.caller(c);
            return StandInServer.page(articles(s, null, true), c.page(), ARTICLE_PAGE);
        });
        s.route("GET", "ne/article", c -> {
            s.caller(c);
            return StandInServer.page(articles(s, c.p("category-id"), false), c.page(), ARTICLE_PAGE);
        });
        s.route("GET", "ne/article/{id}", c -> {
            s.caller(c);
            JsonObject a = s.byId("articles", c.p("id"));
            JsonObject d = row(a);
            d.addProperty("reaction", readBy(a, "likers", c.p("viewer-id")) ? 1 : 0);
            d.addProperty("webPageUrl", s.url() + "web/tin-tuc/" + a.get("id").getAsString());
            return d;
        });
        s.route("PUT", "ne/article/{id}/read", c -> {
            s.caller(c);
            JsonObject a = s.byId("articles", c.p("id"));
            int n = mark(a, "viewers", c.p("viewer-id"), true);
            a.addProperty("viewCount", a.get("viewCount").getAsInt() + n);
            return StandInServer.affected(n);
        });
        s.route("PUT", "ne/article/{id}/reaction", c -> {
            s.caller(c);
            JsonObject a = s.byId("articles", c.p("id"));
            boolean like = "1".equals(c.p("reaction"));
            int n = mark(a, "likers", c.p("viewer-id"), like);
            a.addProperty("reactionCount", a.get("reactionCount").getAsInt() + (like ? n : -n));
            return StandInServer.affected(n);
        });
        // the article's page, which the app opens in a WebView
        s.route("GET", "web/tin-tuc/{id}", c -> {
            JsonObject a = s.byId("articles", c.p("id"));
            String html = "<html><body><h1>" + a.get("title").getAsString() + "</h1>"
                    + a.get("content").getAsString() + "</body></html>";
            return StandInServer.raw(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html");
        });
        s.route("GET", "ne/category", c -> {
            s.caller(c);
            List<JsonElement> items = new ArrayList<>();
            s.all("newsCategories").forEach(items::add);
            return StandInServer.page(items, c.page(), CATEGORY_PAGE);
        });
    }

    private static final int ARTICLE_PAGE = 6;
    private static final int CATEGORY_PAGE = 6;

    /** Articles newest first, of one category or hot ones, as the lists show them. */
    private static List<JsonElement> articles(StandInServer s, String categoryId, boolean hot) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : s.all("articles")) {
            JsonObject a = e.getAsJsonObject();
            if ((categoryId == null || categoryId.equals(a.get("categoryId").getAsString()))
                    && (!hot || a.get("hot").getAsBoolean())) {
                items.add(row(a));
            }
        }
        items.sort((a, b) -> b.getAsJsonObject().get("publishedDate").getAsString()
                .compareTo(a.getAsJsonObject().get("publishedDate").getAsString()));
        return items;
    }

    private static JsonObject row(JsonObject a) {
        JsonObject r = new JsonObject();
        for (String f : new String[]{"id", "title", "summary", "publishedDate", "imageId", "viewCount", "reactionCount"}) {
            r.add(f, a.get(f));
        }
        return r;
    }

    /** Adds (or removes) the viewer in the list {@code field}; answers 1 when that changed it. */
    private static int mark(JsonObject o, String field, String viewerId, boolean add) {
        if (viewerId == null || viewerId.isEmpty() || readBy(o, field, viewerId) == add) {
            return 0;
        }
        JsonPrimitive v = new JsonPrimitive(viewerId);
        if (add) {
            o.getAsJsonArray(field).add(v);
        } else {
            o.getAsJsonArray(field).remove(v);
        }
        return 1;
    }

    private static boolean readBy(JsonObject notification, String viewerId) {
        return readBy(notification, "readers", viewerId);
    }

    private static boolean readBy(JsonObject o, String field, String viewerId) {
        JsonArray list = o.getAsJsonArray(field);
        return list != null && viewerId != null && list.contains(new JsonPrimitive(viewerId));
    }

}
