// Stand-in server routes for the payment SDK's wallet (see StandInServer and AppRoutes): sign-in with new-device
// OTP, sign-up, forgotten password, profile, PIN, limits, linked banks, history, notifications, the service
// configuration and eKYC, on the SDK's wallet gateway paths. Requests are signed like utils/Common.post signs them.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import vn.vnptpay.utils.HidingUtil;

final class WalletRoutes {
    private static final String GATEWAY = "rest/appgw/v1.0.0/";
    /** Seconds a token and an OTP stay valid. */
    private static final long TOKEN_LIFE = 1800;
    private static final long OTP_LIFE = 300;
    private static final String NOTE_DATE = "dd/MM/yyyy HH:mm";
    private static final Map<String, String> TEXTS = new HashMap<>();

    static {
        String[] texts = {"00", "Thành công", "01", "Số điện thoại chưa đăng ký ví", "02", "Mật khẩu không đúng",
                "03", "Tài khoản ví đang bị khóa", "06", "Mã OTP không đúng", "07", "Mã OTP đã hết hạn",
                "08", "Số CMND/CCCD đã được sử dụng cho ví khác", "09", "Email đã được sử dụng cho ví khác",
                "10", "Số điện thoại đã đăng ký ví", "12", "Mã giới thiệu không tồn tại", "13", "Mã PIN không đúng",
                "14", "Ví chưa có thẻ trả trước", "101", "Dữ liệu gửi lên không hợp lệ",
                "111", "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại",
                "112", "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại",
                "138", "Mã OTP đã được gửi tới số điện thoại của bạn", "139", "Vui lòng xác nhận qua email đã đăng ký",
                "900", "Tài khoản đã đăng nhập trên thiết bị khác",
                "901", "Vui lòng nhập mã OTP để đăng nhập trên thiết bị mới",
                "902", "Vui lòng nhập mã OTP để đăng nhập trên thiết bị mới"};
        for (int i = 0; i < texts.length; i += 2) {
            TEXTS.put(texts[i], texts[i + 1]);
        }
    }

    /** A route's work: the signed body and the signed-in user (null on the paths open to everyone). */
    interface Handler {
        JsonObject handle(StandInServer.Call c, JsonObject b, JsonObject u) throws Exception;
    }

    private WalletRoutes() {
    }

