// Stand-in server routes for the app's accounts and users (see StandInServer and AppRoutes).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Fail;

final class AccountRoutes {
    /** How long an issued OTP code stays valid. */
    static final long OTP_LIFE_MS = 120_000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(StandInServer s) {
        // accounts and their users
        s.route("GET", "ac/user/info", c -> {
            s.caller(c);
            JsonObject u = s.find("users", "username", String.valueOf(c.p("username")));
            if (u == null) {
                throw new Fail(404, "Không tìm thấy người dùng");
            }
            return u;
        });
        s.route("POST", "ac/account", c -> {
            s.caller(c);
            if (s.find("accounts", "username", c.p("username")) != null) {
                throw new Fail(400, "Số điện thoại đã được đăng ký");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", StandInServer.newId());
            a.addProperty("username", c.p("username"));
            a.addProperty("password", c.p("password"));
            s.all("accounts").add(a);
            return AppRoutes.result(a.get("id").getAsString());
        });
        s.route("GET", "ac/account/exists", c -> {
            s.caller(c);
            if (s.find("accounts", "username", String.valueOf(c.p("username"))) == null) {
                throw new Fail(404, "Tài khoản không tồn tại");
            }
            return new JsonObject();
        });
        s.route("POST", "ac/account/check-password", c -> {
            JsonObject a = s.find("accounts", "username", s.caller(c));
            if (a == null || !a.get("password").getAsString().equals(c.p("password"))) {
                throw new Fail(400, "Mật khẩu không đúng");
            }
            return new JsonObject();
        });
        s.route("PUT", "ac/account/password", c -> {
            JsonObject a = own(s, c, c.p("username"));
            if (!a.get("password").getAsString().equals(c.p("currentPassword"))) {
                throw new Fail(400, "Mật khẩu hiện tại không đúng");
            }
            a.addProperty("password", c.p("newPassword"));
            return StandInServer.affected(1);
        });
        s.route("PUT", "ac/account/password/reset", c -> {
            s.caller(c);
            JsonObject a = s.find("accounts", "username", String.valueOf(c.p("username")));
            if (a == null || !useConfirmedOtp(s, c.p("username"))) {
                throw new Fail(400, "Chưa xác thực mã OTP");
            }
            a.addProperty("password", c.p("password"));
            return StandInServer.affected(1);
        });
        s.route("PUT", "ac/account/username", c -> {
            JsonObject a = own(s, c, c.p("oldUsername"));
            String name = c.p("newUsername");
            if (s.find("accounts", "username", name) != null) {
                throw new Fail(400, "Số điện thoại đã được đăng ký");
            }
            if (!useConfirmedOtp(s, name)) {
                throw new Fail(400, "Chưa xác thực mã OTP");
            }
            a.addProperty("username", name);
            // the account's sessions follow it to its new name
            for (Map<String, String> issued : List.of(s.tokens, s.refreshTokens)) {
                issued.replaceAll((token, who) -> who.equals(c.p("oldUsername")) ? name : who);
            }
            return StandInServer.affected(1);
        });

        // OTP codes: the code goes to the phone by SMS; here it stays in the store ("otps") and the log
        s.route("POST", "ac/otp", c -> {
            s.caller(c);
            String phone = c.p("phoneNumber");
            if (phone == null || phone.isEmpty()) {
                throw new Fail(400, "Thiếu số điện thoại");
            }
            JsonObject otp = new JsonObject();
            otp.addProperty("phoneNumber", phone);
            otp.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            otp.addProperty("expiresAt", System.currentTimeMillis() + OTP_LIFE_MS);
            otp.addProperty("confirmed", false);
            s.all("otps").add(otp);
            System.err.println("standin: SMS to " + phone + ": mã OTP " + otp.get("code").getAsString());
            return new JsonObject();
        });
        s.route("GET", "ac/otp/confirm", c -> {
            s.caller(c);
            JsonObject otp = lastOtp(s, c.p("phone-number"));
            if (otp == null || !otp.get("code").getAsString().equals(c.p("otp"))
                    || otp.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
                throw new Fail(400, "Mã OTP không đúng hoặc đã hết hạn");
            }
            otp.addProperty("confirmed", true);
            return new JsonObject();
        });

        s.route("POST", "ac/user", c -> {
            s.caller(c);
            JsonObject a = s.byId("accounts", c.p("accountId"));
            JsonObject u = new JsonObject();
            u.addProperty("id", StandInServer.newId());
            u.addProperty("username", a.get("username").getAsString());
            u.addProperty("accountId", a.get("id").getAsString());
            u.addProperty("fullname", c.p("fullname"));
            u.add("phoneNumber", phones(c.p("phoneNumber")));
            s.all("users").add(u);
            return AppRoutes.result(u.get("id").getAsString());
        });
        s.route("PUT", "ac/user/{id}", c -> {
            JsonObject u = s.byId("users", c.p("id"));
            own(s, c, u.get("username").getAsString());
            JsonObject b = c.body.getAsJsonObject();
            JsonObject identity = b.getAsJsonObject("identity");
            JsonObject agency = s.byId("idAgencies", identity.getAsJsonObject("agency").get("id").getAsString());
            identity.add("agency", named(agency));
            JsonObject address = b.getAsJsonArray("address").get(0).getAsJsonObject();
            s.byId("baPlaces", address.get("placeId").getAsString());
            u.add("fullname", b.get("fullname"));
            u.add("identity", identity);
            u.add("gender", b.get("gender"));
            u.add("birthday", b.get("birthday"));
            u.add("address", address.get("address"));
            u.add("placeId", address.get("placeId"));
            return StandInServer.affected(1);
        });
        s.route("PUT", "ac/user/{id}/phone-number", c -> {
            JsonObject u = s.byId("users", c.p("id"));
            String who = s.caller(c);
            if (!u.get("username").getAsString().equals(c.p("oldUsername"))
                    || !who.equals(c.p("oldUsername")) && !who.equals(c.p("phoneNumber"))) {
                throw new Fail(400, "Không thể đổi số điện thoại");
            }
            u.addProperty("username", c.p("phoneNumber"));
            u.add("phoneNumber", phones(c.p("phoneNumber")));
            return StandInServer.affected(1);
        });
        s.route("PUT", "ac/user/{id}/avatar", c -> {
            JsonObject u = s.byId("users", c.p("id"));
            own(s, c, u.get("username").getAsString());
            s.byId("files", c.p("avatarId"));
            u.addProperty("avatarId", c.p("avatarId"));
            return StandInServer.affected(1);
        });

        // one uploaded file (served back by AppRoutes' GET fi/file/{id})
        s.route("POST", "fi/file", c -> {
            s.caller(c);
            if (c.files.get("file") == null) {
                throw new Fail(400, "Thiếu tệp");
            }
            return PetitionRoutes.storeFile(s, c.fileNames.get("file"), c.files.get("file"), c.p("scale"));
        });

        // nations, places (province > district > village) and the agencies issuing ID cards
        s.route("GET", "ba/nation", c -> {
            s.caller(c);
            JsonArray out = new JsonArray();
            s.all("nations").forEach(n -> out.add(named(n.getAsJsonObject())));
            return out;
        });
        s.route("GET", "ba/place", c -> {
            s.caller(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.all("baPlaces")) {
                JsonObject p = e.getAsJsonObject();
                boolean match = c.p("parent-id") != null ? c.p("parent-id").equals(str(p, "parentId"))
                        : c.p("nation-id") != null && c.p("nation-id").equals(str(p, "nationId"))
                        && (c.p("type-id") == null || c.p("type-id").equals(str(p, "typeId")));
                if (match) {
                    out.add(named(p));
                }
            }
            return out;
        });
        s.route("GET", "ba/place/{id}", c -> {
            s.caller(c);
            JsonObject p = s.byId("baPlaces", c.p("id"));
            JsonObject o = withType(s, p);
            JsonArray ancestors = new JsonArray();
            for (JsonObject a = p; str(a, "parentId") != null; ) {
                a = s.byId("baPlaces", str(a, "parentId"));
                ancestors.add(withType(s, a));
            }
            if (ancestors.size() > 0) {
                o.add("parent", ancestors.get(0));
            }
            o.add("ancestor", ancestors);
            o.add("nation", named(s.byId("nations", str(p, "nationId"))));
            return o;
        });
        s.route("GET", "ba/agency", c -> {
            s.caller(c);
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : s.all("idAgencies")) {
                if (String.valueOf(c.p("tag-id")).equals(str(e.getAsJsonObject(), "tagId"))) {
                    items.add(named(e.getAsJsonObject()));
                }
            }
            return StandInServer.page(items, c.page(), 50);
        });
    }

