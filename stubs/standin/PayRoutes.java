// Stand-in server routes for the payment SDK's billing gateway, payment gateway and gateway pages (see StandInServer
// and AppRoutes). Bills are looked up from the store, transactions are created, and their status never becomes paid.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import standin.StandInServer.Fail;

final class PayRoutes {
    /** The paths of both SDK hosts (payment gateway and billing gateway) start with this. */
    private static final String GW = "rest/appgw/v1.0.0/";
    private static final String[] ORDER_FIELDS = {"amount", "bankCode", "channelId", "currencyCode", "serviceId",
            "serviceProviderId", "transactionDetail", "userId", "walletId", "tokenRefresh", "deviceInfo"};
    /** The signing key the SDK shares (HidingUtil stand-in), read once when the server starts. */
    private static String key = "";

    private PayRoutes() {
    }

    static void register(StandInServer s) {
        key = System.getProperty("citizens.sdk.masKey", "");
        // bill inquiries by customer code and provider: ElectricServiceCommon signs a null field as "null",
        // Common.post as ""
        s.route("POST", GW + "bill/inquire", c -> inquire(s, c.body.getAsJsonObject(), "null"));
        s.route("POST", GW + "bill/inquireToCoreApp", c -> inquire(s, c.body.getAsJsonObject(), ""));
        s.route("POST", GW + "bill/getListWaterCompany", c -> {
            if (!signed(c.body.getAsJsonObject(), "", "action", "version")) {
                return billing("99", "Chữ ký không hợp lệ");
            }
            JsonObject o = billing("00", "Thành công");
            o.add("listWaterCompany", s.all("waterCompanies"));
            return o;
        });
        s.route("POST", GW + "bank/getListBank", c -> {
            JsonObject b = c.body.getAsJsonObject();
            if (!signed(b, "", "status")) {
                return wallet("06", "Chữ ký không hợp lệ");
            }
            int status = Integer.parseInt(text(b, "status", "-99"));
            JsonArray banks = new JsonArray();
            for (JsonElement e : s.all("payBanks")) {
                if (status == -99 || e.getAsJsonObject().get("status").getAsInt() == status) {
                    banks.add(e);
                }
            }
            JsonObject o = wallet("00", "Thành công");
            o.add("listBank", banks);
            return o;
        });

        // orders: stored with status "1" (not yet known), answered with the gateway page to open
        for (String kind : new String[]{"createTransaction", "createTransactionMerchant"}) {
            s.route("POST", GW + "service/" + kind, c -> {
                JsonObject b = c.body.getAsJsonObject();
                if (!signed(b, "null", ORDER_FIELDS)) {
                    return wallet("06", "Chữ ký không hợp lệ");
                }
                JsonObject order = b.deepCopy();
                order.remove("secureCode");
                order.addProperty("kind", kind);
                order.addProperty("merchantOrderId", StandInServer.newId());
                order.addProperty("transactionId", String.valueOf(System.currentTimeMillis()));
                order.addProperty("status", "1");
                s.all("payOrders").add(order);
                JsonObject o = wallet("00", "Thành công");
                o.add("merchantOrderId", order.get("merchantOrderId"));
                o.addProperty("urlRedirect", s.url() + "paymentgw/pay/" + order.get("merchantOrderId").getAsString());
                return o;
            });
        }
        s.route("POST", GW + "payment/checkTransactionStatus", c -> {
            JsonObject b = c.body.getAsJsonObject();
            if (!signed(b, "null", "merchantOrderId")) {
                return wallet("06", "Chữ ký không hợp lệ");
            }
            JsonObject order = s.find("payOrders", "merchantOrderId", String.valueOf(text(b, "merchantOrderId", "")));
            if (order == null) {
                return wallet("01", "Không tìm thấy giao dịch");
            }
            JsonObject o = wallet("00", "Thành công");
            for (String f : new String[]{"merchantOrderId", "status", "transactionId"}) {
                o.add(f, order.get(f));
            }
            o.addProperty("responseData", "");
            return o;
        });

        // the gateway page: paying hands the order on (pending "98", never paid), cancelling fails it ("3");
        // both lead to the end pages the checkout's WebView watches
        s.route("GET", "paymentgw/pay/{id}", c -> {
            JsonObject order = order(s, c.p("id"));
            String id = c.p("id");
            return html("Cổng thanh toán", "<p>Dịch vụ: " + text(order, "serviceId", "") + "</p><p>Số tiền: "
                    + String.format("%,d", order.get("amount").getAsLong()).replace(',', '.') + "đ</p><p>Ngân hàng: "
                    + text(order, "bankCode", "") + "</p><a id=\"pay\" href=\"" + s.url() + "paymentgw/confirm/" + id
                    + "\">Thanh toán</a> <a id=\"cancel\" href=\"" + s.url() + "paymentgw/cancel/" + id
                    + "\">Hủy giao dịch</a>");
        });
        s.route("GET", "paymentgw/confirm/{id}", c -> leave(s, c.p("id"), "98", "success.html"));
        s.route("GET", "paymentgw/cancel/{id}", c -> leave(s, c.p("id"), "3", "fail.html"));
        s.route("GET", "paymentgw/success.html", c -> html("Thanh toán", "<p>Giao dịch đang được xử lý</p>"));
        s.route("GET", "paymentgw/fail.html", c -> html("Thanh toán", "<p>Giao dịch không thành công</p>"));
    }

