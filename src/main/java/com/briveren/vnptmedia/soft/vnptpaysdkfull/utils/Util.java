package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers of the SDK: request signature, mobile operators, service logos.
 */
public class Util {

    /**
     * SHA-256 of the UTF-8 text, as lower-case hex (the secureCode of the requests).
     */
    public static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String[][] OPERATOR_PREFIXES = {
            {"GPC", "091", "094", "081", "082", "083", "084", "085", "088", "0123", "0124", "0125", "0127", "0129"},
            {"VMS", "090", "093", "089", "070", "076", "077", "078", "079", "0120", "0121", "0122", "0126", "0128"},
            {"VTT", "096", "097", "098", "086", "032", "033", "034", "035", "036", "037", "038", "039", "0162",
                    "0163", "0164", "0165", "0166", "0167", "0168", "0169"},
            {"VNM", "092", "056", "058", "0186", "0188"},
            {"GTEL", "099", "059", "0199"}};

    /**
     * Operator code of a mobile number (0…, 84… or +84…, 10 or 11 digits): "GPC" (Vinaphone),
     * "VMS" (Mobifone), "VTT" (Viettel), "VNM" (Vietnamobile), "GTEL" (Gmobile); "" when the
     * number is not a valid mobile number.
     */
    public static String buildMobileOperator(String phone) {
        if (phone == null) {
            return "";
        }
        String number = phone.trim().replace(" ", "");
        if (number.startsWith("+84")) {
            number = "0" + number.substring(3);
        } else if (number.startsWith("84")) {
            number = "0" + number.substring(2);
        }
        if (!number.matches("0\\d{9,10}")) {
            return "";
        }
        for (String[] operator : OPERATOR_PREFIXES) {
            for (int i = 1; i < operator.length; i++) {
                if (number.startsWith(operator[i]) && number.length() == (operator[i].length() == 4 ? 11 : 10)) {
                    return operator[0];
                }
            }
        }
        return "";
    }

    /**
     * Provider name of a supplier code, "" when the code is unknown.
     */
    public static String getServiceProviderName(String supplierCode) {
        if (supplierCode == null) {
            return "";
        }
        switch (supplierCode.toUpperCase()) {
            case "GPC":
                return "Vinaphone";
            case "VMS":
                return "Mobifone";
            case "VTT":
                return "Viettel";
            case "VNM":
                return "Vietnamobile";
            case "GTEL":
                return "Gmobile";
            default:
                return "";
        }
    }

    /**
     * Supplier code of another spelling of a supplier (provider name or short code), the value
     * itself when none matches.
     */
    public static String getSupplierValue(String supplier) {
        if (supplier == null) {
            return "";
        }
        switch (supplier.toUpperCase()) {
            case "VINAPHONE":
            case "VNP":
            case "VINA":
                return "GPC";
            case "MOBIFONE":
            case "MOBI":
                return "VMS";
            case "VIETTEL":
            case "VT":
                return "VTT";
            case "VIETNAMOBILE":
                return "VNM";
            case "GMOBILE":
            case "BEELINE":
                return "GTEL";
            default:
                return supplier;
        }
    }

    /**
     * Name of the drawable showing a service or supplier: "ic_service_" and the code in lower
     * case (other characters than letters and digits become "_"), e.g. "ic_service_gpc".
     */
    public static String getDrawableByService(String serviceCode) {
        return "ic_service_" + String.valueOf(serviceCode).toLowerCase().replaceAll("[^a-z0-9]", "_");
    }

    /**
     * Shows only the last four digits of an account or card number: "**** 1234".
     */
    public static String maskBankAccount(String account) {
        if (account == null || account.length() <= 4) {
            return account;
        }
        return "**** " + account.substring(account.length() - 4);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
