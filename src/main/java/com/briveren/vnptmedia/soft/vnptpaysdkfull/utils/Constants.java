/*
 * Holds process-wide tables and hand-off slots as static fields, so every screen reads and writes
 * the same instances without passing them around. The final maps and the province list are filled
 * when the class loads. The mutable lists and selections start empty or null and are set by
 * whichever screen fetches the data, then read by a later screen. No access here is synchronized.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Datum;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPaymentTokenResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared state of the SDK: fixed lookup tables (service names, provinces, error messages per
 * server code) and the lists and selections the screens hand to each other.
 */
public class Constants {

    /** Service name by service code (the first field of a local history record) or supplier code. */
    public static final Map<String, String> LIST_SERVICES = new HashMap<>();

    /** VNPT provinces, by provider code. */
    public static final List<Province> PROVINCE_LIST;

    /** Filled by the water screens from the server's company list. */
    public static List<WaterCompany> LIST_WATER_COMPANIES = new ArrayList<>();
    /** Filled by the card screens from the server's price list. */
    public static List<CardValue> CARDS_DATA = new ArrayList<>();
    /**
     * Null until a screen assigns it, so readers must check for null, unlike the lists initialised
     * to empty.
     */
    public static List<Bank> BANK_LIST;
    /**
     * Null until assigned, like BANK_LIST.
     */
    public static List<Datum> SEARCH_LIST;
    /**
     * Starts empty, so a read before any fetch sees no services rather than null.
     */
    public static List<PromotionService> LIST_PROMOTION_SERVICE = new ArrayList<>();
    /**
     * Both fee lists have the same type but are assigned independently, and both start null.
     */
    public static List<TransactionFee> FEE_LIST;
    public static List<TransactionFee> TRANSACTION_FEE_LIMIT_LIST;
    public static List<GiftCard> LIST_GIFT_CARD;
    /**
     * Typed as Object, so callers cast each element themselves.
     */
    public static List<Object> LIST_LUCKY_DRAW;
    /**
     * The single selected gift card, null until a screen sets it; nothing checks it against
     * LIST_GIFT_CARD.
     */
    public static GiftCard GIFT_CARD_SELECT;

    /** Saved card chosen for the payment; null pays without a token. */
    public static GetPaymentTokenResponse PAYMENT_TOKEN;
    /** True when the user asked to save the card used for the payment. */
    public static boolean SAVE_PAYMENT_TOKEN = false;

    /** Bill code, account and phone handed to the bill order screen, cleared once used. */
    public static String MAHD;
    public static String TKV;
    public static String CUSTOMER_PHONE;

    /**
     * Field initializers run in textual order, so FilmServiceCommon builds this map before the
     * static block below.
     */
    public static final Map<Integer, String> FILM_SCREEN_FORMAT = FilmServiceCommon.getFilmFormat();

    /**
     * Each error table maps a server response code to the message shown. Codes repeat across
     * tables with different text ("99" in ERRORS_FLYNOW differs from ERRORS_WALLET), so callers
     * must pick the table of the service that answered.
     */
    public static final Map<String, String> ERRORS_WALLET = new HashMap<>();
    public static final Map<String, String> ERRORS_COLLECTION = new HashMap<>();
    public static final Map<String, String> ERRORS_PAYMENT = new HashMap<>();
    public static final Map<String, String> ERRORS_FLYNOW = new HashMap<>();