    static void register(StandInServer s) {
        // sign-in
        open(s, "walletUser/checkPhoneNumber", (c, b, u) -> {
            JsonObject w = user(s, b);
            JsonObject d = new JsonObject();
            d.addProperty("isPhoneExisted", w != null);
            d.addProperty("name", w == null ? "" : str(w, "name"));
            d.addProperty("avatarUrl", w == null ? "" : str(w, "avatarUrl"));
            return answer("00", d);
        }, "phoneNumber");
        open(s, "walletUser/login", (c, b, u) -> {
            JsonObject w = user(s, b);
            if (w == null || w.get("status").getAsInt() != 1) {
                return answer(w == null ? "01" : "03", null);
            }
            if (!str(w, "password").equals(str(b, "password"))) {
                return answer("02", null);
            }
            String device = str(b, "deviceId");
            if (!w.getAsJsonArray("deviceIds").contains(new JsonPrimitive(device))) {
                for (JsonElement e : s.all("walletOtps")) {
                    JsonObject o = e.getAsJsonObject();
                    if (str(o, "purpose").equals("DEVICE") && str(o, "phoneNumber").equals(str(w, "phoneNumber"))
                            && str(o, "deviceId").equals(device) && usable(o)) {
                        return answer("902", otpId(o));
                    }
                }
                return answer("901", otpId(newOtp(s, str(w, "phoneNumber"), "DEVICE", device, str(w, "otp"))));
            }
            return signIn(s, w, device);
        }, "phoneNumber", "password", "deviceId");
        open(s, "walletUser/validateOtpForChangeDevice", (c, b, u) -> {
            JsonObject o = otp(s, b, str(b, "phoneNumber"), "DEVICE");
            String wrong = check(o, str(b, "otp"));
            if (wrong != null) {
                return answer(wrong, null);
            }
            o.addProperty("used", true);
            JsonObject w = user(s, b);
            w.getAsJsonArray("deviceIds").add(str(o, "deviceId"));
            return signIn(s, w, str(o, "deviceId"));
        }, "phoneNumber", "otpId", "otp", "deviceId");

        // forgotten password: 139 when the user has a verified e-mail (the user picks SMS or e-mail), else 138 (SMS)
        open(s, "walletUser/checkPhoneForResetPassword", (c, b, u) -> {
            JsonObject w = user(s, b);
            if (w == null) {
                return answer("01", null);
            }
            if (w.get("verifyEmailStatus").getAsInt() == 1 && !str(w, "email").isEmpty()) {
                JsonObject d = new JsonObject();
                d.addProperty("email", str(w, "email"));
                return answer("139", d);
            }
            return answer("138", otpId(newOtp(s, str(w, "phoneNumber"), "RESET", "", str(w, "otp"))));
        }, "phoneNumber");
        open(s, "walletUser/sendOtpForResetPassword", (c, b, u) -> {
            JsonObject w = user(s, b);
            return w == null ? answer("01", null)
                    : answer("00", otpId(newOtp(s, str(w, "phoneNumber"), "RESET", "", str(w, "otp"))));
        }, "phoneNumber", "otpType");
        open(s, "walletUser/validateOtpForResetPassword", (c, b, u) -> {
            JsonObject o = otp(s, b, str(b, "phoneNumber"), "RESET");
            String wrong = check(o, str(b, "otp"));
            return wrong != null ? answer(wrong, null) : answer("00", otpId(o));
        }, "phoneNumber", "otpId", "otp");
        open(s, "walletUser/resetPassword", (c, b, u) -> {
            JsonObject o = otp(s, b, str(b, "phoneNumber"), "RESET");
            if (o == null || !o.get("verified").getAsBoolean() || !usable(o)) {
                return answer("07", null);
            }
            o.addProperty("used", true);
            user(s, b).addProperty("password", str(b, "password"));
            return answer("00", null);
        }, "phoneNumber", "otpId", "password");

        // sign-up: OTP to the phone, then the new wallet
        open(s, "walletUser/getOtpForRegister", (c, b, u) -> {
            if (user(s, b) != null) {
                return answer("10", null);
            }
            String code = String.format("%06d", new Random().nextInt(1000000));
            return answer("00", otpId(newOtp(s, str(b, "phoneNumber"), "REGISTER", "", code)));
        }, "phoneNumber");
        open(s, "walletUser/validateOtpForRegister", (c, b, u) -> {
            JsonObject o = otp(s, b, str(b, "phoneNumber"), "REGISTER");
            String wrong = check(o, str(b, "otp"));
            if (wrong != null) {
                return answer(wrong, null);
            }
            o.addProperty("used", true);
            JsonObject signup = new JsonObject();
            signup.addProperty("userTempId", StandInServer.newId());
            signup.addProperty("phoneNumber", str(b, "phoneNumber"));
            signup.addProperty("otp", str(o, "code"));
            s.all("walletSignups").add(signup);
            JsonObject d = new JsonObject();
            d.addProperty("userTempId", str(signup, "userTempId"));
            return answer("00", d);
        }, "phoneNumber", "otpId", "otp");
        open(s, "walletUser/register", (c, b, u) -> {
            JsonObject signup = s.find("walletSignups", "userTempId", str(b, "userTempId"));
            if (signup == null || !str(signup, "phoneNumber").equals(str(b, "phoneNumber"))) {
                return answer("07", null);
            }
            if (user(s, b) != null) {
                return answer("10", null);
            }
            if (taken(s, "idNumber", str(b, "idNumber"), null)) {
                return answer("08", null);
            }
            JsonObject referrer = s.find("walletUsers", "referralCode", str(b, "referralCode"));
            if (!str(b, "referralCode").isEmpty() && referrer == null) {
                return answer("12", null);
            }
            long id = 0;
            long walletId = 0;
            for (JsonElement e : s.all("walletUsers")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
                walletId = Math.max(walletId, e.getAsJsonObject().get("walletId").getAsLong());
            }
            JsonObject w = JsonParser.parseString("{pin:'', email:'', verifyEmailStatus:0, verifyIdNumber:0, sex:1,"
                    + " dob:'', address:'', avatarUrl:'', kycStatus:0, walletLevel:'1', status:1, balance:0,"
                    + " prepaidBalance:0, cardToken:'', referralCode:'', autoCashIn:null, appToken:''}").getAsJsonObject();
            w.addProperty("id", id + 1);
            w.addProperty("customerInfoId", id + 1);
            w.addProperty("walletId", walletId + 1);
            w.addProperty("phoneNumber", str(b, "phoneNumber"));
            w.addProperty("password", str(b, "password"));
            w.addProperty("otp", str(signup, "otp"));
            w.add("deviceIds", new JsonArray());
            w.getAsJsonArray("deviceIds").add(str(b, "deviceId"));
            w.addProperty("name", str(b, "fullName"));
            w.addProperty("idNumber", str(b, "idNumber"));
            w.addProperty("referredBy", referrer == null ? "" : str(referrer, "phoneNumber"));
            s.all("walletUsers").add(w);
            s.all("walletSignups").remove(signup);
            return signIn(s, w, str(b, "deviceId"));
        }, "userTempId", "phoneNumber", "fullName", "idNumber", "password", "deviceId", "referralCode");
        open(s, "walletUser/checkReferralCode", (c, b, u) -> {
            JsonObject w = str(b, "referralCode").isEmpty() ? null
                    : s.find("walletUsers", "referralCode", str(b, "referralCode"));
            if (w == null) {
                return answer("12", null);
            }
            JsonObject d = new JsonObject();
            d.addProperty("name", str(w, "name"));
            d.addProperty("phoneNumber", str(w, "phoneNumber"));
            return answer("00", d);
        }, "referralCode");
        // the name known for a phone number, in the wallet or outside it
        open(s, "walletUser/checkInfoBigData", (c, b, u) -> {
            JsonObject w = user(s, b);
            JsonObject known = w != null ? w : s.find("walletBigData", "phoneNumber", str(b, "phoneNumber"));
            JsonObject o = answer(known == null ? "01" : "00", null);
            o.addProperty("fullName", known == null ? "" : str(known, w != null ? "name" : "fullName"));
            return o;
        }, "phoneNumber");

        // profile
        signedIn(s, "walletUser/getUserInfo", (c, b, u) -> answer("00", walletInfor(s, u)), "phoneNumber");
        signedIn(s, "walletUser/updateUserInfo", (c, b, u) -> {
            if (taken(s, "idNumber", str(b, "idNumber"), u)) {
                return answer("08", null);
            }
            if (taken(s, "email", str(b, "email"), u)) {
                return answer("09", null);
            }
            if (!str(b, "email").equals(str(u, "email"))) {
                u.addProperty("verifyEmailStatus", 0);
            }
            u.addProperty("email", str(b, "email"));
            u.addProperty("name", str(b, "fullName"));
            u.addProperty("idNumber", str(b, "idNumber"));
            u.addProperty("dob", str(b, "birthday"));
            u.addProperty("sex", "0".equals(str(b, "sex")) ? 0 : 1);
            u.addProperty("address", str(b, "address"));
            return answer("00", walletInfor(s, u));
        }, "phoneNumber", "email", "fullName", "idNumber", "birthday", "sex", "address");
        // an empty otpId mails a code to the user's e-mail; otpId with the code (additionalInfo) verifies it
        signedIn(s, "walletUser/activeEmail", (c, b, u) -> {
            if (!str(b, "walletUserId").equals(str(u, "id")) || str(u, "email").isEmpty()) {
                return answer("101", null);
            }
            if (str(b, "otpId").isEmpty()) {
                return answer("00", otpId(newOtp(s, str(u, "phoneNumber"), "EMAIL", "", str(u, "otp"))));
            }
            JsonObject o = otp(s, b, str(u, "phoneNumber"), "EMAIL");
            String wrong = check(o, str(b, "additionalInfo"));
            if (wrong != null) {
                return answer(wrong, null);
            }
            o.addProperty("used", true);
            u.addProperty("verifyEmailStatus", 1);
            return answer("00", walletInfor(s, u));
        }, "walletUserId", "otpId", "additionalInfo");
        signedIn(s, "walletUser/updateIdNumberAndName", (c, b, u) -> {
            if (taken(s, "idNumber", str(b, "idNumber"), u)) {
                return answer("08", null);
            }
            u.addProperty("idNumber", str(b, "idNumber"));
            u.addProperty("name", str(b, "name"));
            JsonObject d = new JsonObject();
            d.addProperty("idNumber", str(u, "idNumber"));
            d.addProperty("name", str(u, "name"));
            return answer("00", d);
        }, "phoneNumber", "name", "walletUserId", "idNumber");

        // password and PIN
        signedIn(s, "walletUser/changePassword", (c, b, u) ->
                replace(u, "password", str(b, "oldPassword"), str(b, "newPassword"), "02"),
                "phoneNumber", "oldPassword", "newPassword");
        signedIn(s, "walletUser/createPin", (c, b, u) -> {
            if (!str(u, "password").equals(str(b, "password"))) {
                return answer("02", null);
            }
            u.addProperty("pin", str(b, "pin"));
            return answer("00", null);
        }, "phoneNumber", "password", "pin");
        signedIn(s, "walletUser/checkPin", (c, b, u) ->
                answer(str(u, "pin").equals(str(b, "pin")) ? "00" : "13", null), "phoneNumber", "pin");
        signedIn(s, "walletUser/changePin", (c, b, u) ->
                replace(u, "pin", str(b, "oldPin"), str(b, "newPin"), "13"), "phoneNumber", "oldPin", "newPin");

        // notifications
        open(s, "notification/updateFireBaseToken", (c, b, u) -> {
            JsonObject w = s.find("walletUsers", "phoneNumber", str(b, "msisdn"));
            if (w != null) {
                w.addProperty("appToken", str(b, "appToken"));
            }
            return answer(w == null ? "01" : "00", null);
        }, "msisdn", "appToken");
        signedIn(s, "notification/getListNotification", (c, b, u) -> {
            List<JsonObject> mine = notifications(s, u);
            JsonArray list = new JsonArray();
            for (JsonObject n : mine) {
                JsonObject copy = dated(n, NOTE_DATE);
                copy.remove("phoneNumber");
                list.add(copy);
            }
            JsonObject d = new JsonObject();
            d.add("listNotification", list);
            d.addProperty("totalUnread", unread(mine));
            return answer("00", d);
        }, "phoneNumber");
        signedIn(s, "notification/readNotification", (c, b, u) -> {
            List<JsonObject> mine = notifications(s, u);
            for (JsonObject n : mine) {
                if (str(b, "notificationId").isEmpty() || str(n, "id").equals(str(b, "notificationId"))) {
                    n.addProperty("isRead", true);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalUnread", unread(mine));
            return answer("00", d);
        }, "phoneNumber", "notificationId");

        // the service groups the wallet home is built from
        open(s, "config/getConfigService", (c, b, u) -> {
            JsonObject d = new JsonObject();
            d.add("listServiceGroup", s.all("walletServiceGroups"));
            return answer("00", d);
        });
        // limits per wallet level (bankId 0) and cash in/out limits per bank
        open(s, "transaction/getTransactionFeeLimit", (c, b, u) -> {
            JsonObject d = new JsonObject();
            d.add("listTransactionLimit", limits(s, false));
            return answer("00", d);
        });
        open(s, "transaction/getListTransactionFee", (c, b, u) -> {
            JsonObject o = answer("00", null);
            o.add("data", limits(s, true));
            return o;
        });
        // the wallet's transactions between fromTime and toTime (yyyyMMddHHmmss), newest first
        signedIn(s, "transaction/getListTransactionHistory", (c, b, u) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.all("walletTransactions")) {
                JsonObject t = dated(e.getAsJsonObject(), "dd/MM/yyyy HH:mm:ss");
                String when = when(t);
                if (str(t, "walletId").equals(str(u, "walletId")) && when.compareTo(str(b, "fromTime")) >= 0
                        && when.compareTo(str(b, "toTime")) <= 0) {
                    found.add(t);
                }
            }
            found.sort((x, y) -> when(y).compareTo(when(x)));
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            JsonObject d = new JsonObject();
            d.add("listTransactionHistory", list);
            return answer("00", d);
        }, "walletId", "fromTime", "toTime");

        signedIn(s, "prepaid/getPrepaidCardInfo", (c, b, u) -> {
            if (str(u, "cardToken").isEmpty()) {
                return answer("14", null);
            }
            JsonObject d = new JsonObject();
            d.addProperty("cardToken", str(u, "cardToken"));
            return answer("00", d);
        }, "walletId", "walletUserId", "phoneNumber");
        // linked accounts, narrowed by bankId / accountNumber / type when they are not 0 / "" / 0
        signedIn(s, "walletBank/getListWalletBankAccount", (c, b, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : linked(s, u)) {
                if ((str(b, "bankId").matches("0?") || str(a, "bankId").equals(str(b, "bankId")))
                        && (str(b, "accountNumber").isEmpty() || str(a, "cardNumber").equals(str(b, "accountNumber")))
                        && (str(b, "type").matches("0?") || str(a, "type").equals(str(b, "type")))) {
                    list.add(a);
                }
            }
            JsonObject o = answer("00", null);
            o.add("listWalletBankAccount", list);
            return o;
        }, "walletId", "bankId", "accountNumber", "type");
        signedIn(s, "autoCashin/getAutoCashInInfo", (c, b, u) -> {
            JsonObject auto = u.get("autoCashIn") != null && u.get("autoCashIn").isJsonObject()
                    ? u.getAsJsonObject("autoCashIn") : null;
            JsonObject info = auto == null ? new JsonObject() : auto.deepCopy();
            info.addProperty("bankId", auto == null ? 0 : auto.get("bankId").getAsLong());
            info.addProperty("status", auto == null ? 0 : auto.get("status").getAsInt());
            JsonObject d = new JsonObject();
            d.add("info", info);
            return answer("00", d);
        }, "walletId", "walletUserId", "phoneNumber");

