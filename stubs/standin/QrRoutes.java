// Stand-in server routes for the payment SDK's QR payments (see StandInServer and AppRoutes): a scanned code is
// checked against the codes the system issued (`qrCodes`: qrCode, amount, payable) before it is paid.
package standin;

import com.google.gson.JsonObject;

final class QrRoutes {
    private QrRoutes() {
    }

    static void register(StandInServer s) {
        // the check of a scanned code: issued by the system, still payable and asking this amount → its amount
        WalletRoutes.signedIn(s, "qrcode/checkQrCode", (c, b, u) -> {
            JsonObject qr = s.find("qrCodes", "qrCode", WalletRoutes.str(b, "qrCode"));
            if (qr == null || !qr.get("payable").getAsBoolean()
                    || !qr.get("amount").getAsString().equals(WalletRoutes.str(b, "amount"))) {
                return PayRoutes.wallet("01", "Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống.");
            }
            JsonObject o = PayRoutes.wallet("00", "Thành công");
            o.add("totalAmount", qr.get("amount"));
            return o;
        }, "qrCode", "amount");
    }
}
