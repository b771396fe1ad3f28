// Stand-in server routes for the SDK's loan and insurance services (see StandInServer and AppRoutes): contract
// inquiries of consumer-finance loans and insurance premiums (store `financeContracts`) and PVI insurance fees (store
// `pviFees`). Payments go through PayRoutes' checkout, which never pays.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class InsuranceRoutes {
    private static final String GW = "rest/appgw/v1.0.0/";
    /** Persons one fee may cover. */
    private static final int MAX_PERSONS = 20;

    private InsuranceRoutes() {
    }

    static void register(StandInServer s) {
        s.route("POST", GW + "finance/inquire", c -> inquire(s, c.body.getAsJsonObject()));
        s.route("POST", GW + "pvi/getFee", c -> fee(s, c.body.getAsJsonObject()));
    }

    /**
     * The amount due on a contract at a provider, with the holder in `options` ("Họ tên: … - CMND: … - Ngày đến hạn:
     * … - Số tiền tối thiểu: … VND" for a loan; an insurance contract has no id number nor minimum); unknown = "01".
     */
    private static JsonObject inquire(StandInServer s, JsonObject b) throws Exception {
        if (!PayRoutes.signed(b, "", "action", "version", "customerId", "serviceId", "serviceProviderId")) {
            return PayRoutes.billing("99", "Chữ ký không hợp lệ");
        }
        JsonObject contract = null;
        for (JsonElement e : s.all("financeContracts")) {
            JsonObject k = e.getAsJsonObject();
            if (k.get("serviceId").getAsString().equals(PayRoutes.text(b, "serviceId", ""))
                    && k.get("serviceProviderId").getAsString().equalsIgnoreCase(PayRoutes.text(b, "serviceProviderId", ""))
                    && k.get("customerId").getAsString().equalsIgnoreCase(PayRoutes.text(b, "customerId", "").trim())) {
                contract = k;
            }
        }
        if (contract == null) {
            return PayRoutes.billing("01", "Không tìm thấy thông tin khách hàng");
        }
        String name = contract.get("name").getAsString();
        String options = "Họ tên: " + name;
        if (contract.has("idNumber")) {
            options += " - CMND: " + contract.get("idNumber").getAsString();
        }
        options += " - Ngày đến hạn: " + contract.get("dueDate").getAsString();
        if (contract.has("minAmount")) {
            options += " - Số tiền tối thiểu: " + String.format(Locale.US, "%,d", contract.get("minAmount").getAsLong()) + " VND";
        }
        JsonObject o = PayRoutes.billing("00", "Thành công");
        o.addProperty("transRequestId", PayRoutes.text(b, "transRequestId", ""));
        o.addProperty("transResponseId", StandInServer.newId());
        o.add("serviceId", contract.get("serviceId"));
        o.add("paymentCode", contract.get("customerId"));
        o.add("customerId", contract.get("customerId"));
        o.addProperty("customerName", name);
        o.addProperty("billAmount", contract.get("amount").getAsString());
        o.addProperty("options", options);
        return o;
    }

    /** The fee of `total` persons insured for `money` under fee type 1 (personal) or 2 (hospital): first + other × (total - 1). */
    private static JsonObject fee(StandInServer s, JsonObject b) throws Exception {
        if (!PayRoutes.signed(b, "", "money", "total", "feeType")) {
            return PayRoutes.wallet("101", "Dữ liệu gửi lên không hợp lệ");
        }
        int total = b.has("total") ? b.get("total").getAsInt() : 0;
        for (JsonElement e : s.all("pviFees")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("feeType").getAsString().equals(PayRoutes.text(b, "feeType", ""))
                    && f.get("money").getAsString().equals(PayRoutes.text(b, "money", ""))
                    && total >= 1 && total <= MAX_PERSONS) {
                JsonObject o = PayRoutes.wallet("00", "Thành công");
                o.addProperty("feeValue", f.get("first").getAsLong() + f.get("other").getAsLong() * (total - 1));
                return o;
            }
        }
        return PayRoutes.wallet("101", "Dữ liệu gửi lên không hợp lệ");
    }
}
