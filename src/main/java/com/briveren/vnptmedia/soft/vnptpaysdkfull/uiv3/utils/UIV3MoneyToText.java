/*
 * Splits the amount into three-digit groups from the lowest up, reads each non-zero group with
 * readHundreds plus its unit, and prepends it, so the groups end up highest first; a zero group is
 * skipped together with its unit.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils;

/**
 * An amount of money in Vietnamese words, e.g. 1 250 000 → "Một triệu hai trăm năm mươi nghìn
 * đồng"; 0 gives "".
 */
public class UIV3MoneyToText {
    private static final String[] DIGITS = {"không", "một", "hai", "ba", "bốn", "năm", "sáu", "bảy", "tám", "chín"};
    private static final String[] UNITS = {"", " nghìn", " triệu", " tỷ", " nghìn tỷ", " triệu tỷ", " tỷ tỷ"};

    public static String getMoneyText(long amount) {
        if (amount <= 0) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        int group = 0;
        while (amount > 0) {
            int part = (int) (amount % 1000);
            amount /= 1000;
            if (part > 0) {
                // amount > 0 after the division means a higher group exists, so this group is read
                // in full: 1 005 000 reads its thousands group 5 as "không trăm linh năm nghìn".
                String words = readHundreds(part, amount > 0) + UNITS[group];
                text.insert(0, text.length() > 0 ? words + " " : words);
            }
            group++;
        }
        String result = text.toString().trim() + " đồng";
        // Only the first letter is capitalised; the text is never empty here, because a positive
        // amount has at least one non-zero group.
        return Character.toUpperCase(result.charAt(0)) + result.substring(1);
    }

    /**
     * Reads 1..999; full says the group is not the leading one, so its hundreds are spoken
     * ("không trăm", "linh").
     */
    private static String readHundreds(int number, boolean full) {
        int hundreds = number / 100;
        int tens = number / 10 % 10;
        int ones = number % 10;
        StringBuilder s = new StringBuilder();
        if (hundreds > 0 || full) {
            s.append(DIGITS[hundreds]).append(" trăm");
            if (tens == 0 && ones > 0) {
                s.append(" linh");
            }
        }
        if (tens > 1) {
            s.append(" ").append(DIGITS[tens]).append(" mươi");
        } else if (tens == 1) {
            s.append(" mười");
        }
        if (ones > 0) {
            String one = DIGITS[ones];
            // Spoken forms: 21 gives "hai mươi mốt", 15 "mười lăm", 25 "hai mươi lăm" and 24 "hai
            // mươi tư", while 11 stays "mười một" and 14 "mười bốn".
            if (ones == 1 && tens > 1) {
                one = "mốt";
            } else if (ones == 5 && tens > 0) {
                one = "lăm";
            } else if (ones == 4 && tens > 1) {
                one = "tư";
            }
            s.append(" ").append(one);
        }
        return s.toString().trim();
    }
}
