// Stand-in server routes for the QR promotion (lì xì): money from the signed-in wallet to another wallet, asked with
// the receiver and amount (an OTP is sent to the sender) and confirmed with that OTP. Limits as for a transfer.
package standin;

import static standin.WalletRoutes.answer;
import static standin.WalletRoutes.str;

import com.google.gson.JsonObject;

final class QrPromotionRoutes {
    private static final String PURPOSE = "QR_PROMOTION";

    private QrPromotionRoutes() {
    }

    static void register(StandInServer s) {
        // "00" data{otpId, receiveName} · "01" no such wallet (or the sender's own) · "05" amount · "04" balance
        WalletRoutes.signedIn(s, "qrPromotion/sendOtp", (c, b, u) -> {
            JsonObject to = s.find("walletUsers", "phoneNumber", str(b, "receivePhone"));
            String wrong = to == null || to == u ? "01"
                    : MoneyRoutes.refuse(s, u, null, b.get("amount").getAsLong(), 0, 0, "TRANSFER", "maxTransferPerDay");
            if (wrong != null) {
                return MoneyRoutes.fail(wrong);
            }
            JsonObject d = new JsonObject();
            d.add("otpId", WalletRoutes.newOtp(s, str(u, "phoneNumber"), PURPOSE, "", str(u, "otp")).get("otpId"));
            d.add("receiveName", to.get("name"));
            return answer("00", d);
        }, "receivePhone", "amount");
        // "00" data{transactionId, fee, remainBalance} · "06" wrong OTP · "07" expired/used · as above
        WalletRoutes.signedIn(s, "qrPromotion/transfer", (c, b, u) -> {
            JsonObject otp = s.find("walletOtps", "otpId", str(b, "otpId"));
            boolean mine = otp != null && str(otp, "phoneNumber").equals(str(u, "phoneNumber"))
                    && str(otp, "purpose").equals(PURPOSE);
            String wrong = WalletRoutes.check(mine ? otp : null, str(b, "otp"));
            if (wrong != null) {
                return answer(wrong, null);
            }
            otp.addProperty("used", true);
            JsonObject to = s.find("walletUsers", "phoneNumber", str(b, "receivePhone"));
            long amount = b.get("amount").getAsLong();
            wrong = to == null || to == u ? "01" : MoneyRoutes.refuse(s, u, null, amount, 0, 0, "TRANSFER", "maxTransferPerDay");
            if (wrong != null) {
                return MoneyRoutes.fail(wrong);
            }
            to.addProperty("balance", to.get("balance").getAsLong() + amount);
            MoneyRoutes.record(s, to, "TRANSFER", amount, 0, 0, "Lì xì QR", u, to);
            return MoneyRoutes.done(u, MoneyRoutes.record(s, u, "TRANSFER", amount, 0, 0, "Lì xì QR", u, to));
        }, "otpId", "otp", "receivePhone", "amount");
    }
}
