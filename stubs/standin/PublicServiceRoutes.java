// Stand-in server routes for public services, dossiers and officer ratings (see StandInServer and AppRoutes).
// Agencies (GET ba/agency), tags (GET ba/tag) and uploads (POST fi/file) are served by AccountRoutes and
// PetitionRoutes from the idAgencies, tags and files collections.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.StandInServer.Fail;

final class PublicServiceRoutes {
    private PublicServiceRoutes() {
    }

    static void register(StandInServer s) {
        // filters of the procedure search
        s.route("GET", "ba/agency-level", c -> list(s, c, "agencyLevels", null, null));
        s.route("GET", "pa/procedure-level", c -> list(s, c, "procedureLevels", null, null));
        s.route("GET", "pa/sector", c -> list(s, c, "sectors", "agencyIds", c.p("agency-id")));
        s.route("GET", "ba/agency/{id}/full-address", c -> {
            s.caller(c);
            JsonObject a = s.byId("idAgencies", c.p("id"));
            JsonObject o = new JsonObject();
            o.add("address", a.get("address"));
            o.add("place", a.get("place"));
            return o;
        });

        // procedures: searched by filters and keyword, a page at a time
        s.route("GET", "pa/procedure", c -> {
            s.caller(c);
            String keyword = c.p("keyword") == null ? "" : c.p("keyword").trim().toLowerCase(Locale.ROOT);
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : s.all("procedures")) {
                JsonObject p = e.getAsJsonObject();
                if (is(p, "agencyId", c.p("agency-id")) && is(p, "sectorId", c.p("sector-id"))
                        && is(p, "agencyLevelId", c.p("agency-level-id"))
                        && is(p, "procedureLevelId", c.p("procedure-level-id"))
                        && (str(p, "name") + " " + str(p, "code")).toLowerCase(Locale.ROOT).contains(keyword)) {
                    JsonObject o = new JsonObject();
                    for (String f : new String[]{"id", "code", "name", "status"}) {
                        o.add(f, p.get(f));
                    }
                    o.addProperty("agencyName", str(s.byId("idAgencies", str(p, "agencyId")), "name"));
                    JsonArray levels = new JsonArray();
                    levels.add(name(s, "agencyLevels", str(p, "agencyLevelId")));
                    o.add("agencyLevelName", levels);
                    o.addProperty("procedureLevelName", name(s, "procedureLevels", str(p, "procedureLevelId")));
                    o.addProperty("sectorName", name(s, "sectors", str(p, "sectorId")));
                    items.add(o);
                }
            }
            return StandInServer.page(items, c.page(), 5);
        });
        // a procedure's detail counts a view
        s.route("GET", "pa/procedure/{id}", c -> {
            s.caller(c);
            JsonObject p = s.byId("procedures", c.p("id"));
            p.addProperty("viewCount", p.get("viewCount").getAsInt() + 1);
            JsonObject o = p.deepCopy();
            o.remove("forms");
            o.remove("costs");
            return o;
        });
        s.route("GET", "pa/procedure/{id}/full", c -> {
            s.caller(c);
            JsonObject p = s.byId("procedures", c.p("id")).deepCopy();
            p.remove("forms");
            p.remove("costs");
            p.add("agency", one(ref(s, "idAgencies", str(p, "agencyId"))));
            p.add("agencyLevel", one(ref(s, "agencyLevels", str(p, "agencyLevelId"))));
            p.add("level", ref(s, "procedureLevels", str(p, "procedureLevelId")));
            p.add("sector", ref(s, "sectors", str(p, "sectorId")));
            p.add("implementer", new JsonArray());
            return p;
        });
        s.route("GET", "pa/procedure-form", c -> {
            s.caller(c);
            List<JsonElement> items = new ArrayList<>();
            s.byId("procedures", c.p("procedure-id")).getAsJsonArray("forms").forEach(items::add);
            return StandInServer.page(items, c.page(), 50);
        });
        s.route("GET", "pa/procedure-cost", c -> {
            s.caller(c);
            return s.byId("procedures", c.p("procedure-id")).getAsJsonArray("costs");
        });