        // eKYC of a signed-in user, or of a sign-up still without a wallet (walletUserId = its userTempId)
        open(s, "ekyc/register", (c, b, u) -> {
            JsonObject signup = s.find("walletSignups", "userTempId", str(b, "walletUserId"));
            if (signup == null) {
                String lapsed = lapsed(s, c);
                if (lapsed != null) {
                    return answer(lapsed, null);
                }
            }
            JsonObject d = new JsonObject();
            for (String f : new String[]{"transactionId", "vnptItApiAccessKey", "vnptItTokenId", "vnptItTokenKey"}) {
                d.addProperty(f, StandInServer.newId());
            }
            JsonObject record = d.deepCopy();
            record.addProperty("walletUserId", str(b, "walletUserId"));
            record.addProperty("phoneNumber", str(b, "phoneNumber"));
            record.addProperty("status", 0);
            s.all("walletEkyc").add(record);
            return answer("00", d);
        }, "walletUserId", "phoneNumber");
    }

    /** A path anyone may call; the body must carry the right secureCode ("101" otherwise). */
    static void open(StandInServer s, String path, Handler h, String... signed) {
        s.route("POST", GATEWAY + path, c -> {
            JsonObject b = c.body != null && c.body.isJsonObject() ? c.body.getAsJsonObject() : new JsonObject();
            return signed(b, signed) ? h.handle(c, b, null) : answer("101", null);
        });
    }

    /** A path of the signed-in user: the X-Auth-Token must be a live session; the answer carries it back. */
    static void signedIn(StandInServer s, String path, Handler h, String... signed) {
        open(s, path, (c, b, none) -> {
            String lapsed = lapsed(s, c);
            if (lapsed != null) {
                return answer(lapsed, null);
            }
            String token = c.headers.getFirst("X-Auth-Token");
            JsonObject o = h.handle(c, b, s.find("walletUsers", "phoneNumber",
                    str(s.find("walletSessions", "token", token), "phoneNumber")));
            o.addProperty("tokenRefresh", token);
            return o;
        }, signed);
    }

    /** The session-expired code of the call: "112" no or unknown token, "900" replaced, "111" expired; else null. */
    private static String lapsed(StandInServer s, StandInServer.Call c) {
        String token = c.headers.getFirst("X-Auth-Token");
        JsonObject session = token == null ? null : s.find("walletSessions", "token", token);
        if (session == null) {
            return "112";
        }
        if (session.get("replaced").getAsBoolean()) {
            return "900";
        }
        return session.get("exp").getAsLong() <= now() ? "111" : null;
    }

    /** Opens a session for the user on the device (earlier sessions of the phone are replaced): the login answer. */
    private static JsonObject signIn(StandInServer s, JsonObject w, String device) {
        for (JsonElement e : s.all("walletSessions")) {
            if (str(e.getAsJsonObject(), "phoneNumber").equals(str(w, "phoneNumber"))) {
                e.getAsJsonObject().addProperty("replaced", true);
            }
        }
        long iat = now();
        Base64.Encoder base64 = Base64.getEncoder();
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", str(w, "phoneNumber"));
        claims.addProperty("jti", StandInServer.newId());
        claims.addProperty("iat", iat);
        claims.addProperty("exp", iat + TOKEN_LIFE);
        String unsigned = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        String token = unsigned + "." + sha256(unsigned + key());
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.addProperty("phoneNumber", str(w, "phoneNumber"));
        session.addProperty("deviceId", device);
        session.addProperty("exp", iat + TOKEN_LIFE);
        session.addProperty("replaced", false);
        s.all("walletSessions").add(session);
        JsonObject o = answer("00", walletInfor(s, w));
        o.addProperty("tokenRefresh", token);
        return o;
    }

    /** The user, wallet and accounts (main balance; the prepaid card's when there is one) as WalletInfor. */
    private static JsonObject walletInfor(StandInServer s, JsonObject w) {
        JsonObject user = new JsonObject();
        for (String f : new String[]{"id", "name", "phoneNumber", "email", "idNumber", "address", "sex",
                "verifyIdNumber", "dob", "avatarUrl", "verifyEmailStatus", "kycStatus", "customerInfoId"}) {
            user.add(f, w.get(f));
        }
        JsonObject wallet = new JsonObject();
        wallet.add("id", w.get("walletId"));
        wallet.add("walletLevel", w.get("walletLevel"));
        wallet.add("status", w.get("status"));
        wallet.addProperty("numberTimeLinkbank", linked(s, w).size());
        JsonArray accounts = new JsonArray();
        accounts.add(account(1, w.get("balance").getAsLong()));
        if (!str(w, "cardToken").isEmpty()) {
            accounts.add(account(2, w.get("prepaidBalance").getAsLong()));
        }
        JsonObject d = new JsonObject();
        d.add("walletUser", user);
        d.add("wallet", wallet);
        d.add("walletAccount", accounts);
        return d;
    }

    private static JsonObject account(int type, long balance) {
        JsonObject a = new JsonObject();
        a.addProperty("accountType", type);
        a.addProperty("availableBalance", balance);
        return a;
    }

    static List<JsonObject> linked(StandInServer s, JsonObject w) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.all("walletLinkedBanks")) {
            if (str(e.getAsJsonObject(), "walletId").equals(str(w, "walletId"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    private static List<JsonObject> notifications(StandInServer s, JsonObject w) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.all("walletNotifications")) {
            if (str(e.getAsJsonObject(), "phoneNumber").equals(str(w, "phoneNumber"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort((x, y) -> when(dated(y, NOTE_DATE)).compareTo(when(dated(x, NOTE_DATE))));
        return mine;
    }

    private static int unread(List<JsonObject> notifications) {
        int n = 0;
        for (JsonObject o : notifications) {
            n += o.get("isRead").getAsBoolean() ? 0 : 1;
        }
        return n;
    }

    private static JsonArray limits(StandInServer s, boolean perBank) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.all("walletFeeLimits")) {
            if ((e.getAsJsonObject().get("bankId").getAsLong() != 0) == perBank) {
                list.add(e);
            }
        }
        return list;
    }

    /**
     * A copy of a seeded item dated relative to today: monthsAgo months back, on its day (today at the latest in
     * the current month), at its time; createDate in the given pattern. Items made at run time keep theirs.
     */
    private static JsonObject dated(JsonObject item, String pattern) {
        JsonObject copy = item.deepCopy();
        if (item.has("monthsAgo")) {
            LocalDate today = LocalDate.now();
            LocalDate month = today.minusMonths(item.get("monthsAgo").getAsInt()).withDayOfMonth(1);
            int last = month.equals(today.withDayOfMonth(1)) ? today.getDayOfMonth() : month.lengthOfMonth();
            copy.addProperty("createDate", month.withDayOfMonth(Math.min(item.get("day").getAsInt(), last))
                    .atTime(LocalTime.parse(str(item, "time"))).format(DateTimeFormatter.ofPattern(pattern)));
            for (String f : new String[]{"monthsAgo", "day", "time"}) {
                copy.remove(f);
            }
        }
        return copy;
    }

    /** createDate "dd/MM/yyyy HH:mm[:ss]" as yyyyMMddHHmm[ss], which orders by time. */
    private static String when(JsonObject item) {
        String d = str(item, "createDate").replaceAll("\\D", "");
        return d.length() < 8 ? "" : d.substring(4, 8) + d.substring(2, 4) + d.substring(0, 2) + d.substring(8);
    }

    private static JsonObject replace(JsonObject u, String field, String old, String value, String wrong) {
        if (!str(u, field).equals(old)) {
            return answer(wrong, null);
        }
        u.addProperty(field, value);
        return answer("00", null);
    }

    /** True when another wallet user than {@code self} holds this non-empty value. */
    private static boolean taken(StandInServer s, String field, String value, JsonObject self) {
        JsonObject other = value.isEmpty() ? null : s.find("walletUsers", field, value);
        return other != null && other != self;
    }

    static JsonObject newOtp(StandInServer s, String phone, String purpose, String device, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("otpId", StandInServer.newId());
        o.addProperty("phoneNumber", phone);
        o.addProperty("purpose", purpose);
        o.addProperty("deviceId", device);
        o.addProperty("code", code);
        o.addProperty("expires", now() + OTP_LIFE);
        o.addProperty("verified", false);
        o.addProperty("used", false);
        s.all("walletOtps").add(o);
        System.err.println("standin: OTP " + phone + " = " + code);
        return o;
    }

    /** The OTP named by the body's otpId when it was issued to the phone for the purpose. */
    private static JsonObject otp(StandInServer s, JsonObject b, String phone, String purpose) {
        JsonObject o = s.find("walletOtps", "otpId", str(b, "otpId"));
        return o != null && str(o, "phoneNumber").equals(phone) && str(o, "purpose").equals(purpose) ? o : null;
    }

    /** null when the OTP is live and the code right (it is then verified), else "07" (expired/used) or "06". */
    static String check(JsonObject o, String code) {
        if (o == null || !usable(o)) {
            return "07";
        }
        if (!str(o, "code").equals(code)) {
            return "06";
        }
        o.addProperty("verified", true);
        return null;
    }

    private static boolean usable(JsonObject o) {
        return !o.get("used").getAsBoolean() && o.get("expires").getAsLong() > now();
    }

    private static JsonObject otpId(JsonObject otp) {
        JsonObject d = new JsonObject();
        d.addProperty("otpId", str(otp, "otpId"));
        return d;
    }

    private static JsonObject user(StandInServer s, JsonObject b) {
        return s.find("walletUsers", "phoneNumber", str(b, "phoneNumber"));
    }

    static JsonObject answer(String code, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorDescription", TEXTS.get(code));
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** True when secureCode = sha256 of the fields' values and the key, joined with "|" (as Common.post signs). */
    private static boolean signed(JsonObject b, String[] fields) {
        StringBuilder text = new StringBuilder();
        for (String f : fields) {
            text.append(str(b, f)).append('|');
        }
        return sha256(text + key()).equals(str(b, "secureCode"));
    }

    private static String key() {
        HidingUtil hidingUtil = new HidingUtil();
        return hidingUtil.decryptKey(hidingUtil.getSecretKeyMas());
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field as the client signs it: "" when missing or null. */
    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