    /** The account {@code username}, when the request's token belongs to it. */
    private static JsonObject own(StandInServer s, StandInServer.Call c, String username) {
        JsonObject a = s.find("accounts", "username", String.valueOf(username));
        if (a == null || !s.caller(c).equals(username)) {
            throw new Fail(400, "Không có quyền với tài khoản này");
        }
        return a;
    }

    private static JsonObject lastOtp(StandInServer s, String phone) {
        JsonObject last = null;
        for (JsonElement e : s.all("otps")) {
            if (e.getAsJsonObject().get("phoneNumber").getAsString().equals(phone)) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    /** Whether the last code sent to {@code phone} was confirmed; the confirmation is used up. */
    private static boolean useConfirmedOtp(StandInServer s, String phone) {
        JsonObject otp = lastOtp(s, phone);
        if (otp == null || !otp.get("confirmed").getAsBoolean()) {
            return false;
        }
        otp.addProperty("confirmed", false);
        otp.addProperty("expiresAt", 0);
        return true;
    }

    private static JsonArray phones(String phone) {
        JsonObject p = new JsonObject();
        p.addProperty("value", phone);
        JsonArray a = new JsonArray();
        a.add(p);
        return a;
    }

    private static JsonObject named(JsonObject o) {
        JsonObject n = new JsonObject();
        n.add("id", o.get("id"));
        n.add("name", o.get("name"));
        return n;
    }

    private static JsonObject withType(StandInServer s, JsonObject place) {
        JsonObject o = named(place);
        o.add("type", named(s.byId("baPlaceTypes", str(place, "typeId"))));
        return o;
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }
}