        // online dossiers: created, read, their forms replaced, deleted while not yet handled
        s.route("POST", "pa/dossier", c -> {
            String who = s.caller(c);
            JsonObject b = c.body.getAsJsonObject();
            JsonObject p = s.byId("procedures", str(b.getAsJsonObject("procedure"), "id"));
            JsonObject user = s.find("users", "username", who);
            JsonObject applicant = b.getAsJsonObject("applicant");
            JsonObject d = new JsonObject();
            d.addProperty("id", StandInServer.newId());
            d.addProperty("code", String.format("%s-%s-%04d", str(p, "code"),
                    new SimpleDateFormat("yyMMdd").format(new Date()), s.all("dossiers").size() + 1));
            d.addProperty("accountId", user == null ? null : str(user, "id"));
            JsonObject a = new JsonObject();
            a.add("id", applicant.get("id"));
            a.add("name", applicant.get("fullname"));
            JsonObject identity = applicant.getAsJsonObject("identity");
            a.add("identityNumber", identity == null ? null : identity.get("number"));
            d.add("applicant", a);
            d.addProperty("procedureId", str(p, "id"));
            d.addProperty("agencyId", str(p, "agencyId"));
            d.add("status", item(0, "Chờ tiếp nhận"));
            d.add("applyMethod", item(0, "Trực tuyến"));
            JsonObject kind = b.getAsJsonObject("dossierReceivingKind");
            if (kind != null) {
                JsonObject k = new JsonObject();
                k.add("id", kind.get("id"));
                k.add("name", kind.getAsJsonArray("name").get(0).getAsJsonObject().get("name"));
                d.add("receivingKind", k);
            }
            d.add("paymentMethod", b.get("paymentMethod"));
            d.addProperty("appliedDate", now());
            d.addProperty("createdDate", now());
            d.add("processingTime", p.get("processingDays"));
            d.addProperty("processingTimeUnit", "d");
            JsonArray fees = new JsonArray();
            if (b.has("dossierFee")) {
                for (JsonElement e : b.getAsJsonArray("dossierFee")) {
                    JsonObject f = e.getAsJsonObject();
                    JsonObject fee = new JsonObject();
                    fee.addProperty("amount", Integer.parseInt(str(f, "amount")) * Math.max(1, f.get("quantity").getAsInt()));
                    fee.addProperty("paid", f.get("paid").getAsInt());
                    fees.add(fee);
                }
            }
            d.add("fees", fees);
            d.add("forms", forms(b.getAsJsonArray("dossierFormFile")));
            d.add("tasks", new JsonArray());
            s.all("dossiers").add(d);
            return AppRoutes.result(str(d, "id"));
        });
        s.route("GET", "pa/dossier/{id}", c -> {
            s.caller(c);
            JsonObject d = s.byId("dossiers", c.p("id"));
            JsonObject p = s.byId("procedures", str(d, "procedureId"));
            JsonObject o = pick(d, "id", "code", "appliedDate", "applyMethod", "createdDate", "processingTime",
                    "processingTimeUnit");
            JsonObject agency = new JsonObject();
            agency.addProperty("id", str(d, "agencyId"));
            agency.add("name", translate(str(s.byId("idAgencies", str(d, "agencyId")), "name")));
            o.add("agency", agency);
            o.add("dossierFormFile", d.get("forms"));
            o.add("dossierStatus", translated(d.getAsJsonObject("status")));
            if (d.has("receivingKind")) {
                o.add("dossierReceivingKind", translated(d.getAsJsonObject("receivingKind")));
            }
            JsonObject procedure = pick(p, "id", "code");
            procedure.add("translate", translate(str(p, "name")));
            o.add("procedure", procedure);
            return o;
        });
        s.route("PUT", "pa/dossier/{id}", c -> {
            JsonObject d = own(s, c, s.byId("dossiers", c.p("id")));
            if (!open(d)) {
                return StandInServer.affected(0);
            }
            d.add("forms", forms(c.body.getAsJsonObject().getAsJsonArray("dossierFormFile")));
            d.addProperty("updatedDate", now());
            return StandInServer.affected(1);
        });
        s.route("DELETE", "pa/dossier/{id}", c -> {
            JsonObject d = own(s, c, s.byId("dossiers", c.p("id")));
            return StandInServer.affected(open(d) && s.all("dossiers").remove(d) ? 1 : 0);
        });