    static {
        // Keys are strings, so numeric service codes must be looked up as text: "3", not 3 or
        // "03".
        LIST_SERVICES.put("3", "Nạp tiền điện thoại");
        LIST_SERVICES.put("10", "Mua mã thẻ");
        LIST_SERVICES.put("14", "Thanh toán tiền nước");
        LIST_SERVICES.put("21", "Thanh toán tiền điện");
        LIST_SERVICES.put("40", "Truyền hình MyTV Net");
        LIST_SERVICES.put("53", "Truyền hình Olala");
        LIST_SERVICES.put("55", "Truyền hình MyTV");
        LIST_SERVICES.put("56", "Thanh toán QR");
        // Codes "21" and "100" share one name, so the name alone does not identify the service.
        LIST_SERVICES.put("100", "Thanh toán tiền điện");
        LIST_SERVICES.put("102", "Thanh toán hóa đơn");
        // Supplier codes share this map with service codes; a supplier code equal to a service
        // code would overwrite it.
        LIST_SERVICES.put("GPC", "Vinaphone");
        LIST_SERVICES.put("VMS", "Mobifone");
        LIST_SERVICES.put("VTT", "Viettel");
        LIST_SERVICES.put("VNM", "Vietnamobile");
        LIST_SERVICES.put("GTEL", "Gmobile");

        // Entries are separated by ';' and split at their first ':'. An entry without ':' makes
        // substring(0, -1) throw during class loading, and a ';' inside a name splits that entry
        // in two.
        String[] provinces = ("ANG:An Giang;BRV:Bà Rịa - Vũng Tàu;BGG:Bắc Giang;BKN:Bắc Kạn;BLU:Bạc Liêu;"
                + "BNH:Bắc Ninh;BTE:Bến Tre;BDH:Bình Định;BDG:Bình Dương;BPC:Bình Phước;BTN:Bình Thuận;"
                + "CMU:Cà Mau;CTO:Cần Thơ;CBG:Cao Bằng;DNG:Đà Nẵng;DLK:Đắk Lắk;DNO:Đắk Nông;DBN:Điện Biên;"
                + "DNI:Đồng Nai;DTP:Đồng Tháp;GLI:Gia Lai;HGG:Hà Giang;HNM:Hà Nam;HNI:Hà Nội;HTH:Hà Tĩnh;"
                + "HDG:Hải Dương;HPG:Hải Phòng;HUG:Hậu Giang;HBH:Hòa Bình;HYN:Hưng Yên;KHA:Khánh Hòa;"
                + "KGG:Kiên Giang;KTM:Kon Tum;LCU:Lai Châu;LDG:Lâm Đồng;LSN:Lạng Sơn;LCI:Lào Cai;LAN:Long An;"
                + "NDH:Nam Định;NAN:Nghệ An;NBH:Ninh Bình;NTN:Ninh Thuận;PTO:Phú Thọ;PYN:Phú Yên;QBH:Quảng Bình;"
                + "QNM:Quảng Nam;QNI:Quảng Ngãi;QNH:Quảng Ninh;QTI:Quảng Trị;STG:Sóc Trăng;SLA:Sơn La;"
                + "TNH:Tây Ninh;TBH:Thái Bình;TNN:Thái Nguyên;THA:Thanh Hóa;TTH:Thừa Thiên Huế;TGG:Tiền Giang;"
                + "HCM:TP. Hồ Chí Minh;TVH:Trà Vinh;TQG:Tuyên Quang;VLG:Vĩnh Long;VPC:Vĩnh Phúc;YBI:Yên Bái").split(";");
        // Builds JSON objects with the keys provinceId and provinceName, so Gson fills the
        // Province model by field mapping.
        JsonArray array = new JsonArray();
        for (String province : provinces) {
            JsonObject item = new JsonObject();
            // Example: "HNI:Hà Nội" gives provinceId "HNI" and provinceName "Hà Nội".
            item.addProperty("provinceId", province.substring(0, province.indexOf(':')));
            item.addProperty("provinceName", province.substring(province.indexOf(':') + 1));
            array.add(item);
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Province
        // objects, 63 in the string's order, rather than maps.
        PROVINCE_LIST = new Gson().fromJson(array, new TypeToken<List<Province>>() {}.getType());

        ERRORS_WALLET.put("01", "Số điện thoại chưa đăng ký ví");
        ERRORS_WALLET.put("02", "Mật khẩu không đúng");
        ERRORS_WALLET.put("03", "Tài khoản ví đang bị khóa");
        ERRORS_WALLET.put("04", "Số dư ví không đủ để thực hiện giao dịch");
        ERRORS_WALLET.put("05", "Giao dịch vượt quá hạn mức cho phép");
        ERRORS_WALLET.put("06", "Mã OTP không đúng");
        ERRORS_WALLET.put("07", "Mã OTP đã hết hạn");
        ERRORS_WALLET.put("08", "Số CMND/CCCD đã được sử dụng cho ví khác");
        ERRORS_WALLET.put("09", "Email đã được sử dụng cho ví khác");
        ERRORS_WALLET.put("99", "Giao dịch không thành công");
        ERRORS_WALLET.put("101", "Dữ liệu gửi lên không hợp lệ");
        // Codes "111" and "112" give the same message, as do "901" and "902", so screens cannot
        // tell them apart by text.
        ERRORS_WALLET.put("111", "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại");
        ERRORS_WALLET.put("112", "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại");
        ERRORS_WALLET.put("138", "Bạn đã nhập sai OTP quá số lần cho phép");
        ERRORS_WALLET.put("139", "Vui lòng xác nhận qua email đã đăng ký");
        ERRORS_WALLET.put("900", "Tài khoản đã đăng nhập trên thiết bị khác");
        ERRORS_WALLET.put("901", "Vui lòng nhập mã OTP để đăng nhập trên thiết bị mới");
        ERRORS_WALLET.put("902", "Vui lòng nhập mã OTP để đăng nhập trên thiết bị mới");

        ERRORS_COLLECTION.put("01", "Không tìm thấy thông tin khách hàng");
        ERRORS_COLLECTION.put("02", "Khách hàng không còn nợ cước");
        ERRORS_COLLECTION.put("03", "Hóa đơn đang được thanh toán, vui lòng thử lại sau");
        ERRORS_COLLECTION.put("04", "Nhà cung cấp đang bảo trì, vui lòng thử lại sau");
        ERRORS_COLLECTION.put("05", "Hệ thống đang bận, vui lòng thử lại!");
        ERRORS_COLLECTION.put("06", "Số tiền thanh toán không hợp lệ");
        ERRORS_COLLECTION.put("99", "Giao dịch không thành công");

        ERRORS_PAYMENT.put("01", "Giao dịch không thành công");
        ERRORS_PAYMENT.put("02", "Mã khuyến mại đã được sử dụng");
        ERRORS_PAYMENT.put("03", "Chương trình khuyến mại đã kết thúc");
        ERRORS_PAYMENT.put("04", "Bạn đã nhận hết số lượt khuyến mại");
        ERRORS_PAYMENT.put("05", "Hệ thống đang bận, vui lòng thử lại!");
        ERRORS_PAYMENT.put("06", "Thông tin thanh toán không hợp lệ");

        // A code missing from a table makes get return null, so callers need their own fallback
        // text.
        ERRORS_FLYNOW.put("102", "Không tìm thấy thông tin chuyến bay");
        ERRORS_FLYNOW.put("103", "Ngày bay không hợp lệ");
        ERRORS_FLYNOW.put("104", "Điểm đi hoặc điểm đến không hợp lệ");
        ERRORS_FLYNOW.put("105", "Số lượng hành khách không hợp lệ");
        ERRORS_FLYNOW.put("106", "Chuyến bay đã hết chỗ");
        ERRORS_FLYNOW.put("99", "Hệ thống đang bận, vui lòng thử lại!");
    }
}
