// Stand-in server routes for the wallet's money movements (see WalletRoutes, whose session and envelope they use):
// transfers to another wallet or to a bank account (IBFT, checked first), cash-out to a linked bank, bank linking
// and the auto cash-in settings. Cash-in is a payment through the gateway (PayRoutes), which never pays.
package standin;

import static standin.WalletRoutes.answer;
import static standin.WalletRoutes.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class MoneyRoutes {
    private static final String DATE = "dd/MM/yyyy HH:mm:ss";
    /** The smallest amount a transfer or cash-out moves. */
    private static final long MIN_AMOUNT = 10000;

    private MoneyRoutes() {
    }

    static void register(StandInServer s) {
        // another wallet, by its phone number: free; the PIN confirms it
        WalletRoutes.signedIn(s, "transfer/transferWallet", (c, b, u) -> {
            JsonObject to = s.find("walletUsers", "phoneNumber", str(b, "receivePhone"));
            long amount = b.get("amount").getAsLong();
            String wrong = to == null || to == u ? "01" : refuse(s, u, b, amount, 0, 0, "TRANSFER", "maxTransferPerDay");
            if (wrong != null) {
                return fail(wrong);
            }
            to.addProperty("balance", to.get("balance").getAsLong() + amount);
            String content = str(b, "content");
            record(s, to, "TRANSFER", amount, 0, 0, content, u, to);
            return done(u, record(s, u, "TRANSFER", amount, 0, 0, content, u, to));
        }, "receivePhone", "amount", "content", "pin");
        // a bank account (AC) or card (CARD): the holder's name, the bank and the fee
        WalletRoutes.signedIn(s, "ibft/checkActiveFundTransferIbft", (c, b, u) -> {
            JsonObject account = account(s, b);
            String wrong = account == null ? "20" : refuse(s, u, null, b.get("transferAmount").getAsLong(),
                    fee("IBFT", s), 0, "TRANSFER_IBFT", "maxTransferPerDay");
            if (wrong != null) {
                return fail(wrong);
            }
            JsonObject d = new JsonObject();
            d.add("receiveFullName", account.get("fullName"));
            d.add("receiveBankCode", account.get("bankCode"));
            d.add("receiveBankName", s.find("payBanks", "bankCode", str(account, "bankCode")).get("bankName"));
            d.addProperty("feeAmount", fee("IBFT", s));
            return answer("00", d);
        }, "receiveType", "receiveAcc", "receiveBankCode", "transferAmount", "transferContent");
        WalletRoutes.signedIn(s, "ibft/transferIbft", (c, b, u) -> {
            JsonObject account = account(s, b);
            long amount = b.get("transferAmount").getAsLong();
            long fee = fee("IBFT", s);
            String wrong = account == null ? "20" : refuse(s, u, b, amount, fee, 0, "TRANSFER_IBFT", "maxTransferPerDay");
            if (wrong != null) {
                return fail(wrong);
            }
            return done(u, record(s, u, "TRANSFER_IBFT", amount, fee, 0, str(b, "transferContent"), u, account));
        }, "receiveType", "receiveAcc", "receiveBankCode", "transferAmount", "transferContent", "pin");
        // to one of the wallet's linked accounts (named by its masked number), within that bank's limit
        WalletRoutes.signedIn(s, "walletBank/cashOut", (c, b, u) -> {
            JsonObject linked = linked(s, u, str(b, "cardNumber"));
            long amount = b.get("amount").getAsLong();
            long fee = fee("CASH_OUT", s);
            String wrong = linked == null ? "101" : refuse(s, u, b, amount, fee, linked.get("bankId").getAsLong(),
                    "CASH_OUT", "maxCashOutPerDay");
            if (wrong != null) {
                return fail(wrong);
            }
            JsonObject t = record(s, u, "CASH_OUT", amount, fee, linked.get("bankId").getAsLong(),
                    "Rút tiền về " + str(linked, "code") + " " + str(linked, "cardNumber"), u, null);
            return done(u, t);
        }, "cardNumber", "amount", "pin");
        // a new account at one of the banks; the number is kept masked, as the bank answers it
        WalletRoutes.signedIn(s, "walletBank/linkBank", (c, b, u) -> {
            JsonObject bank = s.find("payBanks", "bankCode", str(b, "bankCode"));
            String number = str(b, "cardNumber").replaceAll("\\s", "");
            if (bank == null || !number.matches("\\d{8,19}")) {
                return answer("101", null);
            }
            String masked = number.substring(0, 6) + "******" + number.substring(number.length() - 4);
            if (linked(s, u, masked) != null) {
                return fail("21");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", s.all("walletLinkedBanks").size() + 1);
            a.add("walletId", u.get("walletId"));
            a.addProperty("bankId", indexOf(s, bank) + 1);
            a.add("code", bank.get("bankCode"));
            a.add("bankName", bank.get("bankName"));
            a.addProperty("cardNumber", masked);
            a.addProperty("type", 3);
            s.all("walletLinkedBanks").add(a);
            return answer("00", a);
        }, "bankCode", "cardNumber");
        // status 1: cash in amount from the linked account whenever the balance falls under minWallet; 0: stop
        WalletRoutes.signedIn(s, "autoCashin/registerAutoCashIn", (c, b, u) -> {
            JsonObject linked = linked(s, u, str(b, "cardNumber"));
            if (linked == null || b.get("amount").getAsLong() < MIN_AMOUNT) {
                return answer("101", null);
            }
            JsonObject auto = new JsonObject();
            auto.add("bankId", linked.get("bankId"));
            auto.add("bankCode", linked.get("code"));
            auto.add("cardNumber", linked.get("cardNumber"));
            auto.addProperty("minWallet", b.get("minWallet").getAsLong());
            auto.addProperty("amount", b.get("amount").getAsLong());
            auto.addProperty("status", b.get("status").getAsInt());
            u.add("autoCashIn", auto);
            JsonObject d = new JsonObject();
            d.add("info", auto);
            return answer("00", d);
        }, "cardNumber", "minWallet", "amount", "status");
    }

    /**
     * Why the wallet may not move amount (+ fee): "13" wrong PIN (when the body carries one to check), "05" under
     * the smallest amount or over what is left of today's limit of the wallet level (at the bank for bankId ≠ 0),
     * "04" more than the balance; null when it may.
     */
    static String refuse(StandInServer s, JsonObject u, JsonObject pinBody, long amount, long fee, long bankId,
                                 String type, String limitField) {
        if (pinBody != null && !str(u, "pin").equals(str(pinBody, "pin"))) {
            return "13";
        }
        long limit = 0;
        for (JsonElement e : s.all("walletFeeLimits")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("bankId").getAsLong() == bankId && str(l, "walletLevel").equals(str(u, "walletLevel"))) {
                limit = l.get(limitField).getAsLong();
            }
        }
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        for (JsonElement e : s.all("walletTransactions")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "walletId").equals(str(u, "walletId")) && str(t, "type").equals(type)
                    && str(t, "createDate").startsWith(today) && str(t, "sendWalletUser").equals(str(u, "phoneNumber"))) {
                limit -= t.get("amount").getAsLong();
            }
        }
        if (amount < MIN_AMOUNT || amount > limit) {
            return "05";
        }
        return amount + fee > u.get("balance").getAsLong() ? "04" : null;
    }

    /** Takes amount + fee from the wallet and records the transaction of the wallet {@code of}. */
    static JsonObject record(StandInServer s, JsonObject of, String type, long amount, long fee, long bankId,
                                     String description, JsonObject from, JsonObject to) {
        if (of == from) {
            from.addProperty("balance", from.get("balance").getAsLong() - amount - fee);
        }
        JsonObject t = new JsonObject();
        t.addProperty("transactionId", "TX" + System.nanoTime());
        t.add("walletId", of.get("walletId"));
        t.addProperty("type", type.equals("TRANSFER_IBFT") ? "TRANSFER" : type);
        t.addProperty("transactionStatus", "0");
        t.addProperty("createDate", new SimpleDateFormat(DATE).format(new Date()));
        t.addProperty("description", description);
        t.addProperty("detail", type + "#" + (to == null ? "" : str(to, "phoneNumber") + str(to, "accountNumber")));
        t.addProperty("amount", amount);
        t.addProperty("fee", fee);
        t.addProperty("finalAmount", amount + fee);
        t.addProperty("bankId", bankId);
        t.addProperty("sendWalletUser", str(from, "phoneNumber"));
        t.addProperty("sentName", str(from, "name"));
        t.addProperty("receiveWalletUser", to == null ? "" : str(to, "phoneNumber"));
        t.addProperty("receiveName", to == null ? "" : str(to, "name") + str(to, "fullName"));
        if (!type.equals(str(t, "type"))) {
            t.addProperty("ibftType", type);
        }
        s.all("walletTransactions").add(t);
        return t;
    }

    static JsonObject done(JsonObject u, JsonObject t) {
        JsonObject d = new JsonObject();
        d.add("transactionId", t.get("transactionId"));
        d.add("fee", t.get("fee"));
        d.add("remainBalance", u.get("balance"));
        return answer("00", d);
    }

    private static JsonObject account(StandInServer s, JsonObject b) {
        for (JsonElement e : s.all("ibftAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "receiveType").equals(str(b, "receiveType")) && str(a, "accountNumber").equals(str(b, "receiveAcc"))
                    && (str(b, "receiveBankCode").isEmpty() || str(a, "bankCode").equals(str(b, "receiveBankCode")))) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject linked(StandInServer s, JsonObject u, String cardNumber) {
        for (JsonObject a : WalletRoutes.linked(s, u)) {
            if (str(a, "cardNumber").equals(cardNumber)) {
                return a;
            }
        }
        return null;
    }

    private static int indexOf(StandInServer s, JsonObject bank) {
        int i = 0;
        while (!s.all("payBanks").get(i).equals(bank)) {
            i++;
        }
        return i;
    }

    private static long fee(String type, StandInServer s) {
        JsonObject f = s.find("moneyFees", "type", type);
        return f == null ? 0 : f.get("fee").getAsLong();
    }

    static JsonObject fail(String code) {
        JsonObject o = answer(code, null);
        String text = code.equals("04") ? "Số dư ví không đủ để thực hiện giao dịch"
                : code.equals("05") ? "Giao dịch vượt quá hạn mức cho phép"
                : code.equals("20") ? "Không tìm thấy tài khoản nhận"
                : code.equals("21") ? "Tài khoản đã được liên kết với ví" : null;
        if (text != null) {
            o.addProperty("errorDescription", text);
        }
        return o;
    }
}