        // my dossiers: the account's own, searched by code or procedure; a deletion cancels one not yet handled
        s.route("GET", "pa/account-dossier", c -> {
            JsonObject user = s.find("users", "username", s.caller(c));
            if (user == null || !str(user, "id").equals(c.p("account-id"))) {
                throw new Fail(403, "Không có quyền xem hồ sơ của tài khoản này");
            }
            String keyword = c.p("keyword") == null ? "" : c.p("keyword").trim().toLowerCase(Locale.ROOT);
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : s.all("dossiers")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject p = s.byId("procedures", str(d, "procedureId"));
                if (c.p("account-id").equals(str(d, "accountId"))
                        && (str(d, "code") + " " + str(p, "name")).toLowerCase(Locale.ROOT).contains(keyword)) {
                    JsonObject o = pick(d, "id", "code", "returnedDate");
                    o.add("dossierStatus", d.get("status"));
                    o.add("applicant", pick(d.getAsJsonObject("applicant"), "id", "name"));
                    o.add("agency", pick(s.byId("idAgencies", str(d, "agencyId")), "id", "name"));
                    o.add("procedure", pick(p, "id", "name"));
                    items.add(o);
                }
            }
            items.sort((x, y) -> str(y.getAsJsonObject(), "code").compareTo(str(x.getAsJsonObject(), "code")));
            return StandInServer.page(items, c.page(), 10);
        });
        s.route("GET", "pa/account-dossier/{id}", c -> {
            JsonObject d = own(s, c, s.byId("dossiers", c.p("id")));
            JsonObject o = pick(d, "code", "acceptedDate", "appliedDate", "completedDate", "applyMethod");
            o.addProperty("workflowId", str(d, "id"));
            o.addProperty("appoimentDate", str(d, "appointmentDate"));
            o.add("dossierStatus", d.get("status"));
            o.add("applicant", pick(d.getAsJsonObject("applicant"), "id", "name"));
            o.add("procedure", pick(s.byId("procedures", str(d, "procedureId")), "id", "name"));
            if (d.has("receivingKind")) {
                o.add("dossierReceivingKind", pick(d.getAsJsonObject("receivingKind"), "name"));
            }
            return o;
        });
        s.route("GET", "pa/dossier-fee", c -> own(s, c, s.byId("dossiers", c.p("dossier-id"))).get("fees"));
        s.route("DELETE", "pa/account-dossier/{id}", c -> {
            JsonObject d = own(s, c, s.byId("dossiers", c.p("id")));
            if (!open(d)) {
                return StandInServer.affected(0);
            }
            d.add("status", item(6, "Đã hủy"));
            d.addProperty("cancelledDate", now());
            return StandInServer.affected(1);
        });

        // the iGate side: dossiers looked up by code, their processing steps and the rating of their officers
        s.route("GET", "ig/dossier", c -> {
            s.caller(c);
            String keyword = c.p("keyword") == null ? "" : c.p("keyword").trim().toLowerCase(Locale.ROOT);
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : s.all("dossiers")) {
                JsonObject d = e.getAsJsonObject();
                if (!keyword.isEmpty() && str(d, "code").toLowerCase(Locale.ROOT).contains(keyword)) {
                    JsonObject o = pick(d, "id", "code", "appointmentDate", "cancelledDate", "completedDate",
                            "returnedDate", "applicant");
                    o.add("dossierStatus", d.get("status"));
                    o.add("procedure", pick(s.byId("procedures", str(d, "procedureId")), "id", "name"));
                    items.add(o);
                }
            }
            if (items.isEmpty()) {
                throw new Fail(404, "Không tìm thấy hồ sơ");
            }
            return StandInServer.page(items, c.page(), c.p("size") == null ? 10 : Integer.parseInt(c.p("size")));
        });
        s.route("GET", "ig/dossier/{id}", c -> {
            s.caller(c);
            JsonObject d = s.byId("dossiers", c.p("id"));
            JsonObject p = s.byId("procedures", str(d, "procedureId"));
            JsonObject o = pick(d, "id", "code", "acceptedDate", "appliedDate", "appointmentDate", "cancelledDate",
                    "completedDate", "createdDate", "returnedDate", "applyMethod", "receivingAddress");
            o.add("applicant", d.get("applicant"));
            o.add("agency", pick(s.byId("idAgencies", str(d, "agencyId")), "id", "name"));
            o.add("dossierStatus", d.get("status"));
            o.add("dossierReceivingKind", d.get("receivingKind"));
            o.add("procedure", pick(p, "id", "name"));
            o.add("processingTime", p.get("processingTime"));
            JsonObject place = new JsonObject();
            place.addProperty("fullAddress", str(d, "receivingPlace"));
            place.addProperty("nationName", "Việt Nam");
            o.add("receivingPlace", place);
            return o;
        });
        s.route("GET", "ig/dossier/{id}/task", c -> {
            String who = s.caller(c);
            JsonObject d = s.byId("dossiers", c.p("id"));
            JsonObject o = pick(d, "id", "code");
            JsonArray tasks = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                JsonObject rating = rating(s, who, str(d, "id"), str(t.getAsJsonObject("assignee"), "id"));
                t.addProperty("available", rating == null);
                t.add("star", rating == null ? null : rating.get("star"));
                tasks.add(t);
            }
            o.add("task", tasks);
            return o;
        });
        s.route("GET", "ig/rating-officer", c -> {
            s.caller(c);
            String today = now();
            for (JsonElement e : s.all("ratingPeriods")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("status").getAsInt() == 1 && str(r, "startDate").compareTo(today) <= 0
                        && today.compareTo(str(r, "endDate")) <= 0) {
                    return r;
                }
            }
            throw new Fail(404, "Không có đợt đánh giá");
        });
        s.route("POST", "ig/officer-rating", c -> {
            String who = s.caller(c);
            if (who.isEmpty()) {
                throw new Fail(401, "Vui lòng đăng nhập");
            }
            JsonObject b = c.body.getAsJsonObject();
            String dossierId = str(b.getAsJsonObject("formData"), "profileNumber");
            String officerId = str(b.getAsJsonObject("officer"), "id");
            s.byId("dossiers", dossierId);
            if (rating(s, who, dossierId, officerId) != null) {
                throw new Fail(400, "Công chức này đã được đánh giá");
            }
            double points = 0;
            int chosen = 0;
            for (JsonElement detail : b.getAsJsonArray("detail")) {
                for (JsonElement e : detail.getAsJsonObject().getAsJsonArray("answer")) {
                    JsonObject answer = e.getAsJsonObject();
                    if (answer.has("chosen") && answer.get("chosen").getAsInt() == 1) {
                        points += answer.get("point").getAsDouble();
                        chosen++;
                    }
                }
            }
            JsonObject r = b.deepCopy();
            r.addProperty("id", StandInServer.newId());
            r.addProperty("account", who);
            r.addProperty("createdDate", now());
            r.addProperty("star", chosen == 0 ? null : (Integer) (int) Math.round(points / chosen));
            s.all("officerRatings").add(r);
            return AppRoutes.result(str(r, "id"));
        });
    }

    /** A page of {id, name} from {@code coll}, only the items whose {@code field} list holds {@code value} when given. */
    private static JsonObject list(StandInServer s, StandInServer.Call c, String coll, String field, String value) {
        s.caller(c);
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : s.all(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || o.getAsJsonArray(field).contains(new com.google.gson.JsonPrimitive(value))) {
                items.add(pick(o, "id", "name"));
            }
        }
        return StandInServer.page(items, c.page(), 50);
    }

    /** The rating {@code who} gave the officer of a dossier, or null. */
    private static JsonObject rating(StandInServer s, String who, String dossierId, String officerId) {
        for (JsonElement e : s.all("officerRatings")) {
            JsonObject r = e.getAsJsonObject();
            if (who.equals(str(r, "account")) && dossierId.equals(str(r.getAsJsonObject("formData"), "profileNumber"))
                    && String.valueOf(officerId).equals(str(r.getAsJsonObject("officer"), "id"))) {
                return r;
            }
        }
        return null;
    }

    /** The dossier, when it belongs to the caller's user. */
    private static JsonObject own(StandInServer s, StandInServer.Call c, JsonObject d) {
        JsonObject user = s.find("users", "username", s.caller(c));
        if (user == null || !str(user, "id").equals(str(d, "accountId"))) {
            throw new Fail(403, "Không có quyền với hồ sơ này");
        }
        return d;
    }

    /** Not yet handled: status 0 (waiting) or 1 (received). */
    private static boolean open(JsonObject d) {
        return d.getAsJsonObject("status").get("id").getAsInt() <= 1;
    }

    /** The forms of a dossier as it is read back, from the forms of a create or update request. */
    private static JsonArray forms(JsonArray request) {
        JsonArray out = new JsonArray();
        if (request == null) {
            return out;
        }
        for (JsonElement e : request) {
            JsonObject f = e.getAsJsonObject();
            JsonObject form = f.getAsJsonObject("procedureForm");
            JsonObject detail = f.getAsJsonObject("detail");
            JsonObject o = new JsonObject();
            o.addProperty("id", StandInServer.newId());
            o.addProperty("case", str(f.getAsJsonObject("case"), "id"));
            o.add("procedureFormId", form.get("id"));
            o.add("formName", form.get("name"));
            JsonObject requirement = new JsonObject();
            requirement.add("quantity", detail.get("quantity"));
            requirement.add("typeId", detail.getAsJsonObject("type").get("id"));
            requirement.add("typeName", detail.getAsJsonObject("type").get("name"));
            o.add("requirement", requirement);
            o.add("file", f.get("file"));
            out.add(o);
        }
        return out;
    }

    private static boolean is(JsonObject o, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(str(o, field));
    }

    private static String name(StandInServer s, String coll, String id) {
        return str(s.byId(coll, id), "name");
    }

    private static JsonObject ref(StandInServer s, String coll, String id) {
        return pick(s.byId(coll, id), "id", "name");
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject item(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    /** [{languageId: 228 (Vietnamese), name}] */
    private static JsonArray translate(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("languageId", 228);
        o.addProperty("name", name);
        return one(o);
    }

    private static JsonObject translated(JsonObject item) {
        JsonObject o = pick(item, "id");
        o.add("name", translate(str(item, "name")));
        return o;
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (from.has(f)) {
                o.add(f, from.get(f));
            }
        }
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date());
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }
}