    /** One customer's bill at a provider; no bill = "00" with billAmount "0"; an unknown code = "01". */
    private static JsonObject inquire(StandInServer s, JsonObject b, String missing) throws Exception {
        if (!signed(b, missing, "action", "version", "customerId", "serviceId", "serviceProviderId")) {
            return billing("99", "Chữ ký không hợp lệ");
        }
        JsonObject customer = null;
        for (JsonElement e : s.all("payCustomers")) {
            JsonObject k = e.getAsJsonObject();
            if (k.get("serviceId").getAsString().equals(text(b, "serviceId", ""))
                    && k.get("serviceProviderId").getAsString().equalsIgnoreCase(text(b, "serviceProviderId", ""))
                    && k.get("customerId").getAsString().equalsIgnoreCase(text(b, "customerId", "").trim())) {
                customer = k;
            }
        }
        if (customer == null) {
            return billing("01", "Không tìm thấy thông tin khách hàng");
        }
        String name = customer.get("name").getAsString();
        long amount = 0;
        for (JsonElement p : customer.getAsJsonArray("periods")) {
            amount += p.getAsJsonObject().get("periodAmount").getAsLong();
        }
        JsonObject o = billing("00", text(customer, "description", "Thành công"));
        o.addProperty("transRequestId", text(b, "transRequestId", ""));
        o.addProperty("transResponseId", StandInServer.newId());
        o.add("serviceId", customer.get("serviceId"));
        o.add("serviceProviderCode", customer.get("serviceProviderId"));
        o.add("partnerConnection", customer.get("serviceProviderId"));
        o.add("paymentCode", customer.get("customerId"));
        o.add("customerId", customer.get("customerId"));
        o.addProperty("nameCustomer", name);
        o.addProperty("customerName", name);
        o.add("addressCustomer", customer.get("address"));
        o.addProperty("billAmount", String.valueOf(amount));
        o.add("billDetails", customer.get("periods"));
        if (customer.has("className")) {
            o.addProperty("options", "Họ tên: " + name + " - Lớp: " + customer.get("className").getAsString()
                    + " - Trường: " + customer.get("schoolName").getAsString());
            JsonObject student = new JsonObject();
            student.add("studentCode", customer.get("customerId"));
            student.addProperty("studentName", name);
            student.add("className", customer.get("className"));
            student.add("schoolName", customer.get("schoolName"));
            o.add("student", student);
        } else {
            o.addProperty("options", "Họ tên: " + name + " - Địa chỉ: " + customer.get("address").getAsString());
        }
        return o;
    }

    /** Sets the order's status and leads to the end page, as the gateway's redirect would. */
    private static StandInServer.Reply leave(StandInServer s, String id, String status, String page) {
        order(s, id).addProperty("status", status);
        String next = s.url() + "paymentgw/" + page + "?merchantOrderId=" + id;
        return html("Cổng thanh toán", "<meta http-equiv=\"refresh\" content=\"0;url=" + next + "\"><a id=\"next\" href=\""
                + next + "\">Tiếp tục</a>");
    }

    private static JsonObject order(StandInServer s, String id) {
        JsonObject order = s.find("payOrders", "merchantOrderId", id);
        if (order == null) {
            throw new Fail(404, "Không tìm thấy giao dịch " + id);
        }
        return order;
    }

    /** The request's secureCode is sha256 of the fields' values and the key, joined with "|". */
    static boolean signed(JsonObject b, String missing, String... fields) throws Exception {
        StringBuilder content = new StringBuilder();
        for (String f : fields) {
            content.append(text(b, f, missing)).append('|');
        }
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(content.append(key).toString()
                .getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte x : hash) {
            hex.append(String.format("%02x", x));
        }
        return hex.toString().equals(text(b, "secureCode", ""));
    }

    static String text(JsonObject o, String field, String missing) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? missing : v.getAsString();
    }

    static JsonObject billing(String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", code);
        o.addProperty("description", description);
        return o;
    }

    static JsonObject wallet(String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorDescription", description);
        return o;
    }

    static StandInServer.Reply html(String title, String body) {
        return StandInServer.raw(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8), "text/html");
    }
}
