// Stand-in server routes for the app's backend (see StandInServer): the paths are the ones the app's Retrofit
// interfaces in vn.briveren.digo.citizens.network name.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

import standin.StandInServer.Fail;

final class AppRoutes {
    private AppRoutes() {
    }

    static void register(StandInServer s) {
        // configuration of this deployment of the app
        s.route("GET", "sy/app-deployment", c -> {
            JsonObject d = s.find("deployments", "deploymentId", c.p("deployment-id"));
            if (d == null || !d.get("appCode").getAsString().equals(c.p("app-code"))) {
                throw new Fail(404, "Không có cấu hình triển khai");
            }
            return d;
        });
        // the app's store page, where the app reads the published version
        s.route("GET", "store/apps/details", c -> {
            JsonObject d = s.all("deployments").get(0).getAsJsonObject().getAsJsonObject("configuration");
            // Only the current-version label and its value are returned, whereas a real store page
            // carries far more markup around them.
            String html = "<html><body><div><span>Current Version</span><span>"
                    + d.get("latestVersion").getAsString() + "</span></div></body></html>";
            return StandInServer.raw(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html");
        });
        // OIDC discovery and token endpoint of the sign-in server
        s.route("GET", "auth/.well-known/openid-configuration", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("issuer", s.secureUrl() + "auth");
            o.addProperty("authorization_endpoint", s.secureUrl() + "auth/authorize");
            o.addProperty("token_endpoint", s.url() + "auth/token");
            o.addProperty("jwks_uri", s.secureUrl() + "auth/certs");
            JsonArray types = new JsonArray();
            types.add("code");
            o.add("response_types_supported", types);
            JsonArray subjects = new JsonArray();
            subjects.add("public");
            o.add("subject_types_supported", subjects);
            JsonArray algs = new JsonArray();
            algs.add("RS256");
            o.add("id_token_signing_alg_values_supported", algs);
            return o;
        });
        s.route("POST", "auth/token", c -> token(s, c));

        AccountRoutes.register(s);
        NewsRoutes.register(s);
        SettingsRoutes.register(s);
        PetitionRoutes.register(s);
        PlaceRoutes.register(s);
        PublicServiceRoutes.register(s);
        BillRoutes.register(s);
        PayRoutes.register(s);
        WalletRoutes.register(s);
        QrRoutes.register(s);
        TvRoutes.register(s);
        TravelRoutes.register(s);
        MoneyRoutes.register(s);
        TopupRoutes.register(s);
        InsuranceRoutes.register(s);
        FilmTrainRoutes.register(s);
        PromoRoutes.register(s);
        QrPromotionRoutes.register(s);

        // push devices: create or update, keyed by the device token
        s.route("POST", "sy/push-device", c -> {
            s.caller(c);
            String token = String.valueOf(c.p("token"));
            JsonObject d = s.find("pushDevices", "token", token);
            if (d == null) {
                d = new JsonObject();
                d.addProperty("id", StandInServer.newId());
                d.addProperty("token", token);
                s.all("pushDevices").add(d);
            }
            d.addProperty("userId", c.p("userId"));
            return result(d.get("id").getAsString());
        });

        // files: uploaded ones and the seeded images, served back by id
        s.route("GET", "fi/file/{id}", c -> {
            JsonObject f = s.byId("files", c.p("id"));
            return StandInServer.raw(Base64.getDecoder().decode(f.get("content").getAsString()),
                    f.get("type").getAsString());
        });
    }

    static JsonObject result(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    /** Issues tokens for the client (client_credentials), an account (password) or a refresh token. */
    private static JsonObject token(StandInServer s, StandInServer.Call c) {
        JsonObject client = s.find("clients", "clientId", String.valueOf(c.p("client_id")));
        if (client == null || !client.get("clientSecret").getAsString().equals(c.p("client_secret"))) {
            throw new Fail(401, "invalid_client");
        }
        String who;
        switch (String.valueOf(c.p("grant_type"))) {
            case "client_credentials":
                who = "";
                break;
            case "password":
                JsonObject account = s.find("accounts", "username", String.valueOf(c.p("username")));
                if (account == null || !account.get("password").getAsString().equals(c.p("password"))) {
                    throw new Fail(401, "invalid_grant");
                }
                who = c.p("username");
                break;
            case "refresh_token":
                who = s.refreshTokens.get(String.valueOf(c.p("refresh_token")));
                if (who == null) {
                    throw new Fail(401, "invalid_grant");
                }
                break;
            default:
                throw new Fail(400, "unsupported_grant_type");
        }
        // Every grant gets a refresh token here, client_credentials included. Under OAuth 2.0, a
        // client_credentials response normally carries none.
        String access = StandInServer.newId() + StandInServer.newId();
        String refresh = StandInServer.newId() + StandInServer.newId();
        s.tokens.put(access, who);
        s.refreshTokens.put(refresh, who);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("token_type", "bearer");
        o.addProperty("refresh_token", refresh);
        o.addProperty("expires_in", 3600);
        o.addProperty("scope", "READ");
        o.addProperty("jti", StandInServer.newId());
        return o;
    }
}
